package app.core;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeUtils {

  /** The colour the context's theme gives the attribute. */
  public static int resolveThemeColor(Context context, int attr, TypedValue value, int defaults) {
    return PathNodeUtils.resolveColor(context, attr, value, defaults);
  }
}
