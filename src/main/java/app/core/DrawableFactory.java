/*
 * Makes a drawable, returned as Object, from an icon spec, a request and a Random.
 */
package app.core;

import java.util.Random;

public interface DrawableFactory {
    Object createDrawable(int x, IconSpec spec, int y, Random random, IconRequest request);
}
