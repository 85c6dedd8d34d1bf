package app.core;

/** Told when the screen it belongs to resumes, pauses and goes away. */
public interface LifecycleListener {
    void onResume();

    void onPause();

    void onDestroy();
}
