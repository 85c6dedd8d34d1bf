package app.core;

/** One state of a screen, named by its name. */
public final class ScreenState {
    public final String name;

    public ScreenState(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
