package app.core;

/** Closing the dialog, with the reason it was closed for. */
public final class DismissAction {
    public final int reason;

    public final TipProvider tip;

    public DismissAction(int reason, TipProvider tip) {
        this.reason = reason;
        this.tip = tip;
    }
}
