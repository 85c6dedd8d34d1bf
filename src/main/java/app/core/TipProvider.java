package app.core;

/** Decides when a tip is due and builds its dialog. */
public interface TipProvider {
    boolean isDue(TipKind kind);

    TipDialog createDialog(TipKind kind, DialogHost host);
}
