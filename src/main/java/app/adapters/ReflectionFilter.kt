/*
 * Wraps five reflection helpers as one-argument functions chosen by kind. They are static and
 * non-static member predicates, a cast to CallableMember, a mapper to a JvmType's items, and a
 * class-descriptor lookup, and the companion holds one shared instance for each kind.
 */
package app.adapters

import members.CallableMember
import reflection.MemberDescriptor
import jvmtypes.JvmType
import typesystem.DeclarationWrapper
import descriptors.ClassDescriptor
import java.lang.reflect.Modifier

class ReflectionFilter(
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Kinds 0 and 2 read the same modifier bits and return opposite results. Kind 4, and any value
     * outside 0 to 3, yields null when the declaration descriptor is not a ClassDescriptor.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> !Modifier.isStatic((value as MemberDescriptor).member().getModifiers())
        1 -> value as CallableMember
        2 -> Modifier.isStatic((value as MemberDescriptor).member().getModifiers())
        3 -> (value as JvmType).items()   // collection mapper
        else -> {                         // DeclarationWrapper -> ClassDescriptor?
            (value as DeclarationWrapper).typeConstructor().declarationDescriptor() as? ClassDescriptor
        }
    }

    companion object {
        @JvmField
        val CLASS_MAPPER: ReflectionFilter = ReflectionFilter(4)

        @JvmField
        val COLLECTION_MAPPER: ReflectionFilter = ReflectionFilter(3)

        @JvmField
        val NON_STATIC_FILTER: ReflectionFilter = ReflectionFilter(0)

        @JvmField
        val STATIC_FILTER: ReflectionFilter = ReflectionFilter(2)

        @JvmField
        val UNWRAP_KT_FILTER: ReflectionFilter = ReflectionFilter(1)
    }
}
