package app.core;

public interface FlingTarget {
    void stopFling();

    float getScrollFactor();

    /** Returns whether a fling was started. */
    boolean scrollBy(float distance);
}
