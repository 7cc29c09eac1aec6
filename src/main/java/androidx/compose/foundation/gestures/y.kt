package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import kotlin.jvm.internal.Ref

/**
 * An animation callback. a = 0 animates rotation and any other value animates zoom, both through
 * the same FloatRef and TransformScope.
 */
class y : Function1<Any?, Any?> {
    @JvmField val a: Int
    @JvmField val b: Ref.FloatRef
    @JvmField val c: TransformScope

    constructor(b: Ref.FloatRef, c: TransformScope, a: Int) {
        this.a = a
        this.b = b
        this.c = c
    }

    override fun invoke(p1: Any?): Any? {
        when (this.a) {
            // Both arms were copies of the library's animateRotateBy/animateZoomBy lambdas; nothing constructs this class.
            else -> throw IllegalStateException()
        }
    }
}
