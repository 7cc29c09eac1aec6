/*
 * Builds two pieces of Compose UI as lambdas returned by plain functions, so a caller can drop
 * them straight into a component's content slot. scriptDetailButtonContent returns a RowScope
 * lambda for a button, and picks its icon and label from the detail's period, the purchase state
 * and the importOnly flag. aboutViewContent returns a PaddingValues lambda, the shape a Scaffold
 * content slot takes, and lays out an image, a title, a version badge, a description, a checkbox
 * and two navigation links. Nothing here holds state: the checkbox shows the personalized argument
 * and only reports taps through onPersonalizedChange, so the caller must recompose with the new
 * value before the box changes.
 */
package app.publish

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.outlined.LocalMall
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.navigation.openPrivacyPolicy
import app.navigation.openUserAgreement
import app.ui.widgets.boxShadow
import app.util.appVersionName
import com.evdanix.app.zalnebex.data.model.PublishDetail

/**
 * Content of the action button on the script detail page.
 * [purchased] is null while a paid script has not been bought yet.
 */
fun scriptDetailButtonContent(
    detail: PublishDetail,
    purchased: Boolean?,
    importOnly: Boolean
): @Composable RowScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The shopping icon appears only when period is nonzero and purchased is null. For
        // example, period 30 with purchased null gives LocalMall, while period 0 gives
        // FileDownload whatever the purchase state is.
        Icon(
            imageVector = if (detail.period != 0 && purchased == null) {
                Icons.Outlined.LocalMall
            } else {
                Icons.Outlined.FileDownload
            },
            contentDescription = null
        )
        // The label ignores period. When purchased is true or null and importOnly is false, true
        // picks the first string and null the second. When purchased is false or importOnly is
        // true, the third string is used. So period 0, purchased null and importOnly false shows
        // the download icon beside the second label.
        Text(
            text = if (purchased != false && !importOnly) {
                if (purchased == true) "\u7eed\u8d39" else "\u8d2d\u4e70"
            } else {
                "\u5bfc\u5165"
            },
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/** Scaffold content of the about page. */
fun aboutViewContent(
    personalized: Boolean,
    onPersonalizedChange: (Boolean) -> Unit,
    navController: NavHostController
): @Composable (PaddingValues) -> Unit = { pv ->
    Column(
        modifier = Modifier.fillMaxSize().padding(pv).then(Modifier.padding(16.dp)),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image comes from a raw integer resource id. clip comes after boxShadow in the chain,
        // so it applies only to what is drawn inward of it, the image, and not to anything
        // boxShadow draws outside it.
        Image(
            painter = painterResource(2131165367),
            contentDescription = null,
            modifier = Modifier.boxShadow(radius = 16.dp).clip(RoundedCornerShape(16.dp))
        )
        // Groups the title, version badge, description and settings with 4dp gaps, padded 12dp
        // inside the outer column's 16dp padding.
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Shown in the primary color to set the title apart from the body text below it.
            Text(
                text = "\u5927\u529b\u8fde\u70b9\u5668",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium
            )
            // Version badge
            Row(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                // The version is prefixed with "v" and sits on the surfaceVariant rounded
                // background of the enclosing Row.
                Text(
                    text = "v" + appVersionName(),
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // weight(1f) gives this text the height left in the inner column after its unweighted
            // children are measured, which moves the checkbox and links to the bottom of that
            // space. The TextIndent indents only the first line by 28sp, and the rest start flush.
            Text(
                text = "\u5927\u529b\u8fde\u70b9\u5668\u662f\u4e00\u6b3e\u53ef\u4ee5\u8f85\u52a9\u7528\u6237\u81ea\u52a8\u70b9\u51fb\u548c\u6ed1\u52a8\u624b\u673a\u5c4f\u5e55\u7684\u8f6f\u4ef6\uff0c\u57fa\u4e8e\u5b89\u5353\u7cfb\u7edf\u7684\u8f85\u52a9\u529f\u80fd\uff08\u65e0\u969c\u788d\uff09\uff0c\u6839\u636e\u7528\u6237\u7f16\u5199\u7684\u4efb\u52a1\u884c\u4e3a\u6811\uff0c\u81ea\u52a8\u6267\u884c\u3002\u652f\u6301\u6587\u5b57\u8bc6\u522b\u3001\u56fe\u7247\u8bc6\u522b\u3001\u6570\u5b57\u8bc6\u522b\u3001\u987a\u5e8f\u6267\u884c\u3001\u5e76\u5217\u6267\u884c\u3001\u6761\u4ef6\u6267\u884c\u3001\u5ef6\u65f6\u3001\u91cd\u590d\u3001\u8d85\u65f6\u7b49\uff0c\u66f4\u591a\u64cd\u4f5c\u8fd8\u5305\u62ec\u8fd4\u56de\u3001\u684c\u9762\u3001\u4efb\u52a1\u680f\u3001\u9707\u52a8\u3001\u58f0\u97f3\u3001\u6253\u5f00\u8bbe\u7f6e\u3001\u5c4f\u5e55\u622a\u56fe\u7b49\u7b49\u3002",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp).weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium.copy(
                    textIndent = TextIndent(28.sp, 0.sp)
                )
            )
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // checked is always the passed-in value, so a tap only forwards the new value
                    // to the caller and does not flip the box on its own.
                    Checkbox(
                        checked = personalized,
                        onCheckedChange = { onPersonalizedChange(it) },
                        modifier = Modifier.size(32.dp)
                    )
                    // Only the Checkbox is clickable in this row, so tapping this label does not
                    // change the setting.
                    Text(
                        text = "\u5f00\u542f\u4e2a\u6027\u5316\u63a8\u8350",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // Two text links are centred together with 8dp gaps, with a 0.5dp-wide
                // outline-coloured Box between them as a divider.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // clickable follows padding in the chain, so only the text's own area reacts
                    // to taps and the 8dp by 4dp padding around it does not. The tap opens the
                    // privacy policy through navController.
                    Text(
                        text = "\u9690\u79c1\u653f\u7b56",
                        modifier = Modifier
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                            .clickable { openPrivacyPolicy(navController) },
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleSmall
                    )
                    // Vertical divider between the two links
                    Box(
                        modifier = Modifier
                            .size(0.5.dp, 28.dp)
                            .background(MaterialTheme.colorScheme.outline)
                    )
                    // Mirrors the first link: the same padding-then-clickable order, with the tap
                    // routed to openUserAgreement using the same controller.
                    Text(
                        text = "\u7528\u6237\u534f\u8bae",
                        modifier = Modifier
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                            .clickable { openUserAgreement(navController) },
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
        }
    }
}
