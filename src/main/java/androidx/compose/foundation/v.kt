/*
 * Backs five three-argument composable callbacks with one class. Tags 0 to 2 forward the captured
 * flag and values, plus the modifier, composer and changed flags, to clickable, toggleable and
 * text-field-scroll helpers, while the remaining branches emit UI inline. Tag 3 draws two dropdown
 * menu items whose click handlers are remembered in composer slots and rebuilt when their callback
 * changes. Any other tag draws a label, an arrow icon and a dropdown menu driven by the expanded
 * state in c. Both inline branches skip their body when shouldExecute returns false.
 */
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.selection.ToggleableKt
import androidx.compose.foundation.text.TextFieldScrollKt
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDownKt
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.carousel.a_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import ha.ActionCallback
import ha.NoValue
import ui.editor.canvas.ClickHandler
import ui.editor.canvas.ComposableSingletons
import app.editor.edit.DismissLambda

class v : Function3<Any?, Any?, Any?, Any?> {
    @JvmField val a: Int
    @JvmField val d: Any?
    @JvmField val b: Boolean
    @JvmField val e_3: Any?
    @JvmField val c: Any?

    constructor(c: MutableState<*>, d: Function0<*>, e_3: Function0<*>, b: Boolean) {
        this.a = 3
        this.d = d
        this.b = b
        this.e_3 = e_3
        this.c = c
    }

    constructor(e_3: Any?, b: Boolean, c: Any?, d: Any?, a: Int) {
        this.a = a
        this.e_3 = e_3
        this.b = b
        this.c = c
        this.d = d
    }

    /**
     * Both general constructors take the tag last; this one differs from the one above only in
     * parameter order and in typing d.
     */
    constructor(b: Boolean, e_3: Any?, c: Any?, d: ActionCallback?, a: Int) {
        this.a = a
        this.b = b
        this.e_3 = e_3
        this.c = c
        this.d = d
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every branch casts the third argument to Int and either passes it on or tests it as the
        // changed flags.
        val changedFlags = p3 as Int
        when (this.a) {
            0 -> return ClickableKt.b(this.b, this.e_3 as String?, this.c as Role?, this.d as () -> Unit, p1 as Modifier, p2 as Composer, changedFlags)
            1 -> return ToggleableKt.a(this.e_3 as ToggleableState, this.b, this.c as Role?, this.d as () -> Unit, p1 as Modifier, p2 as Composer, changedFlags)
            2 -> return TextFieldScrollKt.b(this.e_3 as TextFieldScrollerPosition, this.b, this.c as OverscrollEffect?, this.d as MutableInteractionSource?, p1 as Modifier, p2 as Composer, changedFlags)
            3 -> {
                val onFirstItemClick = this.d as Function0<*>
                val onSecondItemClick = this.e_3 as Function0<*>
                val expanded = this.c as MutableState<*>
                p1 as ColumnScope
                val composer = p2 as Composer
                // The first argument is false only when, of the bits in 0x11, exactly 0x10 is set:
                // flags 16 give false, while flags 0, 1 and 17 give true. The low bit is passed
                // separately.
                if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Start and end are each guarded by isTraceInProgress, so the trace wraps
                        // only the executed body.
                        ComposerKt.traceEventStart(944681554, changedFlags, -1,
                                "com.evdanix.app.zalnebex.services.ui.editor.canvas.NodeBarWrapper.<anonymous>.<anonymous>.<anonymous> (NodeBar.kt:414)")
                    }
                    // The handler is rebuilt when the first callback changes or the slot is still
                    // empty; otherwise the remembered instance is reused, so the item receives the
                    // same lambda across recompositions.
                    val changed = composer.changed(onFirstItemClick)
                    var remembered: Any? = composer.rememberedValue()
                    if (changed || remembered == Composer.Empty) {
                        remembered = ClickHandler(onFirstItemClick, expanded, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    // The first item's enabled flag comes from b, while the second item below is
                    // always enabled.
                    AndroidMenu_androidKt.DropdownMenuItem(ComposableSingletons.firstItemText, remembered as () -> Unit, null, null, null, this.b, null,
                            null, null, composer, 6, 476)
                    // This remember reads the next slot, so the two changed and remember sequences
                    // must keep this order for recomposition to match each slot to its value.
                    val changed2 = composer.changed(onSecondItemClick)
                    var remembered2: Any? = composer.rememberedValue()
                    if (changed2 || remembered2 == Composer.Empty) {
                        remembered2 = ClickHandler(onSecondItemClick, expanded, 6)
                        composer.updateRememberedValue(remembered2)
                    }
                    AndroidMenu_androidKt.DropdownMenuItem(ComposableSingletons.secondItemText, remembered2 as () -> Unit, null, null, null, true,
                            null, null, null, composer, 6, 476)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return NoValue.INSTANCE
            }
            else -> {
                val markerKeys = this.e_3 as MarkerKeys
                val expanded = this.c as MutableState<*>
                val onSelect = this.d as Function1<*, *>
                p1 as RowScope
                val composer = p2 as Composer
                if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(980628322, changedFlags, -1,
                                "com.evdanix.app.zalnebex.services.ui.editor.edit.EditComponent.MarkerTag.<anonymous>.<anonymous> (ComponentsDialog.kt:726)")
                    }
                    // Shows the selected type's label when b is true, and a fixed placeholder text
                    // otherwise.
                    TextKt.Text_Nvy7gAk(if (this.b) markerKeys.type.label else "选择类型", null, 0L, null, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                    IconKt.Icon_ww6aTOc(ArrowDropDownKt.getArrowDropDown(Icons.Outlined), null, null, 0L,
                            composer, 48, 12)
                    // Reading expanded during composition subscribes this scope, so changing its
                    // value recomposes and opens or closes the menu.
                    val isExpanded = expanded.value as Boolean
                    // Only an empty slot triggers creation, so the dismiss handler built from
                    // expanded on the first pass is kept for later passes.
                    var remembered: Any? = composer.rememberedValue()
                    if (remembered == Composer.Empty) {
                        remembered = DismissLambda(expanded, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    // The menu body is a composable lambda remembered under its own key and built
                    // from the marker keys, onSelect and expanded.
                    AndroidMenu_androidKt.DropdownMenu_IlH_yew(isExpanded, remembered as () -> Unit, null, 0L, null, null,
                            null, 0L, 0.0f, 0.0f, null,
                            ComposableLambdaKt.rememberComposableLambda(1558886237, true,
                                    a_2(18, markerKeys, onSelect, expanded), composer, 54), composer, 48,
                            48, 2044)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // On a skip, skipToGroupEnd leaves the previous output and remembered slots in
                    // place.
                    composer.skipToGroupEnd()
                }
                return NoValue.INSTANCE
            }
        }
    }
}
