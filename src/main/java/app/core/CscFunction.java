/*
 * Expression function that computes the cosecant as one divided by the sine of its single
 * argument, taken in radians.
 */
package app.core;

@ParameterSpec(name = "value", nonZero = true)
public class CscFunction extends FunctionBase {
    @Override
    public EvalValue evaluate(
        EvaluationContext evaluationContext,
        ParsedToken methodToken,
        EvalValue... evalValues) {
        return evaluationContext.toValue(1.0 / Math.sin(evalValues[0].getNumber().doubleValue()));
    }
}
