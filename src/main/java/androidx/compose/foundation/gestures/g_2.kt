/*
 * Lets one Function1 class stand in for three callbacks: tag a picks the branch in invoke, which
 * casts the captured fields b through e to that branch's types and forwards them, with the call
 * argument, to a static helper. Tag and field types must be set together, because a mismatch only
 * shows up as a failed cast when invoke runs.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import kotlin.jvm.internal.Ref
import td.AsyncScope

class g_2 : Function1<Any?, Any?> {
    @JvmField val a: Int
    @JvmField val b: Any?
    @JvmField val c: Any?
    @JvmField val d: Any?
    @JvmField val e: Any?

    constructor(b: Any?, c: Any?, d: Any?, e: Any?, a: Int) {
        this.a = a
        this.b = b
        this.c = c
        this.d = d
        this.e = e
    }

    /**
     * Sets tag 2, which reaches the else branch. The parameters land crosswise: e takes the
     * NestedScrollScope and d takes the function, which is the order that branch reads them.
     */
    constructor(b: Ref.FloatRef, c: MouseWheelScrollingLogic, e: NestedScrollScope, d: Function1<*, *>) {
        this.a = 2
        this.b = b
        this.c = c
        this.e = e
        this.d = d
    }

    override fun invoke(p1: Any?): Any? {
        when (this.a) {
            0 -> return `ContentInViewNode$launchAnimation$2$1`.g(this.b as ContentInViewNode, this.c as UpdatableAnimationState,
                    this.d as AsyncScope, this.e as NestedScrollScope, p1 as Float)
            1 -> return `DefaultFlingBehavior$performFling$2`.f(this.b as Ref.FloatRef, this.c as ScrollScope,
                    this.d as Ref.FloatRef, this.e as DefaultFlingBehavior, p1 as AnimationScope<*, *>)
            else -> return MouseWheelScrollingLogic.a(this.b as Ref.FloatRef, this.c as MouseWheelScrollingLogic,
                    this.e as NestedScrollScope, this.d as Function1<*, *>, p1 as AnimationScope<*, *>)
        }
    }
}
