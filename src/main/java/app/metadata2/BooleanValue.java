/*
 * Boolean constant. getValue boxes the stored flag, and equality and hash code use only that flag,
 * so two BooleanValue(true) objects are equal.
 */
package app.metadata2;

public final class BooleanValue extends ConstantBase {

    public final boolean value;

    public BooleanValue(boolean z) {
        this.value = z;
    }

    @Override
    public Object getValue() {
        return Boolean.valueOf(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanValue)) {
            return false;
        }
        return this.value == ((BooleanValue) obj).value;
    }

    public int hashCode() {
        return Boolean.hashCode(this.value);
    }
}
