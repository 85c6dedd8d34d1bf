/*
 * Checks MinimalistTextClockView's defaults and measuring. Its paints start at the dimen resource
 * sizes, inner segments are joined with three spaces, the measured width follows whichever of the
 * inner or background text is wider, and a change of background text invalidates the view.
 */
package dralalio.launcher.ataglance.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import dralalio.launcher.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MinimalistTextClockViewTest {

    private static int measuredWidth(MinimalistTextClockView view) {
        // UNSPECIFIED in both directions, so the measured width is the view's own preferred width.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    @Test
    public void defaultsJoinedSegmentsAndWiderTextMeasure() {
        Context context = RuntimeEnvironment.getApplication();
        MinimalistTextClockView view = new MinimalistTextClockView(context, null);
        assertEquals(context.getResources().getDimension(R.dimen.minimalist_clock_default_background_text_size),
                view.backgroundPaint.getTextSize(), 0f);
        assertEquals(context.getResources().getDimension(R.dimen.minimalist_clock_default_inner_text_size),
                view.innerPaint.getTextSize(), 0f);

        view.setInnerTextSegments(Arrays.asList("12", "MON"));
        assertEquals("12   MON", view.innerText);
        view.setBackgroundText("1");
        // A one-character background is narrower than the inner text, so the width is the inner
        // text's width rounded up.
        assertEquals((int) Math.ceil(view.innerPaint.measureText("12   MON")), measuredWidth(view));
        view.setBackgroundText("10:45:30 PM");
        // The long background text is now the wider one, so it sets the width.
        assertEquals((int) Math.ceil(view.backgroundPaint.measureText("10:45:30 PM")), measuredWidth(view));
        // Clearing the flag first means the check at 470 sees only the invalidation caused by the
        // new text.
        shadowOf(view).clearWasInvalidated();
        view.setBackgroundText("10:45:31 PM");
        assertTrue(shadowOf(view).wasInvalidated());
    }
}
