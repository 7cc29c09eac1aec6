/*
 * A single one-argument function object that runs one of seven bodies chosen by kind. Each body
 * reads up to five captured values arg0..arg4 and the call argument p1, cast to the types that
 * body expects. Kinds 0 to 3 only forward everything to a static helper and return its result.
 * Kind 4 fills a lazy list, kind 5 copies a Component, kind 6 may start a payment, and every other
 * kind handles a size change for a color picker over a bitmap. A value stored under the wrong kind
 * fails with ClassCastException when invoke runs.
 */
package androidx.activity.compose

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldCursorKt
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl

import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Goods
import com.evdanix.app.zalnebex.data.model.UserCoupon

import app.ui.compose.ListItemGetter

import app.publish.ListItemContent

import ui.vip.PayOrderContinuation
import ui.vip.VipViewModel2

import app.ui.widgets.ColorPickerWidgets

import app.util.GalleryUtil

import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.d0_2
import kotlin.jvm.internal.f0_2

/**
 * kind is set once at construction, so one instance always runs the same body; what each arg slot
 * holds depends on that kind.
 */
class a_2 : (Any?) -> Any? {
    val kind: Int
    val arg0: Any?
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?
    val arg4: Any?

    constructor(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, kind: Int) {
        this.kind = kind
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
    }

    /**
     * Fixes kind to 5 and reorders the values: the first parameter lands in arg2, the second in
     * arg0 and the third in arg1. So in kind 5, s1 is the first constructor string and s2 the
     * second.
     */
    constructor(arg2: String, arg0: String, arg1: List<*>, arg3: List<*>, arg4: List<*>) : this(arg0, arg1, arg2, arg3, arg4, 5)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return ActivityResultRegistryKt.b(arg0 as ActivityResultLauncherHolder, arg1 as ActivityResultRegistry, arg2 as String, arg3 as ActivityResultContract<*, *>, arg4 as State<*>, p1 as DisposableEffectScope)
            }
            1 -> {
                return TextFieldCursorKt.a(arg0 as CursorAnimationState, arg1 as OffsetMapping, arg2 as TextFieldValue, arg3 as LegacyTextFieldState, arg4 as Brush, p1 as ContentDrawScope)
            }
            2 -> {
                return AndroidLegacyPlatformTextInputServiceAdapter.a(arg0 as TextFieldValue, arg1 as AndroidLegacyPlatformTextInputServiceAdapter, arg2 as ImeOptions, arg3 as Function1<*, *>, arg4 as Function1<*, *>, p1 as LegacyTextInputMethodRequest)
            }
            3 -> {
                return NavControllerImpl.i(
                    arg0 as b0_2, arg1 as List<*>, arg2 as d0_2, arg3 as NavControllerImpl, arg4 as Bundle, p1 as NavBackStackEntry
                )
            }
            4 -> {
                val reservedPeers = arg0 as List<*>
                val items = arg1 as Function1<*, *>
                val applier = arg2 as Function2<*, *, *>
                val layoutNonEmpty = arg3 as GalleryUtil
                val itemInventory = arg4 as Context
                p1 as LazyListScope
                // One row per list entry with no key; each row's content receives the items
                // function and the same list.
                p1.items(reservedPeers.size, null, ListItemGetter(reservedPeers, 5), ComposableLambdaKt.composableLambdaInstance(2039820996, true, ListItemContent(items, 1, reservedPeers)))
                // Offer an extra trailing item while fewer than five entries exist
                if (reservedPeers.size < 5) {
                    // Example: with three entries the list shows four rows, the last being this
                    // extra item; with five or more entries there is no extra row.
                    p1.item(null, null, ComposableLambdaKt.composableLambdaInstance(-1633430597, true, androidx.compose.material3.carousel.a_2(5, applier, layoutNonEmpty, itemInventory)))
                }
                return Unit
            }
            5 -> {
                val s1 = arg2 as String
                val s2 = arg0 as String
                val list1 = arg1 as List<*>
                val list2 = arg3 as List<*>
                val list3 = arg4 as List<*>
                // The mask 3865 has bits 0, 3, 4 and 8 to 11 set, so those positions keep the
                // receiver's values and the nulls and falses passed there are ignored. Only
                // positions 1, 2, 5, 6 and 7 take the two strings and three lists.
                return Component.`copy$default`(p1 as Component, null, s1, s2, null, null, list1, list2, list3, null, false, false, false, 3865, null)
            }
            6 -> {
                val viewModel = arg0 as VipViewModel2
                val goods = arg1 as Goods
                val coupon = arg2 as UserCoupon
                val ref = arg3 as f0_2
                val activity = arg4 as Activity
                p1 as String
                // An empty string does nothing. Any other value starts the payment through the
                // view model's loading runner in its viewModelScope, passing the string on to the
                // continuation.
                if (p1.length != 0) {
                    viewModel.loadingRunner.launch(viewModel.viewModelScope, "支付中...", PayOrderContinuation(viewModel, goods, p1, coupon, ref, activity, null))
                }
                return Unit
            }
            else -> {
                val s = arg0 as Bitmap
                val carouselIndex = arg1 as Function2<Any?, Any?, *>
                val pageHash = arg2 as MutableState<IntSize>
                val offsetState = arg3 as MutableState<*>
                // Stored before picking, so pickColorAt uses the new size together with the last
                // stored offset.
                pageHash.value = p1 as IntSize
                val poolIndex = ColorPickerWidgets.pickColorAt(
                    offsetState.value as Offset,
                    pageHash.value, s
                )
                val _offset = poolIndex.first as IntOffset
                val _color = poolIndex.second as Color
                val showIndex = arg4 as MutableState<Boolean>
                // True for dark colors: black has luminance 0 and gives true, white has luminance
                // 1 and gives false.
                showIndex.value = _color.luminance() <= 0.5f
                // The callback receives the picked offset and color only after both states have
                // been updated.
                carouselIndex.invoke(_offset, _color)
                return Unit
            }
        }
    }
}
