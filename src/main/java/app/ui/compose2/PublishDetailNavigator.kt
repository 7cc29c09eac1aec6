/*
 * Stores the item's detail in the shared currentPublishDetail and then navigates to publishDetail.
 * With a null controller, it only stores the detail.
 */
package app.ui.compose2

import androidx.navigation.NavHostController
import app.publish.currentPublishDetail
import com.evdanix.app.zalnebex.data.model.PublishInfo

class PublishDetailNavigator(private val navController: NavHostController?) : (PublishInfo) -> Unit {

    override fun invoke(info: PublishInfo) {
        currentPublishDetail = info.detail
        navController?.navigate("publishDetail")
    }
}
