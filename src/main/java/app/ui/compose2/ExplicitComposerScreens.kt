package app.ui.compose2

import androidx.compose.runtime.Composer
import app.ui.compose.callComposable

/*
 * Screens of this package called with an explicit composer, as the route lambdas
 * (ComposableLambdaSwitch kinds 5 and 6) call them. A null view model means the screen's default
 * (hiltViewModel).
 */

fun MyFavFans(viewModel: MyFavFansViewModel?, pageIndex: Int, composer: Composer, changed: Int) =
    callComposable(composer, changed) {
        if (viewModel == null) MyFavFans(pageIndex = pageIndex) else MyFavFans(viewModel, pageIndex)
    }

fun TransferBalance(viewModel: WithdrawViewModel?, amount: Float, composer: Composer, changed: Int) =
    callComposable(composer, changed) {
        if (viewModel == null) TransferBalance(amount = amount) else TransferBalance(viewModel, amount)
    }
