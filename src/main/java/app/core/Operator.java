package app.core;

/** An operator whose precedence an ExpressionContext gives. */
public interface Operator {
}
