package app.common;

/**
 * The hash step the data classes' hashCode methods share: adds a boolean field's hash to the
 * running hash, then multiplies by the factor (31) for the next field.
 */
public final class ComposeNodeHelper {
    private ComposeNodeHelper() {
    }

    public static int combineHash(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }
}
