package ui.vip

import androidx.compose.runtime.Composer
import app.ui.compose.callComposable

/**
 * BuyDevice called with an explicit composer, as the buyDevice route lambda
 * (ComposableLambdaSwitch, its last kind) calls it. A null view model means the screen's default.
 */
fun buyDevice(viewModel: SharedReposViewModel?, deviceCount: Int, months: Long, composer: Composer, changed: Int) =
    callComposable(composer, changed) {
        if (viewModel == null) BuyDevice(deviceCount = deviceCount, months = months)
        else BuyDevice(viewModel, deviceCount, months)
    }
