package app.core;

/** Elements reachable by index below size(). */
public interface SizedSource {
    int size();

    Object get(int index);
}
