package dralalio.launcher.text;

import android.view.View;

import app.core.TipHost;

/** A text screen: its view, the tag it logs under and the mode it shows its text in. */
public class TextScreen implements TipHost {
    public final String tag;

    public final View view;

    private int mode;

    public TextScreen(String tag, View view) {
        this.tag = tag;
        this.view = view;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Redraws the screen's view. */
    public void refresh() {
        view.invalidate();
    }
}
