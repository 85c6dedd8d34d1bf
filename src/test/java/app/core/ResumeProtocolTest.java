/*
 * Checks hand-written continuation classes that follow the Kotlin resume protocol: invokeSuspend
 * stores the incoming result, sets the sign bit in its label or flags field and calls back into
 * its owner, whose return value is passed through. The lambda classes are invoked with empty scope
 * objects to see which branch runs and what each returns.
 */
package app.core;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import dralalio.launcher.usage.survey.SurveyRepository;
import dralalio.launcher.usage.survey.UsageSurvey;
import kotlin.ResultKt;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResumeProtocolTest {
    /**
     * Each owner lambda echoes the stored result and the label, so this string means that "v" was
     * stored and a zero label gained only the sign bit.
     */
    private static final String RESUMED = "v@" + Integer.MIN_VALUE;

    @Test
    public void continuationsReenterTheirOwnerWithResultAndResumedFlag() {
        assertEquals(RESUMED, new OwnedContinuation(c -> c.result + "@" + c.label, null).invokeSuspend("v"));
        assertEquals(RESUMED, new OwnedContinuation2(c -> c.result + "@" + c.label, null).invokeSuspend("v"));
        assertEquals(RESUMED, new ResumeContinuation(c -> c.result + "@" + c.label, null).invokeSuspend("v"));
        assertEquals(RESUMED, new SuspendContinuation((a, c) -> c.result + "@" + c.label, null).invokeSuspend("v"));
        assertEquals(RESUMED, new SuspendLoop(c -> c.result + "@" + c.label, null).invokeSuspend("v"));
        assertEquals(RESUMED, new SuspendingContinuation((s, a, c) ->
                ((SuspendingContinuation) c).result + "@" + ((SuspendingContinuation) c).label, null).invokeSuspend("v"));
        DeferredResume deferred = new DeferredResume((step, c) ->
                ((DeferredResume) c).result + "@" + ((DeferredResume) c).flags, null);
        // A flags field that already holds 1 keeps that bit and gains the sign bit, so the bit is
        // ORed in rather than overwriting the field.
        deferred.flags = 1;
        assertEquals("v@" + (1 | Integer.MIN_VALUE), deferred.invokeSuspend("v"));

        UsageSurvey survey = new UsageSurvey(RuntimeEnvironment.getApplication());
        survey.record(new SurveySkipped(42));
        SurveyContinuation continuation = new SurveyContinuation(new SurveyRepository(survey), null);
        // With resumeState at 1, invokeSuspend returns what the survey recorded; given a failed
        // Result it throws the wrapped exception instead of going on.
        continuation.resumeState = 1;
        assertEquals(new SurveySkipped(42), continuation.invokeSuspend(Unit.INSTANCE));
        continuation.resumeState = 1;
        Object failure = ResultKt.createFailure(new IllegalStateException("lost"));
        assertThrows(IllegalStateException.class, () -> continuation.invokeSuspend(failure));
    }

    @Test
    public void lambdasRunTheirVariant() {
        View view = new View(RuntimeEnvironment.getApplication());
        View[] handled = new View[1];
        HostRef host = new HostRef(v -> handled[0] = v);
        // ViewContinuation hands the view to the host callback and returns
        // CoroutineResult.INSTANCE.
        assertSame(CoroutineResult.INSTANCE, new ViewContinuation(host, null, 0).invoke(new ScopeA() { }, view, null));
        assertSame(view, handled[0]);
        // With 1 and a ScopeB the factory returns Unit; with 7, a ScopeA and a context it builds a
        // ColorDrawable whose color is 0.
        assertSame(Unit.INSTANCE, new TileFactory(3, 1, null).create(new ScopeB() { }, view, null));
        Object drawable = new TileFactory(3, 7, null).create(new ScopeA() { }, view.getContext(), null);
        assertEquals(0, ((ColorDrawable) drawable).getColor());
    }
}
