/*
 * Constant holding one stored long. getValue returns a new object built from that long on each
 * call, while equality and hash code compare the raw long itself.
 */
package app.metadata2;

import ha.v;

public final class ULongValue extends ConstantBase {

    public final long value;

    public ULongValue(long j) {
        this.value = j;
    }

    @Override
    public Object getValue() {
        return new v(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ULongValue)) {
            return false;
        }
        return this.value == ((ULongValue) obj).value;
    }

    public int hashCode() {
        return Long.hashCode(this.value);
    }
}
