/*
 * run is a suspending loop written as an explicit state machine whose state lives in an
 * UploadWorkerContinuation. The first entry splits pending into batches. Each round uploads every
 * queued batch, records each answer, and drops accepted reports from pending. While batches stay
 * refused and the next retry time is within the deadline, run sets state 1, delays, and on resume
 * treats the refused batches as the new queue.
 */
package dralalio.launcher.usage.report;

import app.core.BaseContinuation;
import app.core.CoroutineResultChecker;
import app.core.UploadWorkerContinuation;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.DelayKt;

/** Uploads the pending usage reports to the report server in batches. */
public class UsageReportUploadWorker {
    public final ReportServer server;
    public final List<String> pending;
    public final int batchSize;

    public UsageReportUploadWorker(ReportServer server, List<String> pending, int batchSize) {
        this.server = server;
        this.pending = pending;
        this.batchSize = batchSize;
    }

    /**
     * Suspending: uploads the pending reports and returns whether each upload was accepted, in
     * order; delivered reports leave pending. Refused batches are retried retryDelay ms later while
     * the retry starts by deadline, on a clock that starts at startTime and moves by the delays
     * waited.
     */
    public static Object run(UsageReportUploadWorker worker, long startTime, long retryDelay, long deadline, BaseContinuation completion) {
        UploadWorkerContinuation c;
        // A set sign bit marks a resume of this same continuation: the bit is cleared and the
        // saved state is reused, else a fresh continuation starts at state 0.
        if (completion instanceof UploadWorkerContinuation u && (u.resumeState & Integer.MIN_VALUE) != 0) {
            u.resumeState -= Integer.MIN_VALUE;
            c = u;
        } else {
            c = new UploadWorkerContinuation(worker, completion);
        }
        boolean waited = false;
        switch (c.resumeState) {
            case 0:
                CoroutineResultChecker.throwOnFailure(c.input);
                c.startTime = startTime;
                // The first retry time; for example, startTime 1000 and retryDelay 500 give 1500.
                c.resumeAt = startTime + retryDelay;
                c.deadline = deadline;
                c.batchSize = worker.batchSize;
                c.results = new ArrayList();
                // For example, five reports with batchSize 2 become [[a,b],[c,d],[e]].
                c.queue = CollectionsKt.chunked(worker.pending, c.batchSize);
                break;
            case 1:
                CoroutineResultChecker.throwOnFailure(c.input);
                waited = true;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (true) {
            if (waited) {
                // Waits are always resumeAt minus the clock: 1500 − 1000 − 0 = 500, after which
                // elapsed is 500 and resumeAt is 2000, so the next wait is 500 again.
                long delay = c.resumeAt - c.startTime - c.elapsed;
                c.elapsed += delay;
                c.resumeAt += delay;
                c.queue = c.retries;
            }
            c.retries = new ArrayList();
            for (Object batch : c.queue) {
                boolean accepted = c.worker.server.upload((List<String>) batch);
                // One entry per upload, so a batch refused and then accepted adds false and later
                // true.
                c.results.add(accepted);
                if (accepted) c.worker.pending.removeAll((List<String>) batch);
                else c.retries.add(batch);
            }
            c.attempts++;
            // With deadline 1800, the first round waits because 1500 ≤ 1800; after the retry round
            // resumeAt is 2000, so run returns.
            if (c.retries.isEmpty() || c.resumeAt > c.deadline) {
                c.endTime = c.startTime + c.elapsed;
                return c.results;
            }
            // Set before delaying, so the resumed call takes the case 1 branch.
            c.resumeState = 1;
            // When delay suspends, its marker is returned up the chain; otherwise the loop retries
            // at once.
            if (DelayKt.delay(c.resumeAt - c.startTime - c.elapsed, c) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            waited = true;
        }
    }
}
