package app.core;

import java.util.concurrent.atomic.AtomicReference;

/** Slot for a shared date format. */
public final class DateFormatCache {
    public static final AtomicReference REFERENCE = new AtomicReference();
}
