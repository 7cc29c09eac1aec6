package app.publish

import androidx.compose.runtime.Composer
import app.ui.compose.callComposable
import com.evdanix.app.zalnebex.ui.market.PublishViewModel

/**
 * The publish screen called with an explicit composer, as the publish/{scriptId} route lambda
 * (ComposableLambdaSwitch kind 3) calls it. A null view model means the screen's default
 * (hiltViewModel).
 */
object PublishScreens {
    fun Publish(viewModel: PublishViewModel?, detailId: String, composer: Composer, changed: Int) =
        callComposable(composer, changed) {
            if (viewModel == null) com.evdanix.app.zalnebex.ui.market.Publish(detailId = detailId)
            else com.evdanix.app.zalnebex.ui.market.Publish(viewModel, detailId)
        }
}

/**
 * ScriptDetail called with an explicit composer, as the scriptDetail/{publishId} route lambda
 * (ComposableLambdaSwitch kind 4) calls it. A null view model means the screen's default.
 */
fun scriptDetail(viewModel: CommentViewModel?, id: String, composer: Composer, changed: Int) =
    callComposable(composer, changed) {
        if (viewModel == null) ScriptDetail(id = id) else ScriptDetail(viewModel, id)
    }
