/*
 * Defines the eight JVM primitive types as shared PrimitiveType constants, each wrapping its
 * TypeInfo kind, and renders any of them through KotlinTypeMapper.toDescriptor.
 */
package app.typemap;

import vc.TypeInfo;

public abstract class JvmPrimitiveType {
    /**
     * No equals is overridden in this hierarchy, so these constants compare by identity and a new
     * PrimitiveType with the same kind is not equal to them.
     */
    public static final PrimitiveType BOOLEAN = new PrimitiveType(TypeInfo.BOOLEAN);
    public static final PrimitiveType CHAR = new PrimitiveType(TypeInfo.CHAR);
    public static final PrimitiveType BYTE = new PrimitiveType(TypeInfo.BYTE);
    public static final PrimitiveType SHORT = new PrimitiveType(TypeInfo.SHORT);
    public static final PrimitiveType INT = new PrimitiveType(TypeInfo.INT);
    public static final PrimitiveType FLOAT = new PrimitiveType(TypeInfo.FLOAT);
    public static final PrimitiveType LONG = new PrimitiveType(TypeInfo.LONG);
    public static final PrimitiveType DOUBLE = new PrimitiveType(TypeInfo.DOUBLE);

    @Override
    public final String toString() {
        return KotlinTypeMapper.toDescriptor(this);
    }
}
