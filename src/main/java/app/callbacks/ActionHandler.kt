/*
 * Implements a single (Any?) -> Any? callback whose behavior is picked by bridge. group and
 * context hold values captured at creation, and data carries the argument of each call. Every
 * branch casts group, context and data to the types it expects, so pairing a bridge with the wrong
 * captured types throws ClassCastException. Branches 1 to 3 return an EffectDisposer wrapping the
 * captured callback and state. The other branches run a side effect when invoked and return Unit.
 * Any bridge value not listed, such as 0 or 5, falls into the else branch.
 */
package app.callbacks

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import com.evdanix.app.zalnebex.MainActivity
import app.actions.SuspendTask
import com.evdanix.app.zalnebex.data.model.PublishInfo
import app.ui.MainViewModel2
import com.evdanix.app.zalnebex.services.ClickerService
import app.ui.compose.HomeViewModel
import app.ui.compose.ScreenViewModel
import app.util.ActivityLauncher
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

// One callback type for many call sites; bridge selects which body runs on group and context
class ActionHandler(
    val bridge: Int,
    val group: Any?,
    val context: Any?
) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        // Branch 1 passes 0, branch 2 passes 2 and branch 3 passes 1 as EffectDisposer's first
        // argument, so the bridge number and that argument do not line up.
        when (bridge) {
            1 -> {
                val c0 = this.group as Function1<app.actions.AreaTrackState, Unit>?
                val d1 = this.context as app.actions.AreaTrackState
                return app.actions.EffectDisposer(
                    0,
                    c0,
                    d1
                )
            }
            2 -> {
                val c0 = this.group as Function1<app.actions.SlideState, Unit>?
                val d1 = this.context as app.actions.SlideState
                return app.actions.EffectDisposer(
                    2,
                    c0,
                    d1
                )
            }
            3 -> {
                val c0 = this.group as Function1<Any?, Unit>?
                val d1 = this.context as app.actions.ClickTrackState
                return app.actions.EffectDisposer(
                    1,
                    c0,
                    d1
                )
            }
            4 -> {
                val service = this.group as ClickerService
                val script = this.context as com.evdanix.app.zalnebex.data.model.Script
                // Here data is the grant result. On false nothing is launched and the branch only
                // returns Unit.
                val grant = data as Boolean
                if (grant) {
                    // For example, a script with publishInfoId 42 yields the route
                    // scriptDetail/42, which MainActivity receives in the targetRoute extra.
                    val route = "scriptDetail/${script.publishInfoId}"
                    val launchIntent = Intent(service, MainActivity::class.java)
                        .apply { putExtra("targetRoute", route) }
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and
                    // replaces its extras, so each send carries the newest route. FLAG_IMMUTABLE
                    // stops the receiver from filling in or altering the intent.
                    val pending = PendingIntent.getActivity(service, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    // Sending through the PendingIntent starts the activity from the service
                    // context rather than through a direct startActivity call.
                    pending.send()
                }
                return Unit
            }
            26 -> {
                val activity = this.group as Activity
                val vm = this.context as MainViewModel2
                // Here data is a Context, and the store is opened with it rather than with the
                // captured activity.
                val ctx = data as Context

                // 获取当前版本号
                val packageInfo = activity.packageManager.getPackageInfo(
                    activity.packageName,
                    0
                )
                // If packageInfo is null, the version code falls back to 1.
                val currentVersionCode = packageInfo?.versionCode ?: 1

                // 创建测评数据
                val assessData = com.evdanix.app.zalnebex.ui.others.AssessData(
                    currentVersionCode,
                    vm.timeRepo.serverTime,
                    true
                )

                // 序列化并保存
                val jsonString = Json.encodeToString(
                    com.evdanix.app.zalnebex.ui.others.AssessData.serializer(),
                    assessData
                )
                // The record is written before the app hands off to the store. apply() commits it
                // to disk in the background.
                app.util.PrefsDelegate.preferences.edit().putString("assess_data", jsonString).apply()

                // 打开测评链接
                val url = vm.versionRepo.getChannelName()
                ActivityLauncher.openStoreForBrand(ctx, url)
                return Unit
            }
            27 -> {
                val annotated = this.group as androidx.compose.ui.text.AnnotatedString
                val capturedContext = this.context as app.login.PrivacyDialogContent
                val pos = data as Int
                // Querying the range pos..pos returns the annotations covering the tapped
                // character offset. Only the first one is used, and a tap outside every annotation
                // does nothing.
                val ann = annotated.getStringAnnotations(pos, pos).firstOrNull()
                if (ann != null) {
                    // 关闭对话框并跳转到 WebView
                    val onDismiss = capturedContext.onDismiss
                    // onDismiss must be set, because !! throws on null. The dialog is dismissed
                    // with false before any navigation happens.
                    onDismiss!!(false)

                    val navController = capturedContext.navController
                    if (navController != null) {
                        val item = ann.item
                        val tag = ann.tag
                        // Encoding keeps the URL as a single route segment. For example, a/b?c
                        // becomes a%2Fb%3Fc, which gives the route webView/<tag>/a%2Fb%3Fc.
                        val encodedUrl = java.net.URLEncoder.encode(
                            item,
                            java.nio.charset.StandardCharsets.UTF_8.toString()
                        )
                        val safeEncodedUrl = encodedUrl ?: ""
                        val route = "webView/$tag/$safeEncodedUrl"
                        // When navController is null, navigation is skipped, but the dialog has
                        // already been dismissed.
                        navController.navigate(route)
                    }
                }
                return Unit
            }
            28 -> {
                val activity = this.group as Activity
                val vm = this.context as HomeViewModel
                val userAgree = data as Boolean
                // The store opens only on true. On false the call just returns Unit.
                if (userAgree) {
                    val url = vm.versionRepo.getChannelName()
                    ActivityLauncher.openStoreForBrand(activity, url)
                }
                return Unit
            }
            else -> {
                val s1 = this.group as ScreenViewModel
                val info = this.context as PublishInfo
                if (data as Boolean) {
                    // On true, SuspendTask with the view model, the publish info and 4 runs in
                    // viewModelScope. It is therefore cancelled when the view model is cleared.
                    s1.viewModelScope.launch(
                        block = SuspendTask(s1, info, null, 4)
                    )
                }
                return Unit
            }
        }
    }

}
