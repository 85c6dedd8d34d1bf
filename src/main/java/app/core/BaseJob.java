package app.core;

/** A unit of background work. */
public interface BaseJob {
}
