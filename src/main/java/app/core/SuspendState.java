package app.core;

/** State a suspended call saves across its resumption. */
public interface SuspendState {
}
