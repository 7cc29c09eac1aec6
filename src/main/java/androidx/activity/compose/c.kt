/*
 * A no-argument function object whose kind picks one of three static helpers. invoke passes arg0
 * and arg1, cast to the types that helper needs, and returns its result; any kind other than 0 or
 * 1 goes to the third helper.
 */
package androidx.activity.compose

import kotlin.jvm.internal.b0_2

class c : () -> Any? {
    val kind: Int
    val arg0: Any?
    val arg1: Function<*>

    constructor(arg0: Any?, arg1: Function<*>, kind: Int) {
        this.kind = kind
        this.arg0 = arg0
        this.arg1 = arg1
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return BackHandlerKt.f(arg0 as ComposeBackHandler, this.arg1 as Function0<*>)
            }
            1 -> {
                return PredictiveBackHandlerKt.a(arg0 as ComposePredictiveBackHandler, this.arg1 as Function2<*, *, *>)
            }
            else -> {
                val d0 = arg0 as b0_2
                return ReportDrawnComposition.b(d0, this.arg1 as Function0<*>)
            }
        }
    }
}
