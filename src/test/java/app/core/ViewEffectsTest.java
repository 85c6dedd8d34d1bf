/*
 * Robolectric tests that check small view helpers through what they change. The helpers are a
 * validation controller that an attacher moves between edit texts, and an animator listener that
 * drives either an arc drawable or a radial gradient's radius. The rest are a circle outline sized
 * from a view's corner fields, density scaling, a typeface callback wrapper and a provider
 * factory's extras. Each test builds its objects directly against the application context held in
 * one field, and no state carries from one test to the next.
 */
package app.core;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import dralalio.launcher.ui.RoundedImageView;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewEffectsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call makes a new layout, so the two attaches at 58 and 59 get the very same layout
     * object, while the first edit text sits in a different one.
     */
    private TextInputLayout layoutWith(EditText editText) {
        TextInputLayout layout = new TextInputLayout(context, null);
        layout.addView(editText);
        return layout;
    }

    @Test
    public void attachMovesWatcherOnceAndRebindsController() {
        // A one-cell array lets the anonymous host subclass increment the count from inside its
        // override.
        int[] refreshes = {0};
        // The validator returns "Required" for empty text and null otherwise; a null result clears
        // the error, as 55 checks.
        ValidationController controller = new ValidationController(t -> t.length() == 0 ? "Required" : null);
        ValidationHost host = new ValidationHost(controller) {
            public void refresh(ValidationController c) {
                refreshes[0]++;
                super.refresh(c);
            }
        };
        EditText first = new EditText(context);
        EditText second = new EditText(context);
        EditTextAttacher attacher = new EditTextAttacher(host);
        // Attaching validates at once, so the still-empty edit text carries the error before any
        // typing.
        attacher.attach(layoutWith(first));
        assertEquals("Required", first.getError().toString());
        first.setText("ok");
        assertNull(first.getError());

        TextInputLayout layout = layoutWith(second);
        attacher.attach(layout);
        // Attaching the same layout a second time must not add another watcher or listener; the
        // count at 64 would change if it did.
        attacher.attach(layout);
        // Moving the controller to the second edit text takes its focus listener off the first.
        assertNull(first.getOnFocusChangeListener());
        assertSame(controller.getFocusListener(), second.getOnFocusChangeListener());
        first.setText("");
        second.setText("x");
        // The total of 4 pins how many of the attaches and text changes above reach refresh; a
        // watcher left on the first edit text, or added twice to the second, would change it.
        assertEquals(4, refreshes[0]);
    }

    @Test
    public void gradientArcRadiusAndCircleOutline() {
        // ArcState is built with 10, and the oval checked at 77 extends 10 from the bounds' center
        // in each direction.
        RotatingDrawable drawable = new RotatingDrawable(new ArcState(10f));
        drawable.baseAngle = 0.1f;
        drawable.setBounds(0, 0, 100, 60);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(3000);
        // 750 ms of a 3000 ms run puts the animator at fraction 0.25.
        animator.setCurrentPlayTime(750);
        new GradientAnimatorListener(drawable, new LinearInterpolator(), 0).onAnimationUpdate(animator);
        assertEquals(0.5f, drawable.arc.progress, 1e-6f);
        // Expected start angle traced: (0.1 + 0.75 * 0.3) * 360 = 0.325 * 360 = 117 degrees.
        assertEquals((0.1f + 0.75f * 0.3f) * 360f, drawable.arc.startAngle, 1e-3f);
        // Bounds 100 x 60 have center (50, 30), so a half-size of 10 gives the oval 40..60 by
        // 20..40.
        assertEquals(new android.graphics.RectF(40, 20, 60, 40), drawable.arc.oval);

        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xFF000000, 0xFFFFFFFF});
        gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        ValueAnimator radius = ValueAnimator.ofFloat(0f, 40f).setDuration(1000);
        // ValueAnimator treats a null interpolator as linear, so 500 of 1000 ms gives the value 20
        // on the 0..40 range.
        radius.setInterpolator(null);
        radius.setCurrentPlayTime(500);
        // The update argument is null, yet the radius comes out as 20, the radius animator's own
        // value; mode 1 reads that animator rather than the one passed in.
        new GradientAnimatorListener(gradient, radius, 1).onAnimationUpdate(null);
        assertEquals(20f, gradient.getGradientRadius(), 1e-3f);

        RoundedImageView view = new RoundedImageView(context, null);
        view.cornerWidth = 40;
        view.cornerHeight = 30;
        view.layout(0, 0, 100, 60);
        Outline outline = new Outline();
        new CircleOutlineProvider(view).getOutline(view, outline);
        Rect rect = new Rect();
        outline.getRect(rect);
        // Corner fields 40 and 30 in a 100 x 60 view give a 30 x 30 square centered at (50, 30):
        // the side is the smaller of the two corner values.
        assertEquals(new Rect(35, 15, 65, 45), rect);
    }

    @Test
    public void scaleTypefaceAndLoaderFactory() {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.density = 3f;
        // Density 3 with the argument 2 yields 3 / 2 = 1.5.
        assertEquals(1.5f, new ScaledDensity(context, 2f).scaleFor(metrics), 0f);

        TextPaint paint = new TextPaint();
        List<Object> told = new ArrayList<>();
        TypefaceCallbackWrapper wrapper = new TypefaceCallbackWrapper(new FontLoader(), context, paint,
                new TypefaceLoadCallback() {
                    public void onFontLoaded(Typeface typeface, boolean fake) {
                        // Records true only when the wrapper has already put the loaded typeface
                        // on the paint and has passed the fake flag through as true.
                        told.add(paint.getTypeface() == typeface && fake);
                    }

                    public void onFontFailed(int reason) {
                        told.add(reason);
                    }
                });
        wrapper.onFontLoaded(Typeface.MONOSPACE, true);
        // The failure reason must reach the callback unchanged, as the second recorded entry.
        wrapper.onFontFailed(-3);
        assertEquals(List.of(true, -3), told);

        // The factory's extras map must hold exactly this one entry.
        assertEquals(Map.of(KeyHolder.FLAG_KEY, CoroutineResult.INSTANCE),
                new ProviderFactoryImpl().create(context).extras);
    }
}
