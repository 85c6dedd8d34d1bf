package app.core;

/**
 * Compares values in turn until one comparison differs; later comparisons then keep that
 * result.
 */
public final class ComparisonChain {
    /** The chain where nothing has differed yet: the start of every comparison. */
    public static final ComparisonChain m0gAhRtlOcCQNTcI6WHryNhxO = new ComparisonChain(0);
    private static final ComparisonChain LESS = new ComparisonChain(-1);
    private static final ComparisonChain GREATER = new ComparisonChain(1);

    private final int result;

    private ComparisonChain(int result) {
        this.result = result;
    }

    /** Compares two booleans, false before true. */
    public ComparisonChain nNAIhd4mpAAuEd(boolean left, boolean right) {
        int c = Boolean.compare(left, right);
        return result != 0 || c == 0 ? this : c < 0 ? LESS : GREATER;
    }

    public int result() {
        return result;
    }
}
