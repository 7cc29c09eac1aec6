/*
 * Constant holding one stored short. getValue returns a new object built from that short on each
 * call, while equality and hash code compare the raw short itself.
 */
package app.metadata2;

import ha.y;

public final class UShortValue extends ConstantBase {

    public final short value;

    public UShortValue(short s) {
        this.value = s;
    }

    @Override
    public Object getValue() {
        return new y(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UShortValue)) {
            return false;
        }
        return this.value == ((UShortValue) obj).value;
    }

    public int hashCode() {
        return Short.hashCode(this.value);
    }
}
