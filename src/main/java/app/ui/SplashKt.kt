/*
 * Shows the launch screen and holds navigation until privacy consent is settled. Splash draws the
 * branded layout from SplashWrapper. While the stored agreement flag is false it also shows a
 * consent dialog, and it starts one effect that waits for that dialog to go away before asking
 * SplashViewModel to navigate. Agreement is saved under isPrivacyAgreed in the zalneBex
 * preferences, and refusing finishes the activity's task affinity.
 */
package app.ui

import android.content.Context
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.ui.widgets.CommonDialog
import app.ui.widgets.DialogState
import app.ui.widgets.boxShadow
import app.zalnebex.util.AppUtils
import androidx.compose.ui.res.painterResource
import com.evdanix.app.zalnebex.R
import kotlinx.coroutines.flow.first

@Composable
fun Splash(viewModel: SplashViewModel = hiltViewModel()) {
    SplashWrapper()
    // The controller is passed on as nullable, and navigateOnStart skips navigation when it is
    // null.
    val navController = localEntryHost.current

    // The non-null assertion is needed because finishAffinity below needs an Activity, not just a
    // Context.
    val context = LocalActivity.current!!
    // Remembered across recompositions, this starts true only if consent was never stored, so
    // returning users skip the dialog and the effect below continues at once.
    val sws = remember {
        mutableStateOf(
            !context.getSharedPreferences("zalneBex", Context.MODE_PRIVATE)
                .getBoolean("isPrivacyAgreed", false)
        )
    }
    val confirmText = "同意"
    val cancelText = "拒绝并退出"

    if (sws.value) {
        val state = DialogState(
            title = "温馨提示",
            onResult = { agreed ->
                if (agreed) {
                    // The flag is written only on agreement, so after a refusal it stays false and
                    // the dialog shows again on the next launch.
                    context.getSharedPreferences("zalneBex", Context.MODE_PRIVATE)
                        .edit { putBoolean("isPrivacyAgreed", true) }
                } else {
                    context.finishAffinity()
                }
            },
            contentView = { app.ui.others.PrivacyDialogContent() },
            confirmText = confirmText,
            cancelText = cancelText,
            onConfirm = {},
            onCancel = {},
        )
        // The trailing lambda sets sws to false, which removes the dialog on the next
        // recomposition and releases the waiting effect.
        CommonDialog(state) { sws.value = false }
    }

    // Keyed on Unit, the effect runs once while Splash stays in composition and is not restarted
    // when sws changes.
    LaunchedEffect(Unit) {
        // Wait until the privacy dialog is no longer shown before leaving the splash screen
        snapshotFlow { sws.value }.first { !it }
        // This runs in the effect's coroutine, so it is cancelled if Splash leaves composition
        // before navigation finishes.
        viewModel.navigateOnStart(navController)
    }
}

@Composable
fun SplashWrapper() {
    // The background image is cropped to fill the screen, and the content is inset first by safe
    // content padding and then by 12 dp.
    Column(
        Modifier
            .fillMaxSize()
            .paint(painterResource(2131165713), contentScale = ContentScale.Crop)
            .safeContentPadding()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one after the title share the free height equally, which centres the
        // logo and title and pushes the credit row to the bottom.
        Spacer(Modifier.weight(1f))
        Image(
            painterResource(R.drawable.ic_app_logo), null,
            Modifier
                .boxShadow(borderRadius = 16.dp)
                .clip(RoundedCornerShape(16.dp))
        )
        Text(
            "大力连点器", Modifier.padding(top = 12.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Medium)
        )
        Spacer(Modifier.weight(1f))
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            // The version name is drawn as a small pill on the secondary colour.
            Text(
                AppUtils.versionName(),
                Modifier
                    .background(MaterialTheme.colorScheme.secondary, RoundedCornerShape(8.dp))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.onSecondary,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                "Created By",
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleSmall,
            )
            val size = 28.dp
            Image(
                painterResource(R.drawable.brand_logo), null,
                Modifier.height(size)
            )
            Text(
                "示例工作室",
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleSmall,
            )
        }
    }
}
