/*
 * Maps an integer destination to a navigation call on a nullable controller; when the controller
 * is null, every case does nothing. Destinations 3 and 4 both open myPublish, and 5 and 15 both
 * open myIncome. Cases 10 and 11 URL-encode a web address and append it after a title segment in a
 * webView route. Destination 12 and any unlisted value navigate up. Destinations 17 and 18 use
 * navigateAndPopTo instead of navigate.
 */
package app.ui.compose

import androidx.navigation.NavHostController
import app.util.ParseQueries.navigateAndPopTo
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class NavigateAction(
    val navController: NavHostController?,
    val destination: Int
) : () -> Unit {
    override fun invoke() {
        when (destination) {

            0 -> {
                navController?.navigate("connectUs")
            }

            1 -> {
                navController?.navigate("aboutApp")
            }

            2 -> {
                navController?.navigate("editUserInfo")
            }

            3 -> {
                navController?.navigate("myPublish")
            }

            4 -> {
                navController?.navigate("myPublish")
            }

            5 -> {
                navController?.navigate("myIncome")
            }

            6 -> {
                navController?.navigate("folderManage")
            }

            7 -> {
                navController?.navigate("extract")
            }

            8 -> {
                navController?.navigate("promotion")
            }

            9 -> {
                navController?.navigate("publish/")
            }

            10 -> {
                // 隐私政策
                val url = URLEncoder.encode(
                    "https://www.vendor.example/docs/privacy/zalnebex",
                    StandardCharsets.UTF_8.toString()
                )
                navController?.navigate("webView/" + "隐私政策/$url")
            }

            11 -> {
                // 用户协议
                val userProtocolUrl = URLEncoder.encode(
                    "https://www.vendor.example/docs/agreement/zalnebex",
                    StandardCharsets.UTF_8.toString()
                )
                navController?.navigate("webView/" + "用户协议/$userProtocolUrl")

            }

            12 -> {
                navController?.navigateUp()
            }

            13 -> {
                navController?.navigate("floatingWindow")
            }

            14 -> {
                navController?.navigate("addDevice")
            }

            15 -> {
                navController?.navigate("myIncome")
            }

            16 -> {
                navController?.navigate("myInvite")
            }

            17 -> {
                // VIP 中心
                navController?.navigateAndPopTo("vipCenter")
            }

            18 -> {
                // VIP 权益
                navController?.navigateAndPopTo("vipBenefits")
            }

            else -> {
                navController?.navigateUp()
            }
        }
    }
}
