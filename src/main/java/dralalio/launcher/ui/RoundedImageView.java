package dralalio.launcher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.core.CircleOutlineProvider;

/** Image view clipped to a centred circle as wide as the smaller of its corner sizes. */
public class RoundedImageView extends ImageView {

    public int cornerWidth;
    public int cornerHeight;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new CircleOutlineProvider(this));
        setClipToOutline(true);
    }
}
