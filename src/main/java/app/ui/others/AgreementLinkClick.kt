package app.ui.others

import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class AgreementLinkClick(
    val text: AnnotatedString,
    val navController: NavHostController?,
    val kind: Int,
) : Function1<Int, Unit> {
    /**
     * kind 0 opens agreement or privacy links in the web view. Any other kind (the VIP benefits'
     * 前往扩充 link) goes to the signed-in devices route when the tapped offset carries any annotation.
     */
    override operator fun invoke(offset: Int) {
        when (this.kind) {
            0 -> {
                val annotation = this.text.getStringAnnotations(offset, offset).firstOrNull()
                if (annotation != null && (annotation.tag == "agreement" || annotation.tag == "privacy")) {
                    val safeUrl = annotation.item
                    // With no controller the tap is ignored.
                    val controller = this.navController ?: return
                    val webType = if (annotation.tag == "privacy") "隐私政策" else "用户协议"
                    // The URL is encoded so its slashes and query characters stay inside one
                    // segment of the webView/{type}/{url} route.
                    val safeUrl2 = URLEncoder.encode(safeUrl, StandardCharsets.UTF_8.toString()) ?: ""
                    controller.navigate("webView/$webType/$safeUrl2")
                }
            }
            else -> {
                // A tap on text without an annotation does nothing.
                if (this.text.getStringAnnotations(offset, offset).firstOrNull() == null) return
                val controller = this.navController ?: return
                controller.navigate("loginMore")
            }
        }
    }
}
