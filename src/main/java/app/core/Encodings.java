/*
 * Holds a shared UTF-8 Charset, looked up once when the class is initialized.
 */
package app.core;

import java.nio.charset.Charset;

public abstract class Encodings {

	public static final Charset UTF_8;

	static {
		UTF_8 = Charset.forName("UTF-8");
	}

	public Encodings() {
	}
}
