/*
 * Draws the About screen's body. The class holds the checkbox value, its change callback and the
 * navigation controller, and invoke lays out the column from them. Each link row navigates to the
 * webView route with its title and an encoded address.
 */
package screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.R
import java.net.URLEncoder

/**
 * Body of the About screen: logo, name and version, the personalised-recommendation switch, and
 * links to the privacy policy and user agreement (opened in the webView route).
 */
class AboutContent(
    private val checked: Boolean,
    private val checkBoxValueChange: (Boolean) -> Unit,
    private val controller: NavHostController?,
) {
    /**
     * Being an operator invoke, an instance is called like a composable function, taking the
     * scaffold's padding.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val context = LocalContext.current
        // Reads the app's own package info with no extra flags. A null versionName becomes empty,
        // so the label then shows just "v".
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        Column(
            Modifier.padding(padding).fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The launcher icon is clipped to rounded corners at 72 dp.
            Image(painterResource(R.mipmap.ic_launcher), null, Modifier.size(72.dp).clip(RoundedCornerShape(16.dp)))
            Text("大力连点器", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleLarge)
            Text("v$version", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodyMedium)
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("个性化推荐", Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                // The box shows only the checked value passed in and reports taps to
                // checkBoxValueChange, keeping no state itself. It changes on screen only after
                // the caller recomposes with the new value.
                Checkbox(checked, checkBoxValueChange)
            }
            link("隐私政策", "https://www.vendor.example/docs/privacy/zalnebex")
            link("用户协议", "https://www.vendor.example/docs/agreement/zalnebex")
        }
    }

    /**
     * A full-width clickable title. Its vertical padding is applied after clickable, so the
     * padding is part of the touch area.
     */
    @Composable
    private fun link(title: String, url: String) {
        Text(
            title,
            Modifier.fillMaxWidth().clickable {
                // The address is URL-encoded so its slashes and colon stay inside one route
                // segment; the title is inserted as is. With a null controller a tap does nothing.
                controller?.navigate("webView/$title/" + URLEncoder.encode(url, "UTF-8"))
            }.padding(vertical = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
