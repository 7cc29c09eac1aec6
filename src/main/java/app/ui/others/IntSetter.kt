package app.ui.others

import kotlin.jvm.internal.Ref

// Writes each received value into the shared int reference
final class IntSetter(val ref: Ref.IntRef, val kind: Int) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        // Every kind, including unknown ones, stores the value the same way.
        when (kind) {
            0 -> ref.element = value
            1 -> ref.element = value
            else -> ref.element = value
        }
    }
}
