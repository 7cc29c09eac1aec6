package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] on a composer the caller already holds. The R8-merged route and list lambdas
 * (ComposableLambdaSwitch) call composables in their compiled form, with an explicit Composer and
 * change flags; the overloads that take those arguments go through here. Only the force bit of
 * [changed] is passed on: the other bits describe the called function's parameters, and the
 * wrapping lambda has none, so it always runs its body.
 */
@Suppress("UNCHECKED_CAST")
fun callComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}

/** GlobalPaper called with an explicit composer (ComposableLambdaSwitch kind 0). */
fun GlobalPaper(composer: Composer, changed: Int) = callComposable(composer, changed) { GlobalPaper() }

/** BuiltinPaper called with an explicit composer (ComposableLambdaSwitch kind 0). */
fun BuiltinPaper(composer: Composer, changed: Int) = callComposable(composer, changed) { BuiltinPaper() }

/** ComponentItem called with an explicit composer (ComposableLambdaSwitch kinds 1 and 2). */
fun ComponentItem(composer: Composer, changed: Int) = callComposable(composer, changed) { ComponentItem() }
