/*
 * Immutable font description made of family, size, style and line height; the three-argument
 * constructor stores -1 as lineHeight.
 */
package app.core;

public final class FontSpec {

	public final String family;

	public final int size;

	public final int style;

	public final int lineHeight;

	/**
	 * The argument order differs from the other constructor, with family last.
	 */
	public FontSpec(int size, int style, int lineHeightMillis, String family) {
		this.family = family;
		this.size = size;
		this.style = style;
		lineHeight = lineHeightMillis;
	}

	public FontSpec(String family, int size, int style) {
		this.family = family;
		this.size = size;
		this.style = style;
		lineHeight = -1;
	}
}
