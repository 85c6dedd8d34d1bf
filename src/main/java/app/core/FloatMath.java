/*
 * Rounds a float up to an int: for example, 2.1f gives 3 and -2.9f gives -2.
 */
package app.core;

public final class FloatMath {

  public static int ceilToInt(float value) {
    return (int) Math.ceil(value);
  }
}
