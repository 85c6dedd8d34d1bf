/*
 * Tests UsageReportUploadWorker, which sends pending reports to a ReportServer in batches of two,
 * puts refused batches back and tries them again later. Each test builds a worker over a five-item
 * pending list and runs it to completion through runBlocking. A continuation hands back the
 * result, which is a list of outcomes, one per try.
 */
package dralalio.launcher.usage.report;

import static org.junit.Assert.assertEquals;

import app.core.BaseContinuation;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsageReportUploadWorkerTest {
    private final ReportServer server = new ReportServer();
    private final List<String> pending = new ArrayList<>(List.of("r1", "r2", "r3", "r4", "r5"));

    private Object upload(long deadline) throws InterruptedException {
        // With 2 as the last argument the received batches hold at most two reports, e.g. r3, r4
        // then r5.
        UsageReportUploadWorker worker = new UsageReportUploadWorker(server, pending, 2);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                UsageReportUploadWorker.run(worker, 1000, 10, deadline, new BaseContinuation((Continuation<Object>) cont) {
                    @Override
                    public Object invokeSuspend(Object result) {
                        return result;
                    }
                }));
    }

    @Test
    public void deliversBatchesAndRetriesRefusedOnesAfterDelay() throws Exception {
        // The server refuses one try, so the first batch, r1 and r2, is refused and sent again
        // after r3 to r5.
        server.refuse = 1;
        assertEquals(List.of(false, true, true, true), upload(1010));
        // The refused batch arrives last, and the pending list ends empty.
        assertEquals(List.of(List.of("r3", "r4"), List.of("r5"), List.of("r1", "r2")), server.received);
        assertEquals(List.of(), pending);
    }

    @Test
    public void stopsRetryingWhenNextTryPassesDeadline() throws Exception {
        // The server refuses every try: six refused tries, nothing delivered, and all five reports
        // stay pending.
        server.refuse = 100;
        assertEquals(List.of(false, false, false, false, false, false), upload(1015));
        assertEquals(List.of(), server.received);
        assertEquals(5, pending.size());
    }
}
