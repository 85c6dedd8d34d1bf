/*
 * Every task handed to diskIo runs in submission order on one daemon thread named disk-io, so the
 * thread does not keep the JVM alive.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Executors for blocking I/O. */
public final class IoExecutors {
    private static final Executor DISK_IO = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "disk-io");
        thread.setDaemon(true);
        return thread;
    });

    public static Executor diskIo() {
        return DISK_IO;
    }
}
