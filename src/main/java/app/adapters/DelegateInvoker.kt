/*
 * Calls owner.namedMembers for kind 0 and owner.inheritedNamedMembers for any other kind, casting
 * the argument to Name.
 */
package app.adapters

import naming.Name

class DelegateInvoker(
    val owner: ColorProvider,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> owner.namedMembers(p0 as Name)
            else -> owner.inheritedNamedMembers(p0 as Name)
        }
    }
}
