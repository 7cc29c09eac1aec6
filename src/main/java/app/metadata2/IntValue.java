/*
 * Int constant. getValue boxes the stored int; equality and hash code use only that int, so
 * IntValue(5) equals IntValue(5) but not LongValue(5).
 */
package app.metadata2;

public final class IntValue extends ConstantBase {

    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return Integer.valueOf(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntValue)) {
            return false;
        }
        return this.value == ((IntValue) obj).value;
    }

    public int hashCode() {
        return Integer.hashCode(this.value);
    }
}
