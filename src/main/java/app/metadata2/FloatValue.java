/*
 * Float constant. getValue boxes the stored number, and equality uses Float.compare, so NaN equals
 * NaN but 0.0f and -0.0f differ, matching Float.hashCode.
 */
package app.metadata2;

public final class FloatValue extends ConstantBase {

    public final float value;

    public FloatValue(float value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return Float.valueOf(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatValue)) {
            return false;
        }
        return Float.compare(this.value, ((FloatValue) obj).value) == 0;
    }

    public int hashCode() {
        return Float.hashCode(this.value);
    }
}
