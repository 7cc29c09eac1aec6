/*
 * Constant holding one stored byte. getValue returns a new object built from that byte on each
 * call, while equality and hash code compare the raw byte itself.
 */
package app.metadata2;

import ha.r;

public final class UByteValue extends ConstantBase {

    public final byte value;

    public UByteValue(byte b) {
        this.value = b;
    }

    @Override
    public Object getValue() {
        return new r(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UByteValue)) {
            return false;
        }
        return this.value == ((UByteValue) obj).value;
    }

    public int hashCode() {
        return Byte.hashCode(this.value);
    }
}
