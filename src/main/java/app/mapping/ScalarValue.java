/*
 * Abstract base for single values; it only passes the wrapped object up to ValueBase.
 */
package app.mapping;

public abstract class ScalarValue extends ValueBase {
    public ScalarValue(Object obj) {
        super(obj);
    }
}
