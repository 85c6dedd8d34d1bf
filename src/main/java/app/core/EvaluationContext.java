package app.core;

import com.ezylang.evalex.Expression;

/** The EvalEx expression being evaluated. */
public final class EvaluationContext {
    public final Expression expression;

    public EvaluationContext(Expression expression) {
        this.expression = expression;
    }

    /** The number as a value of this expression's configuration. */
    public EvalValue toValue(double number) {
        return new EvalValue(expression.convertDoubleValue(number));
    }
}
