package app.core;

import java.io.File;
import java.util.concurrent.Executors;

/** Keeps crash reports as files in reportDir, written on its own worker thread. */
public final class CrashController {
    public final File reportDir;
    public final CoreComponent backgroundWorker = new CoreComponent(0, new TaskQueue(Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "crash-worker");
        thread.setDaemon(true);
        return thread;
    })));

    public CrashController(File reportDir) {
        this.reportDir = reportDir;
    }
}
