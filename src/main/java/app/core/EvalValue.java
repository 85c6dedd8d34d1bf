/*
 * Wraps the EvaluationValue that FunctionBase passes in and out, and gives its number as a
 * BigDecimal.
 */
package app.core;

import com.ezylang.evalex.data.EvaluationValue;

import java.math.BigDecimal;

/** An EvalEx value. */
public final class EvalValue {
    public final EvaluationValue value;

    public EvalValue(EvaluationValue value) {
        this.value = value;
    }

    public BigDecimal getNumber() {
        return value.getNumberValue();
    }
}
