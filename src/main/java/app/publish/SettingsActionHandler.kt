/*
 * This callback branches on actionType. Codes 0 and 1 hide the system bars for a View. Codes 2 and
 * 5 open settings pages scoped to this app's package, 3 opens a named settings activity, 4 opens
 * accessibility settings, and any other code calls BatteryOptimizer.request. Each settings launch
 * sets AdActivityTracker.adRequested to true after startActivity. param must be a View for 0 and 1
 * and a Boolean otherwise, or the cast throws.
 */
package app.publish

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.ads.AdActivityTracker
import app.battery.BatteryOptimizer
import app.util.ToastReminderLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hides the system bars or opens the system settings page selected by [actionType].
 */
class SettingsActionHandler(
    private val context: Context,
    private val actionType: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (actionType) {
            0 -> {
                val view = param as android.view.View
                // context must be an Activity here, or the cast throws.
                WindowCompat.getInsetsController((context as android.app.Activity).window, view).hide(WindowInsetsCompat.Type.systemBars())
            }
            1 -> {
                val view = param as android.view.View
                WindowCompat.getInsetsController((context as android.app.Activity).window, view).hide(WindowInsetsCompat.Type.systemBars())
            }
            2 -> { // app details settings
                // Only true opens the page. With false nothing runs and adRequested is left
                // unchanged.
                if (param as Boolean) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The package: URI points the details page at this app's own package name.
                    intent.data = Uri.parse("package:${context.packageName}")
                    context.startActivity(intent)
                    AdActivityTracker.adRequested = true
                }
            }
            3 -> { // battery optimization settings
                if (param as Boolean) {
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The string is in package/.Class form, where the leading dot makes the class
                    // relative to the package. If no such activity exists, startActivity throws
                    // ActivityNotFoundException.
                    val cn = ComponentName.unflattenFromString("com.android.settings/.Settings\$HighPowerApplicationsActivity")
                    intent.component = cn
                    context.startActivity(intent)
                    AdActivityTracker.adRequested = true
                }
            }
            4 -> { // accessibility settings
                // The cast only checks the type. Unlike codes 2 and 3, the value is ignored, so
                // false also opens the screen. Codes 5 and the fallback do the same.
                param as Boolean
                val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                context.startActivity(intent)
                AdActivityTracker.adRequested = true
                // ToastReminderLambda is run on the main dispatcher after the settings screen is
                // launched.
                CoroutineScope(Dispatchers.Main).launch {
                    ToastReminderLambda(context, 0).run()
                }
            }
            5 -> { // overlay permission settings
                param as Boolean
                val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse("package:${context.packageName}")
                context.startActivity(intent)
                AdActivityTracker.adRequested = true
            }
            else -> {
                param as Boolean
                // This fallback covers every code outside 0 to 5.
                BatteryOptimizer.request(context)
            }
        }
    }
}
