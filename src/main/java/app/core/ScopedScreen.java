package app.core;

import kotlinx.coroutines.CoroutineScope;

/** A screen whose actions run as coroutines in its scope. */
public abstract class ScopedScreen {
    public final CoroutineScope scope;

    protected ScopedScreen(CoroutineScope scope) {
        this.scope = scope;
    }

    /** The screen's action, run by an ActionTask. */
    public abstract void runAction();
}
