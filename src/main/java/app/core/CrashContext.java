package app.core;

/** What a crash report is filed under. */
public interface CrashContext {
    String sessionId();
}
