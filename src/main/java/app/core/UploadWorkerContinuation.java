/*
 * Holds the state of a suspended UsageReportUploadWorker.run call between suspensions: the resume
 * point, the last input, queue and pending iterables, timing values, a work id, counters and
 * result lists.
 */
package app.core;

import dralalio.launcher.usage.report.UsageReportUploadWorker;

import java.util.List;
import java.util.UUID;

public final class UploadWorkerContinuation extends BaseContinuation {

	public final UsageReportUploadWorker worker;

	public int resumeState;

	public Object input;

	public Iterable queue;

	public Iterable pendingItems;

	public long resumeAt;

	public long deadline;

	public List results;

	public long elapsed;

	public long startTime;

	public long endTime;

	public UUID workId;

	public int batchSize;

	public int attempts;

	public List retries;

	public List failures;

	@Override
	public Object invokeSuspend(Object result) {
		input = result;
		// Only the sign bit is set and the lower resumeState bits are kept; run is then re-entered
		// with zero longs and this object.
		resumeState |= Integer.MIN_VALUE;
		return UsageReportUploadWorker.run(worker, 0L, 0L, 0L, this);
	}

	public UploadWorkerContinuation(UsageReportUploadWorker worker, BaseContinuation baseContinuation) {
		super(baseContinuation);
		this.worker = worker;
	}
}
