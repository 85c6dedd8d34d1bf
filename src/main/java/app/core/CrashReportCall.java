/*
 * When called, creates the controller's report directory if needed, writes a UTF-8 text file with
 * the time, the thread name and the full stack trace, and returns that file. Any I/O failure
 * propagates out of call.
 */
package app.core;

import java.io.File;
import java.io.PrintWriter;
import java.util.concurrent.Callable;

/** Writes one crash report file into the controller's report directory. */
public final class CrashReportCall implements Callable<File> {
    private final CrashController controller;
    private final long timeMillis;
    private final Throwable error;
    private final Thread thread;
    private final CrashContext context;

    public CrashReportCall(CrashController controller, long timeMillis, Throwable error, Thread thread, CrashContext context) {
        this.controller = controller;
        this.timeMillis = timeMillis;
        this.error = error;
        this.thread = thread;
        this.context = context;
    }

    @Override
    public File call() throws Exception {
        controller.reportDir.mkdirs();
        // Files are named session id, dash, then millis, so a second report in the same session
        // and millisecond overwrites the first.
        File file = new File(controller.reportDir, context.sessionId() + "-" + timeMillis + ".txt");
        try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
            out.println("time: " + timeMillis);
            out.println("thread: " + thread.getName());
            error.printStackTrace(out);
        }
        return file;
    }
}
