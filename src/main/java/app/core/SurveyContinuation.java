/*
 * Keeps the locals and resume point of a suspended SurveyRepository.run call, so that the call can
 * be re-entered with the stored result once it resumes.
 */
package app.core;

public final class SurveyContinuation extends BaseContinuation {

	public final dralalio.launcher.usage.survey.SurveyRepository surveyRepo;

	public int resumeState;

	public Object result;

	public long lastTick;

	public long deadline;

	public Survey survey;

	public long elapsed;

	public long startTime;

	public long endTime;

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		// ORing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits; run is then
		// re-entered with zero longs and this object.
		resumeState |= Integer.MIN_VALUE;
		return dralalio.launcher.usage.survey.SurveyRepository.run(surveyRepo, 0L, 0L, 0L, this);
	}

	public SurveyContinuation(dralalio.launcher.usage.survey.SurveyRepository surveyRepository, BaseContinuation baseContinuation) {
		super(baseContinuation);
		surveyRepo = surveyRepository;
	}
}
