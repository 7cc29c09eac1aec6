/*
 * Decides where the app goes once the splash screen is done. navigateOnStart starts a background
 * config fetch and checks for a newer version. If an update is suggested, it suspends until the
 * queued update dialog reports back through ResumeCallback. It then keeps the splash visible until
 * at least 500 ms after this view model was created, and routes to main when a user is present or
 * to login otherwise.
 */
package app.ui

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import app.core.SplashSignals
import app.publish2.RemoteConfigCallback as ConfigFetchCallback
import app.data.ConfigRepository
import app.data.DialogRepository
import app.data.TimeRepository
import app.data.UserRepository
import app.data.VersionRepository
import app.ui.update.VersionUpdateContent
import app.ui.widgets.DialogState
import com.parse.ParseConfig
import kotlinx.coroutines.delay
import kotlin.coroutines.suspendCoroutine

class SplashViewModel(
    userRepo: UserRepository,
    private val dialogRepo: DialogRepository,
    private val timeRepo: TimeRepository,
    private val configRepo: ConfigRepository,
    private val versionRepo: VersionRepository,
) : ViewModel() {
    private val loginState = userRepo.userFlow
    /**
     * Elapsed realtime is monotonic, so the minimum display time is not affected by clock changes.
     */
    private val startTime = SystemClock.elapsedRealtime()

    suspend fun navigateOnStart(navController: NavHostController?) {
        ParseConfig.getInBackground(ConfigFetchCallback(configRepo))
        versionRepo.fetchLatestVersion()
        val version = versionRepo.version.value
        if (version != null && versionRepo.isUpdateSuggest()) {
            // This suspends until the dialog's onResult fires. Kind 0 resumes with the nullable
            // Boolean, and that value is discarded.
            suspendCoroutine<Any?> { cont ->
                dialogRepo.enqueueDialog(
                    DialogState(
                        contentView = { VersionUpdateContent(version) },
                        confirmText = "立即更新",
                        cancelText = if (versionRepo.isUpdateNeeded()) null else "下次再说",
                        onConfirm = { versionRepo.startUpdate() },
                        onResult = ResumeCallback(cont, 0)
                    )
                )
            }
        }
        // Keep the splash screen visible for at least 500 ms
        val delayMillis = 500 - (SystemClock.elapsedRealtime() - startTime)
        // When 500 ms have already passed the value is zero or negative and delay returns at once;
        // for example, 720 ms elapsed gives -220.
        delay(delayMillis)
        val route = "main".takeIf { loginState.value != null } ?: "login"
        // The ready signal is completed before navigating, even when there is no controller.
        SplashSignals.ready?.complete(Unit)
        if (navController != null) {
            val currentRoute = navController.currentBackStackEntry!!.destination.route!!
            navController.navigate(route) {
                // Popping the current route inclusively removes the splash from the back stack, so
                // pressing back cannot return to it.
                popUpTo(currentRoute) { inclusive = true }
            }
        }
    }
}
