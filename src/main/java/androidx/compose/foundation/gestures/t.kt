/*
 * Holds five captured values plus tag a for a one-argument callback. Tag 0 forwards them with a
 * Float to the mouse-wheel dispatch helper, and any other tag forwards them to the anchored-drag
 * companion helper.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.f0_2

class t : Function1<Any?, Any?> {
    @JvmField val a: Int
    @JvmField val b: Any?
    @JvmField val c: Any?
    @JvmField val d: Any?
    @JvmField val e: Any?
    @JvmField val f: Any?

    constructor(b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, a: Int) {
        this.a = a
        this.b = b
        this.c = c
        this.d = d
        this.e = e
        this.f = f
    }

    override fun invoke(p1: Any?): Any? {
        // Branch 0 casts p1 to Float, while the else branch passes p1 through uncast and leaves
        // its type to the companion helper.
        when (this.a) {
            0 -> return `MouseWheelScrollingLogic$dispatchMouseWheelScroll$3`.f(this.b as MouseWheelScrollingLogic, this.c as f0_2,
                    this.d as Ref.FloatRef, this.e as ScrollingLogic, this.f as Ref.BooleanRef, p1 as Float)
            else -> return AnchoredDraggableState.Companion.h(this.b as Function1<*, *>, this.c as Function0<*>,
                    this.d as AnimationSpec<*>, this.e as DecayAnimationSpec<*>, this.f as Function1<*, *>, p1)
        }
    }
}
