/*
 * Converts plain Java values into the ValueBase hierarchy. Boxed primitives and strings become
 * scalar values, primitive arrays become list values marked with their element type, and null
 * becomes a NullValue. wrap handles one value and calls fromList for arrays, and fromList calls
 * wrap on every element, so the two methods recurse through nested data. Values of any other type
 * make wrap return null, and fromList silently drops such elements.
 */
package app.mapping;

import app.metadata.ReportLevelProvider;

import hb.k_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kb.a0_2;

import nb.z;

public final class ValueConverter {
    /**
     * The type checks run before the null case because instanceof is false for null. Float, double
     * and boolean share ConstantValue, while the integral kinds and char each get their own class.
     */
    public static ValueBase wrap(Object obj, z module) {
        if (obj instanceof Byte) {
            return new ByteValue(((Number) obj).byteValue());
        }
        if (obj instanceof Short) {
            return new ShortValue(((Number) obj).shortValue());
        }
        if (obj instanceof Integer) {
            return new IntValue(((Number) obj).intValue());
        }
        if (obj instanceof Long) {
            return new LongValue(((Number) obj).longValue());
        }
        if (obj instanceof Character) {
            return new CharValue(((Character) obj).charValue());
        }
        if (obj instanceof Float) {
            return new ConstantValue(((Number) obj).floatValue());
        }
        if (obj instanceof Double) {
            return new ConstantValue(((Number) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return new ConstantValue(((Boolean) obj).booleanValue());
        }
        if (obj instanceof String) {
            return new StringValue((String) obj);
        }
        // Byte, short and char arrays are boxed here by hand: an empty array maps to the shared
        // list ia.z.a, a single element to i2.a_2.t of that element, and two or more to a new
        // ArrayList sized to the array. For example, bytes {1, 2} become a two-item list of Byte.
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            int length = bytes.length;
            List elements = ia.z.a;
            if (length != 0 && length != 1) {
                List arrayList = new ArrayList<>(bytes.length);
                int length2 = bytes.length;
                int i = 0;
                while (i < length2) {
                    arrayList.add(Byte.valueOf(bytes[i]));
                    i++;
                }
                elements = arrayList;
            } else if (length != 0) {
                elements = i2.a_2.t(bytes[0]);
            }
            return fromList(elements, module, k_2.BYTE);
        }
        if (obj instanceof short[]) {
            short[] shorts = (short[]) obj;
            int length3 = shorts.length;
            List elements2 = ia.z.a;
            if (length3 != 0 && length3 != 1) {
                List arrayList2 = new ArrayList<>(shorts.length);
                int length4 = shorts.length;
                int i2 = 0;
                while (i2 < length4) {
                    arrayList2.add(Short.valueOf(shorts[i2]));
                    i2++;
                }
                elements2 = arrayList2;
            } else if (length3 != 0) {
                elements2 = i2.a_2.t(shorts[0]);
            }
            return fromList(elements2, module, k_2.SHORT);
        }
        // The other primitive arrays are turned into lists by the ia.s helpers, one per array
        // type, before the same fromList step.
        if (obj instanceof int[]) {
            return fromList(ia.s.r0((int[]) obj), module, k_2.INT);
        }
        if (obj instanceof long[]) {
            return fromList(ia.s.s0((long[]) obj), module, k_2.LONG);
        }
        if (obj instanceof char[]) {
            char[] chars = (char[]) obj;
            int length5 = chars.length;
            List elements3 = ia.z.a;
            if (length5 != 0 && length5 != 1) {
                List arrayList3 = new ArrayList<>(chars.length);
                int length6 = chars.length;
                int i3 = 0;
                while (i3 < length6) {
                    arrayList3.add(Character.valueOf(chars[i3]));
                    i3++;
                }
                elements3 = arrayList3;
            } else if (length5 != 0) {
                elements3 = i2.a_2.t(chars[0]);
            }
            return fromList(elements3, module, k_2.CHAR);
        }
        if (obj instanceof float[]) {
            return fromList(ia.s.q0((float[]) obj), module, k_2.FLOAT);
        }
        if (obj instanceof double[]) {
            return fromList(ia.s.p0((double[]) obj), module, k_2.DOUBLE);
        }
        if (obj instanceof boolean[]) {
            return fromList(ia.s.u0((boolean[]) obj), module, k_2.BOOLEAN);
        }
        if (obj == null) {
            return new NullValue(null);
        }
        // Unsupported types return null rather than throwing, so callers must check the result.
        return null;
    }

    public static ListBase fromList(List list, a0_2 module, k_2 elementType) {
        // Elements are wrapped with no module, so nested values always take the module-free path.
        // A null element still becomes a NullValue, while an element of an unsupported type is
        // skipped, which makes the result shorter than the input.
        Iterable iterable = ia.u.D0(list);
        ArrayList arrayList = new ArrayList<>();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ValueBase value = wrap(it.next(), null);
            if (value != null) {
                arrayList.add(value);
            }
        }
        List list2 = arrayList;
        // With a module, the element type is resolved through it and a ListValue is built. Without
        // one, a plain ListBase is built with a ReportLevelProvider over the raw element type; for
        // example, an int[] with no module yields a ListBase of IntValues for INT.
        return module != null ? new ListValue(list2, module.d().r(elementType)) : new ListBase(list2, new ReportLevelProvider(elementType, 21));
    }
}
