package app.core;

/** An action handed to an ActionHandler. */
public interface ActionEvent {
}
