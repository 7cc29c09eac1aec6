/*
 * Long constant. getValue boxes the stored long; equality and hash code use only that long, so
 * LongValue(5) never equals IntValue(5).
 */
package app.metadata2;

public final class LongValue extends ConstantBase {

    public final long value;

    public LongValue(long j) {
        this.value = j;
    }

    @Override
    public Object getValue() {
        return Long.valueOf(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongValue)) {
            return false;
        }
        return this.value == ((LongValue) obj).value;
    }

    public int hashCode() {
        return Long.hashCode(this.value);
    }
}
