/*
 * Reacts to a permission switch being toggled. Kind 0 covers the screen recording permission and
 * kind 1 background running. The kind is fixed by which secondary constructor built the object.
 * The two constructors differ only in argument order, so passing dialogs first gives kind 0 and
 * passing context first gives kind 1.
 */
package settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.ads.AdActivityTracker
import app.publish.SettingsActionHandler
import app.publish2.DialogController
import app.publish2.PublishLambda
import app.util.ActivityLauncher
import com.evdanix.app.zalnebex.RecordActivity

// kind 0 handles the screen recording permission, kind 1 the background running permission
internal class PermissionDialogAction private constructor(
    private val context: Context,
    private val dialogs: DialogController,
    private val kind: Int,
) : (Boolean) -> Unit {
  constructor(dialogs: DialogController, context: Context) : this(context, dialogs, 0)

  constructor(context: Context, dialogs: DialogController) : this(context, dialogs, 1)

  override operator fun invoke(enabled: Boolean) {
    when (kind) {
      0 -> {
        // When enabled is true, a confirmation dialog with a cancel button warns that closing the
        // permission may stop features working. Otherwise RecordActivity is opened directly.
        if (enabled) {
          dialogs.showDialog(
            "温馨提示",
            "确定前往关闭录屏权限吗？关闭权限后可能会导致程序相关功能无法使用哦！",
            null,
            "取消",
            true,
            PublishLambda(6),
          )
        } else {
          ActivityLauncher.launchActivity(context, RecordActivity::class.java)
        }
      }

      else -> {
        // The sense is reversed from kind 0: false opens the system request to ignore battery
        // optimizations for this package, and true asks for confirmation before closing.
        if (!enabled) {
          val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
          // Needed because context may not be an Activity, and starting an activity from a
          // non-Activity context without this flag throws.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          intent.setData(Uri.parse("package:${context.getPackageName()}"))
          context.startActivity(intent)
          // Set right after the system screen is started, so it marks that this request was made.
          AdActivityTracker.adRequested = true
        } else {
          dialogs.showDialog(
            "温馨提示",
            "确定前往关闭后台运行权限吗？关闭权限后可能会导致程序相关功能无法使用哦！",
            null,
            "取消",
            true,
            SettingsActionHandler(context, 3),
          )
        }
      }
    }
  }

}
