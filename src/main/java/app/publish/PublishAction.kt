/*
 * Adapts a fourteen-argument function type to publishScript, so an instance can be passed wherever
 * that function is expected. Each call runs the publish inside the dialog controller's loading
 * wrapper.
 */
package app.publish

import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.Script
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class PublishAction (
    private val viewModel: PublishViewModel
) : Function14<NavHostController?, PublishDetail?, Script?, String, String, String, String, Boolean, String, Int, Boolean, Boolean, Boolean, String, Unit> {

    override fun invoke(
        p1: NavHostController?,
        p2: PublishDetail?,
        p3: Script?,
        p4: String,
        p5: String,
        p6: String,
        p7: String,
        p8: Boolean,
        p9: String,
        p10: Int,
        p11: Boolean,
        p12: Boolean,
        p13: Boolean,
        p14: String
    ) {
        // Every invocation creates a fresh Main-dispatcher scope and shows a fixed progress
        // message.
        viewModel.dialogRepo.launchWithLoading(
            CoroutineScope(Dispatchers.Main),
            "发布中..."
        ) {
            // The arguments are reordered: the script comes first, the Int p10 goes ahead of p9,
            // and the NavHostController goes last.
            publishScript(
                p3,
                viewModel,
                p4,
                p5,
                p6,
                p10,
                p9,
                p2,
                p7,
                p8,
                p14,
                p11,
                p12,
                p13,
                p1
            )
        }

    }
}
