package app.battery

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.ads.AdActivityTracker

/** Asks the system to let this app ignore battery optimizations. */
object BatteryOptimizer {
    /**
     * Opens the system request for this app's package. NEW_TASK lets it start from a context that
     * is not an Activity.
     */
    fun request(context: Context) {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse("package:${context.packageName}")
        context.startActivity(intent)
        AdActivityTracker.adRequested = true
    }
}
