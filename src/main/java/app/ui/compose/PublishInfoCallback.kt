/*
 * Opens the script detail screen for a given PublishInfo by passing it, with a null second
 * argument, to navigateToScriptDetail on the held controller.
 */
package app.ui.compose

import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.data.model.PublishInfo
import app.publish.navigateToScriptDetail

class PublishInfoCallback(
    private val navController: NavHostController,
    private val mode: Int
) : Function1<PublishInfo, Unit> {

    override fun invoke(info: PublishInfo) {
        navigateToScriptDetail(navController, null, info)
    }
}
