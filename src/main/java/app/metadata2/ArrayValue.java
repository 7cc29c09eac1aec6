/*
 * Constant that wraps a list. Equality, hash code and text all delegate to that list, so arrays
 * with equal elements in the same order are equal.
 */
package app.metadata2;

import java.util.ArrayList;

public final class ArrayValue extends ConstantValue {

    public final ArrayList elements;

    public ArrayValue(ArrayList arrayList) {
        this.elements = arrayList;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArrayValue)) {
            return false;
        }
        return this.elements.equals(((ArrayValue) obj).elements);
    }

    public int hashCode() {
        return this.elements.hashCode();
    }

    @Override
    public String toString() {
        return "ArrayValue(" + this.elements + ")";
    }
}
