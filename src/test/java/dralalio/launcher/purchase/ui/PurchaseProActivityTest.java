package dralalio.launcher.purchase.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.BitmapShader;
import android.graphics.RuntimeShader;
import android.graphics.Shader;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.NoticeTile;
import dralalio.launcher.R;
import dralalio.launcher.util.animation.surfaceeffects.LaurelGoldShaderView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PurchaseProActivityTest.ShaderInputs.class)
public class PurchaseProActivityTest {
    /** Records what the laurel binds to its runtime shader. */
    @Implements(RuntimeShader.class)
    public static class ShaderInputs {
        static final Map<String, Object> inputs = new HashMap<>();

        @Implementation
        protected void setInputShader(String name, Shader shader) {
            inputs.put(name, shader);
        }

        @Implementation
        protected void setFloatUniform(String name, float x, float y) {
            inputs.put(name, new float[] {x, y});
        }

        @Implementation
        protected void setColorUniform(String name, int color) {
            inputs.put(name, color);
        }
    }

    @Test
    public void launchBindsLaurelThatFollowsLifecycleAndShowsNotice() throws Exception {
        ShaderInputs.inputs.clear();
        ActivityController<PurchaseProActivity> controller = Robolectric.buildActivity(PurchaseProActivity.class).setup();
        PurchaseProActivity activity = controller.get();
        LaurelGoldShaderView laurel = activity.findViewById(R.id.laurel);
        ValueAnimator animator = laurel.getAnimator();
        assertTrue(animator.isStarted());
        controller.pause();
        assertTrue(animator.isPaused());
        controller.resume();
        assertFalse(animator.isPaused());
        ((ViewGroup) laurel.getParent()).removeView(laurel);
        assertTrue(animator.isPaused());
        assertNull(laurel.getLifecycle());
        // The bitmaps are made off the main thread; their binding comes back through the main looper.
        for (int i = 0; i < 500 && !ShaderInputs.inputs.containsKey("in_backgroundColor2"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Map<String, Object> in = ShaderInputs.inputs;
        int width = laurel.getWidth();
        assertTrue(width > 0);
        assertTrue(in.get("in_bitmap") instanceof BitmapShader);
        assertTrue(in.get("in_bitmap_reflection") instanceof BitmapShader);
        // The placeholder art is 96 x 64.
        float[] size = {width, width * 64 / 96};
        assertArrayEquals(size, (float[]) in.get("in_bitmap_size"), 0f);
        assertArrayEquals(size, (float[]) in.get("in_bitmap_reflection_size"), 0f);
        assertArrayEquals(new float[] {width, laurel.getHeight()}, (float[]) in.get("in_size"), 0f);
        assertEquals(activity.getColor(R.color.purchase_pro_laurel_dark), in.get("in_backgroundColor"));
        assertEquals(activity.getColor(R.color.purchase_pro_laurel_light), in.get("in_backgroundColor2"));


        TextView notice = activity.findViewById(R.id.tiles).findViewById(R.id.text);
        assertEquals(activity.getString(R.string.purchase_pro_notice), notice.getText().toString());
    }

    @Test
    public void noticeTilesCompareTexts() {
        NoticeTile tile = new NoticeTile(new SpannableStringBuilder("a"));
        assertTrue(tile.isSameContent(new NoticeTile(new SpannableStringBuilder("a"))));
        assertFalse(tile.isSameContent(new NoticeTile(new SpannableStringBuilder("b"))));
        assertFalse(tile.isSameContent(null));
    }
}
