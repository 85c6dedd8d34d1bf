/*
 * Exposes a capacity, an accent colour and a size that can be read and set.
 */
package app.core;

public interface SizedBuffer {
  int getCapacity();

  int getAccentColor();

  int getSize();

  void setSize(int size);
}
