package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionUtils {

  /** Joins the items' transforms with separator; a null prefix or postfix is none. */
  public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix,
          CharSequence postfix, Function1 transform, int defaults) {
    return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix,
            postfix == null ? "" : postfix, -1, "...", transform);
  }
}
