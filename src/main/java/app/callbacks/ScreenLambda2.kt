/*
 * Gathers fourteen one-argument callbacks. They cover size changes and colour selection for a
 * colour picker, a permission toggle, a payment start, lazy list builders, edits to decorator node
 * settings, and pass-through calls into library functions. Each constructor stores up to four
 * values in arg1–arg4 plus a case index, and invoke picks the private branch for that index, which
 * casts the fields back to the types it expects. The constructors do not all map parameters to
 * fields by position, so each branch reads its values by field name rather than by the order its
 * creator passed them.
 */
package app.callbacks

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import com.evdanix.app.zalnebex.core.node.DecoratorDefine
import com.evdanix.app.zalnebex.core.node.DelayConfig
import com.evdanix.app.zalnebex.core.node.NodeInputDefine
import com.evdanix.app.zalnebex.core.node.RepeatConfig
import com.evdanix.app.zalnebex.core.node.TimeoutConfig
import com.evdanix.app.zalnebex.core.node.delayDefine
import com.evdanix.app.zalnebex.core.node.repeatDefine
import com.evdanix.app.zalnebex.core.node.timeoutDefine
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.services.ClickerService
import dialog.DialogState
import footer.FooterLambda
import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.sin
import listitems.ItemKeySelector
import listitems.ListItemContent
import listkeys.ListKeyLambda
import listscreen.ItemActions
import listscreen.ListFooter
import listtypes.ListContentType
import nodeeditor.NodeConfigState
import nodeeditor.NodeEditor
import payment.ContextAction
import payment.PayOrderTask
import payment.PaymentViewModel
import permission.PermissionFlags
import selection.SelectionState
import selectionitems.SelectableItemContent
import servicelist.ServiceItemContent
import servicelist.ServiceListCallbacks

class ScreenLambda2 : Function1<Any?, Any?> {
    val caseIndex: Int
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?
    val arg4: Any?

    constructor(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?,
        caseIndex: Int
    ) {
        // General form: the caller chooses the branch and passes values in field order. The values
        // must fit what that branch casts them to, or a cast fails when it runs.
        this.caseIndex = caseIndex
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
    }

    constructor(
        arg1: Any?,
        arg4: Any?,
        arg2: Any?,
        arg3: Any?,
        caseIndex: Int,
        flag: Boolean,
    ) {
        this.caseIndex = caseIndex
        this.arg1 = arg1
        // The second argument goes into arg4, matching the arg1, arg4, arg2, arg3 order in which
        // several branches unpack their fields.
        this.arg4 = arg4
        this.arg2 = arg2
        this.arg3 = arg3
    }

    constructor(
        arg2: List<*>,
        arg3: ItemActions,
        arg1: Function1<*, *>,
        arg4: Function1<*, *>,
    ) {
        caseIndex = 9
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg1 = arg1
        this.arg4 = arg4
    }

    constructor(
        arg1: Function1<*, *>,
        arg2: ColorPickerController,
        arg4: Function1<*, *>,
        arg3: MutableState<*>,
    ) {
        caseIndex = 0
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg4 = arg4
        this.arg3 = arg3
    }

