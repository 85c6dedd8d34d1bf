/*
 * List item whose label comes from its data, which must be a TextData.
 */
package app.core;

public final class TextItem extends BaseTextItem {

	public String getLabel() {
		return ((TextData) data).getText();
	}

	public TextItem(ItemSource widget) {
		super(widget);
	}
}
