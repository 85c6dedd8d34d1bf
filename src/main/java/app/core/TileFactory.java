/*
 * Implements four suspend lambdas in one class, chosen by variant and run with three arguments.
 * create casts its arguments, builds a fresh instance and runs its body at once. Variants 0 to 2
 * take a scope and a view, rethrow any failure in their input and return Unit. Every other variant
 * takes a different scope type and a context and returns a transparent colour drawable.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import kotlin.Unit;

public final class TileFactory extends SuspendLambda implements TriFunction {

    public final int variant;

    /**
     * size goes to the base class; create always passes 3, matching its three arguments.
     */
    public TileFactory(int size, int variant, Continuation continuation) {
        super(size, continuation);
        this.variant = variant;
    }

    // Variants 0-2 only run for their effect; any other variant yields a transparent drawable.
    @Override
    public final Object invokeSuspend(Object result) {
        switch (variant) {
            case 0:
                CoroutineResultChecker.throwOnFailure(result);
                return Unit.INSTANCE;
            case 1:
                CoroutineResultChecker.throwOnFailure(result);
                return Unit.INSTANCE;
            case 2:
                CoroutineResultChecker.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                CoroutineResultChecker.throwOnFailure(result);
                return new ColorDrawable(Color.TRANSPARENT);
        }
    }

    @Override
    public final Object create(Object obj1, Object obj2, Object obj3) {
        switch (variant) {
            case 0: {
                ScopeB scope = (ScopeB) obj1;
                View view = (View) obj2;
                Continuation continuation = (Continuation) obj3;
                TileFactory lambda = new TileFactory(3, 0, continuation);
                Unit unit = Unit.INSTANCE;
                // In variants 0 to 2 the body's return value is dropped and Unit is returned in
                // its place.
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ScopeB scope = (ScopeB) obj1;
                View view = (View) obj2;
                Continuation continuation = (Continuation) obj3;
                TileFactory lambda = new TileFactory(3, 1, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                ScopeB scope = (ScopeB) obj1;
                View view = (View) obj2;
                Continuation continuation = (Continuation) obj3;
                TileFactory lambda = new TileFactory(3, 2, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                // This branch expects a different scope type and a Context as the second argument,
                // and it always builds variant 3 whatever this instance's variant is.
                ScopeA scope = (ScopeA) obj1;
                Context context = (Context) obj2;
                Continuation continuation = (Continuation) obj3;
                // Only this branch returns the body's result, which is the transparent drawable.
                return new TileFactory(3, 3, continuation).invokeSuspend(Unit.INSTANCE);
            }
        }
    }
}