    constructor(
        arg1: SelectionState,
        arg2: ListFooter,
        arg3: String,
        arg4: Function1<*, *>,
    ) {
        caseIndex = 11
        // The parameter names do not match the fields. The SelectionState goes into arg4 and the
        // callback into arg1, which is where invoke11 looks for them.
        this.arg4 = arg1; this.arg2 = arg2; this.arg3 = arg3; this.arg1 = arg4
    }
    /**
     * Any index outside 0–12 runs invoke13.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> invoke0(p1)
            1 -> invoke1(p1)
            2 -> invoke2(p1)
            3 -> invoke3(p1)
            4 -> invoke4(p1)
            5 -> invoke5(p1)
            6 -> invoke6(p1)
            7 -> invoke7(p1)
            8 -> invoke8(p1)
            9 -> invoke9(p1)
            10 -> invoke10(p1)
            11 -> invoke11(p1)
            12 -> invoke12(p1)
            else -> invoke13(p1)
        }
    }

    private fun invoke0(p1: Any?): Unit {
        val pos: Function1<IntSize, Unit> = arg1 as Function1<IntSize, Unit>
        val state2: ColorPickerController = arg2 as ColorPickerController
        val flag: Function1<ColorPickerController, Unit> = arg4 as Function1<ColorPickerController, Unit>
        val cachedSize: MutableState<Boolean> = arg3 as MutableState<Boolean>
        val newSize: IntSize = p1 as IntSize
        // A zero width or height is ignored, so neither the size callback nor the first-layout
        // callback ever sees an empty size.
        if (newSize.width == 0 || newSize.height == 0) return
        pos(newSize)
        val newSizePx: Size = newSize.toSize()
        val offsetAnimatable: MutableState<Offset> = state2.selectedPoint
        // Rescales the selected point in proportion to the size change so it stays on the same
        // spot of the picker. For example, a point at (50, 20) on a 200×100 canvas becomes (100,
        // 60) when the canvas grows to 400×300.
        if (newSizePx != state2.canvasSize) {
            val current: Offset = offsetAnimatable.value
            offsetAnimatable.value = Offset(
                x = current.x * newSizePx.width / state2.canvasSize.width,
                y = current.y * newSizePx.height / state2.canvasSize.height,
            )
            state2.canvasSize = newSizePx
        }
        // cachedSize guards a one-time callback. flag runs only while the state is false, that is
        // for the first non-empty size handled, and the state is then set to true.
        if (!cachedSize.value) {
            flag(state2)
            cachedSize.value = true
        }
    }

    private fun invoke1(p1: Any?): Unit {
        val target: Color? = arg1 as Color?
        val state3: ColorPickerController = arg2 as ColorPickerController
        val anchor: MutableState<Offset> = arg3 as MutableState<Offset>
        val config: MutableState<Float> = arg4 as MutableState<Float>
        val receiver: ColorPickerController = p1 as ColorPickerController
        // A colour is turned into an angle in degrees and a normalised distance, then placed
        // around the anchor as centre. A null target puts the selector on the anchor itself.
        val target2: Offset = if (target != null) {
            val scalar: Pair<Float, Float> = ColorPickerMath.colorToPolar(target)
            val angleDeg: Float = scalar.first
            val norm: Float = scalar.second
            val anchorPx: Offset = anchor.value
            val fixedX: Float = anchorPx.x
            val fixedY: Float = anchorPx.y
            // The radius scales the smaller anchor coordinate, and the angle is negated because
            // screen y grows downward. For example, anchor (150, 100), norm 0.5 and angle 90° give
            // radius 50 and rad −π/2, so the point lands at (150, 50), above the centre.
            val radius: Float = minOf(fixedX, fixedY) * norm
            val rad: Float = -(angleDeg * 0.017453292f)
            Offset(fixedX, fixedY) + Offset(
                x = cos(rad) * radius,
                y = sin(rad) * radius,
            )
        } else {
            anchor.value
        }
        // The clamp is replaced on every call, before selectPosition runs, with one built from the
        // current anchor and config states.
        state3.positionClamp = CenterRadiusLambda(anchor, config, 0)
        // notifyColorChanged(false) runs only when selectPosition returns true. The redraw counter
        // below is bumped either way.
        if (state3.selectPosition(target2)) {
            state3.notifyColorChanged(false)
        }
        // bump the counter so the picker is drawn again
        state3.redrawCounter.intValue++
    }

    private fun invoke10(p1: Any?): Unit {
        val askedBefore: Ref.BooleanRef = arg1 as Ref.BooleanRef
        val ax: ManagedActivityResultLauncher<String, *> = arg4 as ManagedActivityResultLauncher<String, *>
        val ctx: Context = arg2 as Context
        val p: DialogState = arg3 as DialogState
        val x1: Boolean = p1 as Boolean
        // When p1 is false and askedBefore is set, the user is sent to the app's system details
        // page and PermissionFlags records that; otherwise the READ_PHONE_STATE request is
        // launched. When p1 is true, a confirmation dialog is shown with ContextAction(ctx, 2) as
        // its action. askedBefore is only read here.
        if (!x1) {
            if (askedBefore.element) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addFlags(268435456)
                // The package URI makes the settings screen open on this app's own details.
                intent.data = Uri.parse("package:${ctx.packageName}")
                ctx.startActivity(intent)
                PermissionFlags.openedAppSettings = true
            } else {
                ax.launch(Manifest.permission.READ_PHONE_STATE)
            }
        } else {
            DialogState.show(
                p,
                "温馨提示",
                "确定前往关闭获取手机状态权限吗？关闭权限后可能会导致程序相关功能无法使用哦！",
                null,
                "取消",
                true,
                ContextAction(ctx, 2),
                228,
            )
        }
    }

    private fun invoke11(p1: Any?): Unit {
        val viewModel1: SelectionState = arg4 as SelectionState
        val state2: ListFooter = arg2 as ListFooter
        val s: String = arg3 as String
        val pos: Function1<String, Unit> = arg1 as Function1<String, Unit>
        val scope: LazyListScope = p1 as LazyListScope
        // Items are counted from the list as read now and keyed by position, since key is null.
        // Each item's content gets the same list, the string s and the callback pos.
        val entries: List<*> = viewModel1.items
        scope.items(count = entries.size, key = null, contentType = ListContentType(entries, 16), itemContent = composableLambdaInstance(802480018, true, SelectableItemContent(entries, s, pos)) as @Composable LazyItemScope.(Int) -> Unit)
        // Runs after items, so whatever the footer adds comes after the selectable rows.
        state2.addItems(scope)
    }

    private fun invoke12(p1: Any?): Unit {
        val state2: State<*> = arg1 as State<*>
        val callback: ServiceListCallbacks = arg4 as ServiceListCallbacks
        val service: ClickerService = arg2 as ClickerService
        val state3: State<*> = arg3 as State<*>
        val scope: LazyListScope = p1 as LazyListScope
        // Casts the state's current value; a value that is not a List throws ClassCastException.
        val list: List<*> = state2.value as List<*>
        scope.items(count = list.size, key = null, contentType = ListContentType(list, 19), itemContent = composableLambdaInstance(
            2039820996,
            true,
            ServiceItemContent(list, callback, service, state3),
        ) as @Composable LazyItemScope.(Int) -> Unit)
    }

    private fun invoke13(p1: Any?): Unit {
        val lv: NodeConfigState = arg1 as NodeConfigState
        val def: DecoratorDefine = arg4 as DecoratorDefine
        val config: NodeInputDefine = arg2 as NodeInputDefine
        val key: NodeEditor = arg3 as NodeEditor
        val value: String = p1 as String
        val fieldKey = config.key
        // The decorator is matched by equality with the three defines, then by field key. A
        // missing config starts from the define's newConfig(), and copy replaces only the mode
        // field for that key. For example, repeatDefine with key "interval" and value "x" stores
        // the old or new RepeatConfig with repeatIntervalMode = "x".
        if (def == delayDefine) {
            if (fieldKey == "preDelay") {
                val old = lv.getDelayConfig()
                lv.setDelayConfig((old ?: delayDefine.newConfig() as DelayConfig).copy(preDelayMode = value))
            } else if (fieldKey == "postDelay") {
                val old = lv.getDelayConfig()
                lv.setDelayConfig((old ?: delayDefine.newConfig() as DelayConfig).copy(postDelayMode = value))
            }
        } else if (def == timeoutDefine) {
            if (fieldKey == "timeout") {
                val old = lv.getTimeoutConfig()
                lv.setTimeoutConfig((old ?: timeoutDefine.newConfig() as TimeoutConfig).copy(timeoutMode = value))
            }
        } else if (def == repeatDefine) {
            when (fieldKey) {
                "times" -> {
                    val old = lv.getRepeatConfig()
                    lv.setRepeatConfig((old ?: repeatDefine.newConfig() as RepeatConfig).copy(repeatTimesMode = value))
                }

                "interval" -> {
                    val old = lv.getRepeatConfig()
                    lv.setRepeatConfig((old ?: repeatDefine.newConfig() as RepeatConfig).copy(repeatIntervalMode = value))
                }

                "until" -> {
                    val old = lv.getRepeatConfig()
                    lv.setRepeatConfig((old ?: repeatDefine.newConfig() as RepeatConfig).copy(repeatUntilMode = value))
                }

                "once" -> {
                    val old = lv.getRepeatConfig()
                    lv.setRepeatConfig((old ?: repeatDefine.newConfig() as RepeatConfig).copy(onceMode = value))
                }
            }
        }
        // Runs for every input, including a define or key that matched nothing, in which case the
        // node is updated and refreshed without any config change.
        key.updateNode(lv, true, false, false)
        key.refresh()
    }

    private fun invoke2(p1: Any?): Any? {
        // Branches 2, 3, 4, 5 and 7 only unpack their fields and forward them to a library
        // function, reading them in arg1, arg4, arg2, arg3 order with the receiver last.
        val pos: LazyLayoutPrefetchState = arg1 as LazyLayoutPrefetchState
        val cached: LazyLayoutItemContentFactory = arg4 as LazyLayoutItemContentFactory
        val cls: SubcomposeLayoutState = arg2 as SubcomposeLayoutState
        val flag: PrefetchScheduler = arg3 as PrefetchScheduler
        val cls2: DisposableEffectScope = p1 as DisposableEffectScope
        return LazyLayoutKt.e(pos, cached, cls, flag, cls2)
    }

    private fun invoke3(p1: Any?): Any? {
        val fieldState: LegacyTextFieldState = arg1 as LegacyTextFieldState
        val inputService: TextInputService = arg4 as TextInputService
        val value: TextFieldValue = arg2 as TextFieldValue
        val imeOptions: ImeOptions = arg3 as ImeOptions
        val x3: DisposableEffectScope = p1 as DisposableEffectScope
        return CoreTextFieldKt.k(fieldState, inputService, value, imeOptions, x3)
    }

    private fun invoke4(p1: Any?): Any? {
        val lv: State<*> = arg1 as State<*>
        val def: ContextMenuState = arg4 as ContextMenuState
        val state2: Function2<*, *, *> = arg2 as Function2<*, *, *>
        val state3: TextFieldSelectionState = arg3 as TextFieldSelectionState
        val scope: ContextMenuScope = p1 as ContextMenuScope
        return TextFieldSelectionStateKt.c(lv, def, state2, state3, scope)
    }

    private fun invoke5(p1: Any?): Any? {
        val canPaste: Function0<*> = arg1 as Function0<*>
        val onUpdate: Function0<*> = arg4 as Function0<*>
        val state2: TextFieldSelectionState = arg2 as TextFieldSelectionState
        val textToolbar: TextToolbarState = arg3 as TextToolbarState
        val cursor: TextContextMenuSession = p1 as TextContextMenuSession
        return TextFieldSelectionState_androidKt.g(canPaste, onUpdate, state2, textToolbar, cursor)
    }

    private fun invoke6(p1: Any?): Any? {
        val x1: Function1<*, *> = arg1 as Function1<*, *>
        val x2: Function0<*> = arg2 as Function0<*>
        val x3: Function0<*> = arg3 as Function0<*>
        val x4: Function1<*, *> = arg4 as Function1<*, *>
        // p1 is passed uncast, and here the fields go in plain arg1 to arg4 order.
        val p: Any? = p1
        return AnchoredDraggableState.Companion.b(x1, x2, x3, x4, p)
    }

    private fun invoke7(p1: Any?): Any? {
        val callback: Ref.BooleanRef = arg1 as Ref.BooleanRef
        val viewModel1: NavControllerImpl = arg4 as NavControllerImpl
        val dest: NavDestination = arg2 as NavDestination
        val savedState: Bundle? = arg3 as Bundle?
        val entry: NavBackStackEntry = p1 as NavBackStackEntry
        return NavControllerImpl.b(callback, viewModel1, dest, savedState, entry)
    }

    private fun invoke8(p1: Any?): Unit {
        val paymentStatus: PaymentViewModel = arg1 as PaymentViewModel
        val purchaseDetail: PublishInfo = arg4 as PublishInfo
        val launcher: kotlin.jvm.internal.f0_2 = arg2 as kotlin.jvm.internal.f0_2
        val s: Activity = arg3 as Activity
        val code: String = p1 as String
        // An empty code starts nothing. Otherwise the payment task runs in the view model's scope
        // through its loading runner, with a progress message and the activity, launcher and
        // publish info captured here.
        if (code.isNotEmpty()) {
            paymentStatus.loadingRunner.launchWithLoading(paymentStatus.viewModelScope, "支付中....", PayOrderTask(paymentStatus, purchaseDetail, code, launcher, s, null))
        }
    }

    private fun invoke9(p1: Any?): Unit {
        val list: List<*> = arg2 as List<*>
        val def: ItemActions = arg3 as ItemActions
        val onUpdate: Function1<*, *> = arg1 as Function1<*, *>
        val onDelete: Function1<*, *> = arg4 as Function1<*, *>
        val dynamicScope: LazyListScope = p1 as LazyListScope
        // Unlike the other list branches, this one supplies a key function built from the selector
        // and the list, so items are not keyed by position.
        val keySelector = ItemKeySelector(8)
        dynamicScope.items(count = list.size, key = ListKeyLambda(7, keySelector, list), contentType = ListContentType(list, 13), itemContent = composableLambdaInstance(2039820996, true, ListItemContent(list, def, onUpdate, onDelete, list)) as @Composable LazyItemScope.(Int) -> Unit)
        // A single footer item is added after the rows and is built with the onUpdate callback.
        dynamicScope.item(content = composableLambdaInstance(-686299827, true, FooterLambda(onUpdate, 5)) as @Composable LazyItemScope.() -> Unit)
    }
}
