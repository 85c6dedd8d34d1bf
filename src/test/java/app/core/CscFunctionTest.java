/*
 * Checks that the CSC function, once registered in an EvalEx expression configuration, evaluates
 * to one over the sine of its argument and rejects zero with an evaluation error.
 */
package app.core;

import static org.junit.Assert.*;

import com.ezylang.evalex.EvaluationException;
import com.ezylang.evalex.Expression;
import com.ezylang.evalex.config.ExpressionConfiguration;
import com.ezylang.evalex.functions.FunctionIfc;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CscFunctionTest {
    /**
     * Builds a fresh configuration on every call and binds the argument to the variable x, so each
     * assertion evaluates CSC(x) on its own; the numeric result is narrowed to double.
     */
    private double csc(Object x) throws Exception {
        ExpressionConfiguration config = ExpressionConfiguration.defaultConfiguration()
                .withAdditionalFunctions(Map.<String, FunctionIfc>entry("CSC", new CscFunction()));
        return new Expression("CSC(x)", config).with("x", x).evaluate().getNumberValue().doubleValue();
    }

    @Test
    public void cscIsOneOverSine() throws Exception {
        assertEquals(1.0, csc(Math.PI / 2), 1e-9);
        // sin(π/6) is 0.5, so one over it gives 2.
        assertEquals(2.0, csc(Math.PI / 6), 1e-9);
    }

    @Test
    public void zeroParameterFailsInEvalEx() {
        assertEquals("Parameter must not be zero", assertThrows(EvaluationException.class, () -> csc(0)).getMessage());
    }
}
