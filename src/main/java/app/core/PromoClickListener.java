package app.core;

import android.app.AlertDialog;
import android.view.View;

/** Opens a promo's details in a dialog. Kind 0 is a banner's title. */
public final class PromoClickListener implements View.OnClickListener {
    public final PromoItem item;
    public final int kind;

    public PromoClickListener(PromoItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(view.getContext()).setTitle(item.title).setMessage(item.message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
