/*
 * Contract for functions and operators in an expression evaluator: evaluation over already-built
 * argument values, plus metadata on argument count, laziness, associativity, standalone and
 * variadic use, and precedence, with shared precedence levels and operator positions.
 */
package app.core;

import com.ezylang.evalex.EvaluationException;

public interface ExpressionContext {
    enum OperatorPosition {
        PREFIX_OPERATOR,
        POSTFIX_OPERATOR,
        INFIX_OPERATOR
    }
    int PRECEDENCE_2 = 2;
    int PRECEDENCE_4 = 4;
    int PRECEDENCE_7 = 7;
    int PRECEDENCE_10 = 10;
    int PRECEDENCE_20 = 20;
    int PRECEDENCE_30 = 30;
    int PRECEDENCE_40 = 40;
    int PRECEDENCE_60 = 60;
    int PRECEDENCE_80 = 80;

    EvalValue evaluate(EvaluationContext evaluationContext, ParsedToken token, EvalValue... arguments)
            throws EvaluationException;

    int getArgumentCount();
    boolean isLazy();
    boolean isLeftAssociative();
    boolean isOperator();
    boolean isStandalone();
    boolean isVariadic();
    int getPrecedence(Operator operator);
}
