/*
 * Char constant. getValue boxes the stored char; equality and hash code compare only that char, so
 * CharValue('a') equals any other CharValue('a').
 */
package app.metadata2;

public final class CharValue extends ConstantBase {

    public final char value;

    public CharValue(char c) {
        this.value = c;
    }

    @Override
    public Object getValue() {
        return Character.valueOf(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CharValue)) {
            return false;
        }
        return this.value == ((CharValue) obj).value;
    }

    public int hashCode() {
        return Character.hashCode(this.value);
    }
}
