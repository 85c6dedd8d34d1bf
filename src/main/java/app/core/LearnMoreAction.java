package app.core;

/** The dialog's main button: learn more about the tip. */
public final class LearnMoreAction {
    public final TipProvider tip;

    public final int flags;

    public LearnMoreAction(TipProvider tip, int flags) {
        this.tip = tip;
        this.flags = flags;
    }
}
