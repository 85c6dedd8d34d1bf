package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Segment transform of the minimalist clock: each segment as it is. */
public final class SegmentTransform extends Lambda<CharSequence>
        implements Function1<CharSequence, CharSequence> {

  public SegmentTransform(int arity) {
    super(arity);
  }

  @Override
  public CharSequence invoke(CharSequence segment) {
    return segment;
  }
}
