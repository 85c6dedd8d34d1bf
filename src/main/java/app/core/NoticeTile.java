/*
 * Notice tile that shows styled text, matches another tile by equal text and uses a secondary-text
 * layout.
 */
package app.core;

import android.text.SpannableStringBuilder;

import dralalio.launcher.R;

public final class NoticeTile extends TileItem {
    public final SpannableStringBuilder text;

    public NoticeTile(
            final SpannableStringBuilder text
    ) {
        super(ConsentScreenType.NOTICE, 0);
        this.text = text;
    }

    @Override
    public final boolean isSameContent(final Object other) {
        // A non-TileItem argument throws ClassCastException here; null casts fine, then fails
        // instanceof, so the method returns false.
        final TileItem item = (TileItem) other;
        if (!(item instanceof NoticeTile)) return false;
        return ((NoticeTile) item).text.equals(this.text);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.purchase_tile_secondary_text;
    }
}
