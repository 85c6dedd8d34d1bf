package app.core;

/** A window panel of an activity and the menu it shows. */
public final class PanelState {
    public final int featureId;
    public final MenuModel menu;
    public boolean open;

    public PanelState(int featureId, MenuModel menu) {
        this.featureId = featureId;
        this.menu = menu;
    }
}
