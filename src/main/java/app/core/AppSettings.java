package app.core;

/** The launcher's settings and their current state. */
public final class AppSettings extends SettingsHolder {
    /** A snapshot of the settings; enabled is true while the user's own theme settings are on. */
    public static final class State {
        public final boolean enabled;

        public State(boolean enabled) {
            this.enabled = enabled;
        }
    }

    private State state = new State(false);

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }
}
