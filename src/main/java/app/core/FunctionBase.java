package app.core;

import com.ezylang.evalex.EvaluationException;
import com.ezylang.evalex.Expression;
import com.ezylang.evalex.data.EvaluationValue;
import com.ezylang.evalex.functions.AbstractFunction;
import com.ezylang.evalex.functions.FunctionParameterDefinition;
import com.ezylang.evalex.parser.Token;

/**
 * An EvalEx function written against the app's types: the class's @ParameterSpec become its
 * parameter definitions, and EvalEx's expression, token and values reach evaluate wrapped.
 */
public abstract class FunctionBase extends AbstractFunction {
    protected FunctionBase() {
        // AbstractFunction hands out its own definition list, the one its validation reads.
        for (ParameterSpec p : getClass().getAnnotationsByType(ParameterSpec.class)) {
            getFunctionParameterDefinitions().add(FunctionParameterDefinition.builder().name(p.name()).nonZero(p.nonZero()).build());
        }
    }

    public abstract EvalValue evaluate(EvaluationContext context, ParsedToken token, EvalValue... values) throws EvaluationException;

    @Override
    public final EvaluationValue evaluate(Expression expression, Token token, EvaluationValue... values) throws EvaluationException {
        EvalValue[] args = new EvalValue[values.length];
        for (int i = 0; i < values.length; i++) args[i] = new EvalValue(values[i]);
        return evaluate(new EvaluationContext(expression), new ParsedToken(token), args).value;
    }
}
