/*
 * Base list item that gets its view with ParcelWriter.findView from a layout id and the parent,
 * optionally attaches a touch listener, and always reports itself dismissible; subclasses must
 * implement bindItem.
 */
package app.core;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

public abstract class TouchableItem extends BaseItem {

	public TouchableItem(int layout, ViewGroup parent, ItemHolder holder, TouchListener touchListener) {
		View view = ParcelWriter.findView(parent, layout);
		super(holder, view, true);
		// With a null listener, no touch listener is set here.
		if (touchListener != null) {
			view.setOnTouchListener(touchListener);
		}
	}

	public void onAttach(AttachArgs args) {
	}

	@Override
	public final boolean isDismissible() {
		return true;
	}

	public void applyTheme(ContextThemeWrapper theme, ItemModel model) {
	}

	public abstract void bindItem(ItemModel model, ItemBinding binding);

	public String toString() {
		return "Baagvh()";
	}
}
