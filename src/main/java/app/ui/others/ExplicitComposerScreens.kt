package app.ui.others

import androidx.compose.runtime.Composer
import app.ui.compose.callComposable

/*
 * Composables of this package called with an explicit composer, as the route and dialog lambdas
 * (ComposableLambdaSwitch kinds 7 to 9) call them. A null view model means the screen's default
 * (hiltViewModel); in [defaults], bit 1 asks for the default of the first parameter and bit 2 of
 * the second, as in a compiled call.
 */

fun HelpScreen(viewModel: HelpViewModel?, initialIndex: Int, composer: Composer, changed: Int, defaults: Int) =
    callComposable(composer, changed) {
        val vm = if (defaults and 1 != 0) null else viewModel
        when {
            defaults and 2 != 0 -> if (vm == null) HelpScreen() else HelpScreen(vm)
            vm == null -> HelpScreen(initialIndex = initialIndex)
            else -> HelpScreen(vm, initialIndex)
        }
    }

/** The image-source sheet of EditUserInfo; [close] gets the chosen source. */
fun selectImageMethod(close: kotlin.jvm.functions.Function1<Any?, Unit>, composer: Composer, changed: Int) =
    callComposable(composer, changed) { SelectImageMethod { close.invoke(it) } }
