/*
 * Byte constant. getValue boxes the stored byte; equality and hash code use only that byte, so a
 * ByteValue never equals an IntValue of the same number.
 */
package app.metadata2;

public final class ByteValue extends ConstantBase {

    public final byte value;

    public ByteValue(byte b) {
        this.value = b;
    }

    @Override
    public Object getValue() {
        return Byte.valueOf(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ByteValue)) {
            return false;
        }
        return this.value == ((ByteValue) obj).value;
    }

    public int hashCode() {
        return Byte.hashCode(this.value);
    }
}
