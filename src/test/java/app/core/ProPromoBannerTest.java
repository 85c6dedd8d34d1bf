package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import dralalio.launcher.purchase.ui.PurchaseProActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProPromoBannerTest {
    @After
    public void clearPromo() {
        PromoManager.set(null);
    }

    private TextView boundTitle(PromoState state) {
        PromoManager.set(state);
        return Robolectric.buildActivity(PurchaseProActivity.class).setup().get().banner.titleView;
    }

    @Test
    public void currentPromoShowsInTitleAndClickOpensIt() {
        TextView title = boundTitle(new PromoState(new PromoItem("Spring offer", "Details")));
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Spring offer", title.getText().toString());

        title.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Details", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void withoutPromoTitleKeepsBaseBind() {
        for (PromoState state : new PromoState[] {null, new PromoState(null)}) {
            TextView title = boundTitle(state);
            assertEquals(View.GONE, title.getVisibility());
            assertFalse(title.hasOnClickListeners());
        }
    }
}
