/*
 * Short constant. getValue boxes the stored short; equality and hash code use only that short, so
 * ShortValue(3) equals ShortValue(3) but not IntValue(3).
 */
package app.metadata2;

public final class ShortValue extends ConstantBase {

    public final short value;

    public ShortValue(short s) {
        this.value = s;
    }

    @Override
    public Object getValue() {
        return Short.valueOf(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShortValue)) {
            return false;
        }
        return this.value == ((ShortValue) obj).value;
    }

    public int hashCode() {
        return Short.hashCode(this.value);
    }
}
