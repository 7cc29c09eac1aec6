/*
 * Wraps v.e as a two-argument function value named loadFunction, so it can be passed where a
 * Function2 is expected. invoke just forwards both arguments.
 */
package metadata

import ad.v
import ic.a0_2
import kotlin.jvm.internal.FunctionReferenceImpl

object LoadFunctionReference : FunctionReferenceImpl(
    2,
    v::class.java,
    "loadFunction",
    "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;",
    0
), Function2<v, a0_2, Any?> {
    override fun invoke(p0: v, p1: a0_2): Any? {
        return p0.e(p1)
    }
}
