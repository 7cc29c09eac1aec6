/*
 * Converts AssessData to and from any kotlinx.serialization format as a three-field structure:
 * assessVersion as Int, nextTime as Long and hasAssess as Boolean. The descriptor,
 * childSerializers, serialize and deserialize all use the same element indices 0, 1 and 2.
 * Reordering or adding a field therefore means changing all four together. Encoding writes every
 * field in index order, while decoding either reads them in that order or accepts them in any
 * order.
 */
package app.ui.others

import com.evdanix.app.zalnebex.ui.others.AssessData
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AssessDataSerializer : GeneratedSerializer<AssessData> {
    /**
     * Formats see the serial name and element names, so renaming either changes the stored or
     * transmitted keys.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.evdanix.app.zalnebex.ui.others.AssessData", this, 3).apply {
            addElement("assessVersion")
            addElement("nextTime")
            addElement("hasAssess")
        }

    /**
     * The order must match the descriptor indices: element 0 is Int, 1 is Long and 2 is Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), Long.serializer(), Boolean.serializer())

    override fun serialize(encoder: Encoder, value: AssessData) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.assessVersion)
            encodeLongElement(descriptor, 1, value.nextTime)
            encodeBooleanElement(descriptor, 2, value.hasAssess)
        }
    }

    override fun deserialize(decoder: Decoder): AssessData {
        return decoder.decodeStructure(descriptor) {
            // A format that reports sequential decoding promises all three elements in index
            // order, so they are read without asking for indices.
            if (decodeSequentially()) {
                AssessData(
                    assessVersion = decodeIntElement(descriptor, 0),
                    nextTime = decodeLongElement(descriptor, 1),
                    hasAssess = decodeBooleanElement(descriptor, 2)
                )
            } else {
                // These are the defaults for fields absent from the input: data holding only
                // hasAssess = true decodes as AssessData(0, 0, true).
                var assessVersion = 0
                var nextTime = 0L
                var hasAssess = false
                while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> assessVersion = decodeIntElement(descriptor, 0)
                        1 -> nextTime = decodeLongElement(descriptor, 1)
                        2 -> hasAssess = decodeBooleanElement(descriptor, 2)
                        else -> throw UnknownFieldException(i)
                    }
                }
                AssessData(assessVersion, nextTime, hasAssess)
            }
        }
    }
}
