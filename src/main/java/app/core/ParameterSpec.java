package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.annotation.ElementType;

/** Declares a parameter of a FunctionBase function, as EvalEx's FunctionParameter does. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParameterSpec {
    String name();

    /** EvalEx rejects a zero value before evaluate. */
    boolean nonZero() default false;
}
