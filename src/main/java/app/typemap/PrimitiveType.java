/*
 * Concrete JvmPrimitiveType holding one TypeInfo kind.
 */
package app.typemap;

import vc.TypeInfo;

public final class PrimitiveType extends JvmPrimitiveType {
    public final TypeInfo kind;

    public PrimitiveType(TypeInfo kind) {
        this.kind = kind;
    }
}
