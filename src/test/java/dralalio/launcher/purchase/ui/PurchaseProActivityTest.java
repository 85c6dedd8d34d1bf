/*
 * Tests PurchaseProActivity. The laurel shader view's animator pauses with the activity and when
 * the view leaves its window, and the shader receives its bitmaps, sizes and colors. The tests
 * also cover the notice tile's text and sameness, and the promo banner built from PromoManager's
 * state. RuntimeShader is shadowed so that each input or uniform the view sets lands by name in a
 * static map, which the test reads back. clearPromo resets the static promo after each test.
 */
package dralalio.launcher.purchase.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.graphics.*;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.*;
import android.widget.TextView;

import app.core.NoticeTile;
import app.core.PromoItem;
import app.core.PromoManager;
import app.core.PromoState;
import dralalio.launcher.R;
import dralalio.launcher.util.animation.surfaceeffects.LaurelGoldShaderView;

import java.util.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PurchaseProActivityTest.ShaderInputs.class)
public class PurchaseProActivityTest {
    /**
     * Records setInputShader, two-float setFloatUniform and setColorUniform calls under their
     * names.
     */
    @Implements(RuntimeShader.class)
    public static class ShaderInputs {
        /**
         * Static, so it outlives each test and is cleared at the start of the test that reads it.
         */
        static final Map<String, Object> in = new HashMap<>();
        @Implementation protected void setInputShader(String name, Shader shader) { in.put(name, shader); }
        @Implementation protected void setFloatUniform(String name, float x, float y) { in.put(name, new float[] {x, y}); }
        @Implementation protected void setColorUniform(String name, int color) { in.put(name, color); }
    }

    @After public void clearPromo() { PromoManager.set(null); }

    @Test
    public void launchScreen() throws Exception {
        Map<String, Object> in = ShaderInputs.in;
        in.clear();
        ActivityController<PurchaseProActivity> controller = Robolectric.buildActivity(PurchaseProActivity.class).setup();
        PurchaseProActivity activity = controller.get();
        LaurelGoldShaderView laurel = activity.findViewById(R.id.laurel);
        ValueAnimator animator = laurel.getAnimator();
        // Robolectric ends infinite animators during setup.
        animator.start();
        controller.pause();
        assertTrue(animator.isPaused());
        controller.resume();
        assertFalse(animator.isPaused());
        ((ViewGroup) laurel.getParent()).removeView(laurel);
        assertTrue(animator.isPaused());
        // Polls until the second background color arrives, up to 500 rounds of 10 ms, idling the
        // main looper each round so posted work runs.
        for (int i = 0; i < 500 && !in.containsKey("in_backgroundColor2"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int width = laurel.getWidth();
        assertTrue(width > 0 && in.get("in_bitmap") instanceof BitmapShader && in.get("in_bitmap_reflection") instanceof BitmapShader);
        // Height follows the 96:64 art ratio with integer division, e.g. a width of 300 gives 300
        // * 64 / 96 = 200.
        float[] size = {width, width * 64 / 96}; // art: 96 x 64
        assertArrayEquals(size, (float[]) in.get("in_bitmap_size"), 0f);
        assertArrayEquals(size, (float[]) in.get("in_bitmap_reflection_size"), 0f);
        assertEquals(activity.getColor(R.color.purchase_pro_laurel_dark), in.get("in_backgroundColor"));
        assertEquals(activity.getColor(R.color.purchase_pro_laurel_light), in.get("in_backgroundColor2"));
        TextView notice = activity.findViewById(R.id.tiles).findViewById(R.id.text);
        assertEquals(activity.getString(R.string.purchase_pro_notice), notice.getText().toString());
        NoticeTile tile = new NoticeTile(new SpannableStringBuilder("a"));
        assertTrue(tile.isSameContent(new NoticeTile(new SpannableStringBuilder("a"))));
        assertFalse(tile.isSameContent(new NoticeTile(new SpannableStringBuilder("b"))));
        // Equal text means same content, different text does not, and null is never the same.
        assertFalse(tile.isSameContent(null));
    }

    private TextView bannerTitle(PromoState state) {
        PromoManager.set(state);
        // The activity is built after the promo is set, so the banner reads that state at setup.
        return Robolectric.buildActivity(PurchaseProActivity.class).setup().get().banner.titleView;
    }

    @Test
    public void bannerShowsCurrentPromo() {
        TextView title = bannerTitle(new PromoState(new PromoItem("Spring offer", "Details")));
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Spring offer", title.getText().toString());
        // Clicking the title opens an alert dialog whose message is the promo's details.
        title.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Details", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void bannerWithoutPromo() {
        // A null state and a state without an item both hide the title and leave it without a
        // click listener.
        for (PromoState state : new PromoState[] {null, new PromoState(null)}) {
            TextView title = bannerTitle(state);
            assertEquals(View.GONE, title.getVisibility());
            assertFalse(title.hasOnClickListeners());
        }
    }
}
