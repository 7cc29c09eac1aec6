/*
 * Runs one of two suspend jobs, chosen by kind, when it is launched.
 */
package app.ads

import android.os.Build
import app.util.AndroidUtils
import app.publish2.TaskUtils
import com.parse.ParseCloud
import kotlinx.coroutines.flow.update

// kind 0 loads the full screen ad for non-VIP users, any other kind reports the device to the cloud
class AdCoroutine(private val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val vip = AdRegistry.vipRepo
                // The ad loads only when the VIP status is known to be false; a missing repository
                // or a null status skips it.
                if (vip != null && vip.fetchCurrentVipStatus() == false) {
                    val interAd = AdActivityTracker.interAd
                    (interAd.mContext as app.math.b0_2).loadFullScreenVideoAd(interAd.mTTBottomAdNative as l4.b, interAd)
                }
            }
            else -> {
                // Clears the busy flag, then sends the manufacturer, model and Android ID to the
                // updateDevice cloud function without waiting for its result.
                TaskUtils.busyState.update { false }
                val device = Build.MANUFACTURER + " " + Build.MODEL
                val androidId = android.provider.Settings.Secure.getString(AndroidUtils.context.contentResolver, android.provider.Settings.Secure.ANDROID_ID)
                val params = mapOf("device" to device, "androidId" to androidId)
                ParseCloud.callFunctionInBackground<Any>("updateDevice", params)
            }
        }
    }
}
