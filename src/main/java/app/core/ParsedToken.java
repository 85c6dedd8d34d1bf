package app.core;

import com.ezylang.evalex.parser.Token;

/** The EvalEx token of the function call being evaluated. */
public final class ParsedToken {
    public final Token token;

    public ParsedToken(Token token) {
        this.token = token;
    }
}
