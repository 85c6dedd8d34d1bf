/*
 * Runs one step of the usage survey as a suspending call written out as a state machine over
 * SurveyContinuation. The survey's stored state picks the task. A SurveyUsageRecord is handed on
 * as it is, while anything else, null included, starts from a fresh SurveyPending built from
 * firstAppTime. resumeState 0 is the first entry and 1 is the return after the task suspended.
 * Both paths end by reading the state from the survey again.
 */
package dralalio.launcher.usage.survey;

import app.core.BaseContinuation;
import app.core.CoroutineResultChecker;
import app.core.SurveyContinuation;
import app.core.SurveyPending;
import app.core.SurveyState;
import app.core.SurveyUsageRecord;
import app.core.UsageSurveyTask;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Runs the usage survey that is due. */
public class SurveyRepository {
    /**
     * Public so the continuation's saved repository can reach the same survey on resume.
     */
    public final UsageSurvey survey;

    public SurveyRepository(UsageSurvey survey) {
        this.survey = survey;
    }

    /**
     * Suspending: surveys the usage since then, unless deadline has passed, and returns the survey
     * state left. After a recorded survey the next goes through runSkipped; otherwise it counts
     * from firstAppTime.
     */
    public static Object run(SurveyRepository repository, long firstAppTime, long then, long deadline, BaseContinuation completion) {
        SurveyContinuation c;
        // A SurveyContinuation arriving with the sign bit set is treated as a resume of this call.
        // The bit is cleared so that its saved resumeState picks the branch; any other completion
        // starts a fresh call at state 0.
        if (completion instanceof SurveyContinuation s && (s.resumeState & Integer.MIN_VALUE) != 0) {
            s.resumeState -= Integer.MIN_VALUE;
            c = s;
        } else {
            c = new SurveyContinuation(repository, completion);
        }
        switch (c.resumeState) {
            case 0: {
                CoroutineResultChecker.throwOnFailure(c.result);
                UsageSurvey survey = repository.survey;
                SurveyState state = survey.getState();
                // Equality counts as passed. With deadline 5000 and the clock at 5000, the state
                // read above is returned and no task runs.
                if (System.currentTimeMillis() >= deadline) return state;
                // Set before the task is called, so that a resume after suspension lands in case 1
                // rather than repeating the survey.
                c.resumeState = 1;
                Object r = state instanceof SurveyUsageRecord
                        ? new UsageSurveyTask(survey, then, state).runSkipped(c)
                        : new UsageSurveyTask(survey, then, new SurveyPending(firstAppTime)).run(c);
                // The suspension marker goes straight back to the caller; the rest of the call
                // happens on resume.
                if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return r;
                break;
            }
            case 1:
                // Rethrows a failure the task resumed with, so no state is returned after a failed
                // survey.
                CoroutineResultChecker.throwOnFailure(c.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The state is read again after the task rather than reusing the value read before it,
        // through the repository saved in the continuation.
        return c.surveyRepo.survey.getState();
    }
}
