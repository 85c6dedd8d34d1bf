/*
 * An immutable record pairing an Android Context with an int priority.
 */
package app.core;

import android.content.Context;

public record ContextEntry(Context context, int priority) {
}
