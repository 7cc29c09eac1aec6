/*
 * Holds many small content lambdas behind one Function3 type, each chosen by an integer kind. Each
 * instance fixes its kind when it is built, and invoke branches on it. Most kinds treat the three
 * arguments as a RowScope receiver, a Composer and change flags, draw a label or icon through
 * rowContent, and return Unit. Kinds 9 to 13 instead take three data values and return an updated
 * PublishInfo copy. Callers must pass the argument shapes the chosen kind expects, because every
 * branch casts its arguments before it does anything else.
 */
package app.ui.others

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.outlined.BorderColor
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evdanix.app.zalnebex.R
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.PublishUser

/**
 * The kind is a val, so one instance always runs the same branch. Any kind outside 0 to 28 falls
 * to the empty else body.
 */
class ComposableLambdaDispatcher(val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    // Button content of InputDialogView
    constructor(dialogState: InputDialogConfig) : this(8)

    /**
     * The result type depends on the kind: row branches return Unit from rowContent, and kinds 9
     * to 13 return a PublishInfo. For example, kind 10 called with an info, 5 and a user returns a
     * copy whose likes is 5 and whose users and favorites are unchanged.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // Row branches pass p1, p2 and p3 straight through, so the caller must supply a
            // RowScope, a Composer and an Int. A null or a wrong type throws ClassCastException
            // inside rowContent.
            0 -> rowContent(p1, p2, p3) { // PhoneLink.kt line 153
                Text(
                    text = "绑定",
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.labelLarge
                )
            }
            1 -> rowContent(p1, p2, p3) { // Question.kt line 144
                // The icon is emitted before the text in the same row, so it appears at the row's
                // start.
                Icon(
                    painter = painterResource(
                        id = R.drawable.outline_rss_feed_24
                    ),
                    null
                )
                Text("进入Q群反馈")
            }
            2 -> rowContent(p1, p2, p3) { // Question.kt line 159
                
            }
            3 -> rowContent(p1, p2, p3) { // Question.kt line 213
                Text(
                    text = "重新填写",
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.labelLarge
                )
            }
            4 -> rowContent(p1, p2, p3) { // Question.kt line 221
                Text(
                    text = "提交反馈",
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.labelLarge
                )
            }
            5 -> rowContent(p1, p2, p3) { // Search.kt line 132
                Text("搜索")
            }
            6 -> rowContent(p1, p2, p3) { // SpeedTest.kt line 107
                
            }
            7 -> rowContent(p1, p2, p3) { // WebView.kt line 142
                
            }
            // Unlike kinds 0, 3 and 4, this label sets no color, so it does not use onPrimary and
            // takes its color from the style or the surrounding content.
            8 -> rowContent(p1, p2, p3) { // EditUserInfo.kt line 374
                Text(
                    text = "确 定",
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            // Kinds 9 to 13 expect (PublishInfo, Int, PublishUser). Each returns info.copy with
            // user set to the user and one count field set to the value. A null or mismatched
            // argument throws on the cast before copy runs.
            9 -> {
                val info = p1 as PublishInfo
                val value = p2 as Int
                val user = p3 as PublishUser
                info.copy(users = value, user = user)
            }
            // Kind 9 sets users; 10 and 12 likes, 11 and 13 favorites, as PublishRepository's
            // like/favorite/use results do. Either kind of a pair gives the same result.
            10 -> {
                val info = p1 as PublishInfo
                val value = p2 as Int
                val user = p3 as PublishUser
                info.copy(likes = value, user = user)
            }
            11 -> {
                val info = p1 as PublishInfo
                val value = p2 as Int
                val user = p3 as PublishUser
                info.copy(favorites = value, user = user)
            }
            12 -> {
                val info = p1 as PublishInfo
                val value = p2 as Int
                val user = p3 as PublishUser
                info.copy(likes = value, user = user)
            }
            13 -> {
                val info = p1 as PublishInfo
                val value = p2 as Int
                val user = p3 as PublishUser
                info.copy(favorites = value, user = user)
            }
            // Kinds 14, 17, 18 and 19 draw the same label with the same style but are separate
            // branches, so editing one leaves the others unchanged.
            14 -> rowContent(p1, p2, p3) { // SettingDefaultsDialog.kt line 198
                Text(
                    text = "恢复默认设置",
                    style = MaterialTheme.typography.labelLarge
                )
            }
            // Kinds 15 and 16 both draw a 20 dp icon with no content description. They differ only
            // in the image and the tint, which is secondary here and outline in kind 16.
            15 -> rowContent(p1, p2, p3) { // SettingDefaultsDialog.kt line 213
                Icon(
                    imageVector = Icons.Outlined.BorderColor,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
            16 -> rowContent(p1, p2, p3) { // SettingDefaultsDialog.kt line 246
                Icon(
                    imageVector = Icons.AutoMirrored.Outlined.HelpOutline,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.outline
                )
            }
            17 -> rowContent(p1, p2, p3) { // SettingsFragment.kt line 154
                Text(
                    text = "恢复默认设置",
                    style = MaterialTheme.typography.labelLarge
                )
            }
            18 -> rowContent(p1, p2, p3) { // SettingsFragment.kt line 442
                Text(
                    text = "恢复默认设置",
                    style = MaterialTheme.typography.labelLarge
                )
            }
            19 -> rowContent(p1, p2, p3) { // SettingsFragment.kt line 464
                Text(
                    text = "恢复默认设置",
                    style = MaterialTheme.typography.labelLarge
                )
            }
            20 -> rowContent(p1, p2, p3) { // Settings.kt line 212
                
            }
            21 -> rowContent(p1, p2, p3) { // AddDevice.kt line 97
                
            }
            22 -> rowContent(p1, p2, p3) { // AddDevice.kt line 119
                Text("扩充数量")
            }
            23 -> rowContent(p1, p2, p3) { // BuyDevice.kt line 213
                
            }
            // This label uses titleMedium, while the other styled labels here use labelLarge or
            // bodyLarge.
            24 -> rowContent(p1, p2, p3) { // BuyDevice.kt line 394
                Text(
                    text = "提交订单",
                    style = MaterialTheme.typography.titleMedium
                )
            }
            25 -> rowContent(p1, p2, p3) { // BuyDevice.kt line 466
                Text("确定")
            }
            26 -> rowContent(p1, p2, p3) { // LoginMore.kt line 130
                
            }
            27 -> rowContent(p1, p2, p3) { // LoginMore.kt line 183
                Text("扩充数量")
            }
            28 -> rowContent(p1, p2, p3) { // MyInvite.kt line 69
                
            }
            else -> rowContent(p1, p2, p3) { // Promotion.kt line 165
                
            }
        }
    }

    // Runs a composable row body with the receiver, composer and change flags the caller passed in.
    private fun rowContent(scope: Any?, composer: Any?, changed: Any?, body: @Composable RowScope.() -> Unit) {
        // The body is invoked as a plain function that takes the receiver, the Composer and the
        // change flags, which is how composable lambdas receive them at runtime. The cast to the
        // function type cannot check parameter types, so the three argument casts are what reject
        // a wrong argument.
        @Suppress("UNCHECKED_CAST")
        (body as (RowScope, Composer, Int) -> Unit)(scope as RowScope, composer as Composer, changed as Int)
    }
}
