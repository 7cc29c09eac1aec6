/*
 * Double constant. getValue boxes the stored number, and equality uses Double.compare, so NaN
 * equals NaN but 0.0 and -0.0 differ, matching Double.hashCode.
 */
package app.metadata2;

public final class DoubleValue extends ConstantBase {

    public final double value;

    public DoubleValue(double d) {
        this.value = d;
    }

    @Override
    public Object getValue() {
        return Double.valueOf(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoubleValue)) {
            return false;
        }
        return Double.compare(this.value, ((DoubleValue) obj).value) == 0;
    }

    public int hashCode() {
        return Double.hashCode(this.value);
    }
}
