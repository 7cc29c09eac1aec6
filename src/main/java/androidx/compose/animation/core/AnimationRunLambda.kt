/*
 * Acts as a one-argument animation callback that holds four captured values and forwards them,
 * with the runtime parameter p, to one of two library lambda bodies. The choice is made by
 * dispatchCase: 0 runs the Animatable runAnimation body, and any other value runs the
 * InfiniteTransition run body.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.c0_2
import td.a0_2

/** Forwards to one of two animation lambda bodies, chosen by [dispatchCase]. */
class AnimationRunLambda(
    public final val first: Any?,
    public final val second: Any?,
    public final val third: Any?,
    public final val fourth: Any?,
    public final val dispatchCase: Int,
) : (Any) -> Any {
    override fun invoke(p: Any): Any {
        // Any dispatchCase other than 0, including negatives, takes the InfiniteTransition branch,
        // where p must be a Long. In case 0, p must be an AnimationScope, or the cast throws.
        return when (this.dispatchCase) {
            0 -> `Animatable$runAnimation$2`.f(this.first as Animatable<Any, AnimationVector>, this.second as AnimationState<Any, AnimationVector>, 
               this.third as Function1<*, *>, this.fourth as b0_2, p as AnimationScope<Any, AnimationVector>
            )
            else -> `InfiniteTransition$run$1$1`.f(this.first as MutableState<*>, this.second as InfiniteTransition, 
               this.third as c0_2, this.fourth as a0_2, p as Long
            )
        }
    }
}
