package app.core;

/** Told the result of a profile install; extras carry the Throwable for codes 6 to 8. */
public interface DiagnosticsCallback {
    void onReceiveResult(int resultCode, Object extras);
}
