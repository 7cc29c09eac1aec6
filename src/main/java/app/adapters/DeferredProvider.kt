/*
 * Acts as a zero-argument function whose result depends on kind. Kind 0 returns the result of
 * ia.g0_2.v on a new empty list, and kind 1 returns a presized empty list. Any other kind builds a
 * map from each binary class to the class that resolution should point at, using the owner's
 * class-file entries and their Kotlin headers.
 */
package app.adapters

import app.metadata.AnnotationSource
import classfiles.ClassFileEntry
import classids.ClassId
import header.KotlinClassKind
import storage.CipherUtil

class DeferredProvider(
    val owner: ClassResolverContext,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val typeMapper = (owner.context.components as AnnotationSource).typeMapper
                val packageFqName = owner.fqName.unsafe.value
                ia.g0_2.v(ArrayList())
            }
            // The list starts empty, with the capacity returned by ia.v.B(ia.z.a, 10).
            1 -> ArrayList<Any?>(ia.v.B(ia.z.a, 10))
            else -> {
                val map = HashMap<ClassId, ClassId>()
                // Entries are keyed by internal class name, and each key becomes a ClassId. The
                // loop only adds to the map, so an entry whose kind is neither of the two handled
                // ordinals leaves nothing behind.
                for (entry in (CipherUtil.getValue(owner.binaryClasses, ClassResolverContext.delegatedProperties[0]) as Map<String, ClassFileEntry>).entries) {
                    val classId = ClassId.fromInternalName(entry.key)
                    val header = entry.value.header
                    val classKind = header.kind
                    when (classKind.ordinal) {
                        // Multi-file-facade parts point at their facade.
                        5 -> {
                            // A part whose header carries the facade name a/b/FooKt maps its own
                            // ClassId to the ClassId of a/b/FooKt. A null facade name adds no
                            // entry.
                            val facadeInternalName =
                                if (classKind == KotlinClassKind.MULTIFILE_CLASS_PART) header.facadeName else null
                            if (facadeInternalName != null) {
                                map[classId] = ClassId.fromInternalName(facadeInternalName)
                            }
                        }

                        // The kind with ordinal 2 maps each class to itself.
                        2 -> {
                            map[classId] = classId
                        }

                        // Other class kinds don't affect facade resolution.
                        else -> {}
                    }
                }
                map
            }
        }
    }
}
