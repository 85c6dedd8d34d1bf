package app.core;

import kotlinx.coroutines.Job;

/** The coroutine scope of a screen, whose job is the parent of its items' jobs. */
public final class ItemScope {
    public final Job job;

    public ItemScope(Job job) {
        this.job = job;
    }
}
