/*
 * Shows an expiry notice for a script and opens that script's detail route only when the user
 * confirms.
 */
package app.ui.compose

import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.data.model.Script
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ScriptDetailNavigation(
    private val viewModel: ScriptManageViewModel,
    private val navController : NavHostController?,
    private val script: Script
) {
    suspend operator fun invoke() {
        // Waits until the user answers the expiry dialog
        val confirmed = suspendCoroutine<Boolean> { continuation ->
            viewModel.dialogRepo.showDialog(
                "温馨提示",
                "该脚本已到期，请前往续费后才能继续使用",
                "前往续费",
                null,
                false,
                true,
                false,
                false
            ) { continuation.resume(it) }
        }
        // If the user declines, or navController is null, nothing navigates.
        if (confirmed) {
            // The route uses publishInfoId, not the script id; for example, publishInfoId 42 gives
            // scriptDetail/42.
            navController?.navigate("scriptDetail/${script.publishInfoId}")
        }
    }
}
