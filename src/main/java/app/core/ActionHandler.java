package app.core;

public interface ActionHandler {
    /** Returns whether the action was consumed. */
    boolean handleAction(ActionEvent action);
}
