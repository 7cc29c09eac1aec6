/*
 * Constant holding one stored int. getValue returns a new object built from that int on each call,
 * while equality and hash code compare the raw int itself.
 */
package app.metadata2;

import ha.t;

public final class UIntValue extends ConstantBase {

    public final int value;

    public UIntValue(int i) {
        this.value = i;
    }

    @Override
    public Object getValue() {
        return new t(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UIntValue)) {
            return false;
        }
        return this.value == ((UIntValue) obj).value;
    }

    public int hashCode() {
        return Integer.hashCode(this.value);
    }
}
