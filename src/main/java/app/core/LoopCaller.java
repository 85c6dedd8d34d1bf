package app.core;

/** The caller a suspended loop keeps. */
public interface LoopCaller {
}
