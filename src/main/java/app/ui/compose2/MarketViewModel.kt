/*
 * A ViewModel that keeps the dialog, publish and VIP repositories. userInfoRepo is a plain
 * constructor parameter and is not stored.
 */
package app.ui.compose2

import androidx.lifecycle.ViewModel
import app.publish2.DialogController
import app.publish2.PublishRepository
import app.publish2.UserInfoRepository
import app.publish2.VipRepo

class MarketViewModel(
    val dialogRepo: DialogController,
    val publishRepo: PublishRepository,
    userInfoRepo: UserInfoRepository,
    val vipRepo: VipRepo,
) : ViewModel() {

}
