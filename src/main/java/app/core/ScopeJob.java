package app.core;

import kotlinx.coroutines.Job;

/** The job of one item's scope. */
public final class ScopeJob {
    public final Job job;

    public ScopeJob(Job job) {
        this.job = job;
    }
}
