package app.callbacks

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcel
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHostKt
import com.evdanix.app.zalnebex.MainActivity
import app.actions.GridItemInfo
import app.actions.ItemLayoutInfo
import app.actions.SuspendTask
import com.evdanix.app.zalnebex.data.model.PublishInfo
import app.ui.MainViewModel2
import com.evdanix.app.zalnebex.services.ClickerService
import app.ui.compose.HomeViewModel
import app.ui.compose.ScreenViewModel
import app.util.ActivityLauncher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

// One callback type for many call sites; bridge selects which body runs on group and context
class ActionHandler(
    val bridge: Int,
    val group: Any?,
    val context: Any?
) : (Any?) -> Any? {
    /**
     * Shortcut for bridge 0: group is the bitmap ref and context is the controller.
     */
    constructor(
        brightnessRef: Ref.ObjectRef<ImageBitmap?>,
        controller: BrightnessController
    ) : this(
        0,
        brightnessRef,
        controller
    )

    override fun invoke(data: Any?): Any? {
        when (bridge) {
            // data must be an Offset, and only its x is used.
            0 -> {
                BrightnessIndicator.updateBrightnessFromImage(
                    this.group as Ref.ObjectRef<ImageBitmap?>,
                    this.context as BrightnessController,
                    (data as Offset).x
                )
                return Unit
            }
            // The EffectDisposer code is not the bridge value. Bridge 1 passes 0, bridge 2 passes
            // 2 and bridge 3 passes 1.
            1 -> {
                val c0 = this.group as Function1<GridItemInfo, Unit>?
                val d1 = this.context as app.actions.GridItemInfo
                return app.actions.EffectDisposer(
                    0,
                    c0,
                    d1
                )
            }
            2 -> {
                val c0 = this.group as Function1<ItemLayoutInfo, Unit>?
                val d1 = this.context as ItemLayoutInfo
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
                // data is true only when the user agreed. Otherwise nothing is launched.
                val service = this.group as ClickerService
                val script = this.context as com.evdanix.app.zalnebex.data.model.Script
                val grant = data as Boolean
                if (grant) {
                    // Route example: publishInfoId 42 gives "scriptDetail/42", read by
                    // MainActivity from the "targetRoute" extra.
                    val route = "scriptDetail/${script.publishInfoId}"
                    val launchIntent = Intent(service, MainActivity::class.java)
                        .apply { putExtra("targetRoute", route) }
                    // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching
                    // PendingIntent gets its extras replaced, so the latest route wins.
                    // FLAG_IMMUTABLE is required when targeting Android 12 or later.
                    val pending = PendingIntent.getActivity(service, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    pending.send()
                }
                return Unit
            }
            // Branches 5 to 25 only cast group, context and data to the target's parameter types
            // and return its result. A bridge value paired with the wrong types fails with
            // ClassCastException.
            5 -> return InfiniteTransitionKt.b(
                this.group as InfiniteTransition,
                this.context as InfiniteTransition.TransitionAnimationState<*, *>,
                data as DisposableEffectScope
            )
            6 -> return SuspendAnimationKt.c(
                this.group as Function2<*, *, *>,
                this.context as TwoWayConverter<*, *>,
                data as AnimationScope<*, *>
            )
            7 -> return Transition.b(
                this.group as CoroutineScope,
                this.context as Transition<*>,
                data as DisposableEffectScope
            )
            8 -> return TransitionKt.e(
                this.group as Transition<*>,
                this.context as Transition<*>,
                data as DisposableEffectScope
            )
            9 -> return TransitionKt.h(
                this.group as Transition<*>,
                this.context as Transition<*>.DeferredAnimation<*, *>,
                data as DisposableEffectScope
            )
            10 -> return TransitionKt.g(
                this.group as Transition<*>,
                this.context as Transition<*>.TransitionAnimationState<*, *>,
                data as DisposableEffectScope
            )
            11 -> return ContextMenuAreaKt.c(
                this.group as Function0<*>,
                this.context as ContextMenuState,
                data as Offset
            )
            12 -> return SelectionContainerKt.l(
                this.group as CoroutineScope,
                this.context as Clipboard,
                data as AnnotatedString
            )
            13 -> return SelectionManager.b(
                this.group as SelectionManager,
                this.context as Function1<*, *>,
                data as Selection?
            )
            14 -> return SelectionManagerKt.b(
                this.group as SelectionManager,
                this.context as ContextMenuState,
                data as ContextMenuScope
            )
            15 -> return SelectionManager_androidKt.h(
                this.group as SelectionManager,
                this.context as Context,
                data as TextContextMenuBuilderScope
            )
            16 -> return Recomposer.g(
                this.group as Recomposer,
                this.context as Throwable?,
                data as Throwable?
            )
            17 -> return Recomposer.b(
                this.group as ControlledComposition,
                this.context as MutableScatterSet<*>,
                data
            )
            18 -> return Operations.a(
                this.group as Operations,
                this.context as String,
                data
            )
            19 -> return `SnapshotStateList$Companion$CREATOR$1`.a(
                this.group as Parcel,
                this.context as ClassLoader?,
                data as Int
            )
            20 -> return FontFamilyResolverImpl.c(
                this.group as FontFamilyResolverImpl,
                this.context as TypefaceRequest,
                data as Function1<*, *>
            )
            21 -> return TypefaceRequestCache.a(
                this.group as TypefaceRequestCache,
                this.context as TypefaceRequest,
                data as TypefaceResult
            )
            22 -> return EditProcessor.a(
                this.group as EditCommand,
                this.context as EditProcessor,
                data as EditCommand
            )
            23 -> return NavController.c(
                this.group as NavDestination,
                this.context as NavController,
                data as NavOptionsBuilder
            )
            24 -> return NavHostKt.r(
                this.group as State<*>,
                this.context as ComposeNavigator,
                data as DisposableEffectScope
            )
            25 -> return NavHostKt.x(
                this.group as NavHostController,
                this.context as LifecycleOwner,
                data as DisposableEffectScope
            )
            26 -> {
                val activity = this.group as Activity
                val vm = this.context as MainViewModel2
                val ctx = data as Context

                // 获取当前版本号
                val packageInfo = activity.packageManager.getPackageInfo(
                    activity.packageName,
                    0
                )
                // Falls back to 1 when packageInfo is null.
                val currentVersionCode = packageInfo?.versionCode ?: 1

                // 创建测评数据
                val assessData = app.ui.others.AssessData(
                    currentVersionCode,
                    vm.clock.now(),
                    true
                )

                // 序列化并保存
                val jsonString = Json.encodeToString(
                    app.ui.others.AssessData.serializer(),
                    assessData
                )
                // The record is stored before the link is opened.
                app.ui.others.DialogActions.assessRecord = jsonString

                // 打开测评链接
                val url = vm.assessUrl.get()
                ActivityLauncher.openUrl(ctx, url)
                return Unit
            }
            27 -> {
                val annotated = this.group as androidx.compose.ui.text.AnnotatedString
                val capturedContext = this.context as app.login.PrivacyDialogContent
                val pos = data as Int
                // Only the first annotation at the tapped offset is used. Taps on plain text do
                // nothing.
                val ann = annotated.getStringAnnotations(pos, pos).firstOrNull()
                if (ann != null) {
                    // 关闭对话框并跳转到 WebView
                    val onDismiss = capturedContext.onDismiss
                    // onDismiss must be set, because the `!!` throws otherwise. The dialog is
                    // dismissed even when navController is null.
                    onDismiss!!(false)

                    val navController = capturedContext.navController
                    if (navController != null) {
                        val item = ann.item
                        val tag = ann.tag
                        val encodedUrl = java.net.URLEncoder.encode(
                            item,
                            java.nio.charset.StandardCharsets.UTF_8.toString()
                        )
                        val safeEncodedUrl = encodedUrl ?: ""
                        val route = "webView/$tag/$safeEncodedUrl"
                        navController.navigate(route)
                    }
                }
                return Unit
            }
            28 -> {
                val activity = this.group as Activity
                val vm = this.context as HomeViewModel
                val userAgree = data as Boolean
                // The link opens only when data is true.
                if (userAgree) {
                    val url = vm.linkUrl.get()
                    ActivityLauncher.openUrl(activity, url)
                }
                return Unit
            }
            else -> {
                // Every bridge value not matched above lands here, including negatives and values
                // over 28.
                val s1 = this.group as ScreenViewModel
                val info = this.context as PublishInfo
                if (data as Boolean) {
                    // Launched in viewModelScope, so the task is cancelled when the view model is
                    // cleared.
                    s1.viewModelScope.launch(
                        block = SuspendTask(s1, info, null, 4)
                    )
                }
                return Unit
            }
        }
    }

}
