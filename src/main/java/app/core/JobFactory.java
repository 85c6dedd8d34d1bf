package app.core;

import kotlinx.coroutines.JobKt;

public final class JobFactory {
    private JobFactory() {
    }

    /** A new job under the scope's job, so cancelling the scope cancels it too. */
    public static ScopeJob createJob(ItemScope scope) {
        return new ScopeJob(JobKt.Job(scope.job));
    }
}
