/*
 * Builds its PolymorphicDescriptor lazily. Racing threads may each build one, but all of them see
 * the single stored instance.
 */
package serialization

class PolymorphicSerializer<T : Any>(val baseClass: bb.d<T>) : he.b<T>() {

    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"

    override val descriptor: fe.g_2 by lazy(LazyThreadSafetyMode.PUBLICATION) { PolymorphicDescriptor(baseClass) }
}
