package settings

import androidx.compose.runtime.Composer
import app.ui.compose.callComposable

/**
 * Settings called with an explicit composer, as the settings routes (ComposableLambdaSwitch kinds
 * 11 and 12) call it. A null view model means the screen's default (hiltViewModel); in [defaults],
 * bit 1 asks for the default view model and bit 2 for the default tab, as in a compiled call.
 */
fun Settings(viewModel: SettingsViewModel?, initialTab: Int, composer: Composer, changed: Int, defaults: Int) =
    callComposable(composer, changed) {
        val vm = if (defaults and 1 != 0) null else viewModel
        when {
            defaults and 2 != 0 -> if (vm == null) Settings() else Settings(vm)
            vm == null -> Settings(initialTab = initialTab)
            else -> Settings(vm, initialTab)
        }
    }
