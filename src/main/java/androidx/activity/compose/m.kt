/*
 * A two-argument composable function object whose kind picks the body. p0 is always the Composer
 * and p1 the changed flags, though kind 2 ignores p1 and builds its flags from key. Kinds 0 and 1
 * forward block, key and both arguments to static helpers, and kind 2 renders a dialog action row.
 * Kinds 3, 4, 5 and the rest each draw an outlined button that keeps a Boolean state and a click
 * action across recompositions. These button kinds differ only in trace key, action code, enabled
 * handling and content variant.
 */
package androidx.activity.compose

import android.os.Build

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp

import app.publish.StateSetterAction

import app.ui.others.DialogActions

import settings.DropdownButtonContent
import settings.DropdownSdkContent

/**
 * key is an Int carried into every body: it serves as flags in kind 2 and as a content argument in
 * the button kinds.
 */
class m : (Any?, Any?) -> Any? {
    val kind: Int
    val key: Int
    val block: Function1<*, *>

    constructor(key: Int, block: Function1<*, *>, kind: Int) {
        this.kind = kind
        this.key = key
        this.block = block
    }

    /**
     * Gives the same result as the first constructor with the first two parameters swapped; the
     * argument order alone decides which one is called.
     */
    constructor(block: Function1<*, *>, key: Int, kind: Int) {
        this.kind = kind
        this.block = block
        this.key = key
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                // Both ReportDrawn kinds pass block, key, the composer and the flags straight
                // through and return the helper's result.
                return ReportDrawnKt.c(block, key, composer, changed)
            }
            1 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                return ReportDrawnKt.g(block, key, composer, changed)
            }
            2 -> {
                val composer = p0 as Composer
                // Sets bit 0 of key before normalising it with updateChangedFlags. This is the
                // same bit the button kinds pass to shouldExecute as the force flag.
                DialogActions.Content(block, composer, RecomposeScopeImplKt.updateChangedFlags(key or 1))
                return Unit
            }
            3 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                // Low two bits equal to 2 mean the inputs are reported unchanged. Example: changed
                // 2 gives (false, 0), so the composer may skip to the else branch, while changed 0
                // gives (true, 0) and changed 3 gives (true, 1), and both of those run the body.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1116706889, changed, -1,
                            "com.evdanix.app.zalnebex.ui.settings.CommonFragment.<anonymous> (SettingsFragment.kt:315)")
                    }
                    // Remembered slots are read by position. The slot is Empty only on the first
                    // composition, when a new false state is stored; later passes get the same
                    // state back, so the state read must stay before the click read.
                    var rememberedState = composer.rememberedValue()
                    val companion = Composer.Companion
                    if (rememberedState == companion.Empty) {
                        rememberedState = mutableStateOf(false)
                        composer.updateRememberedValue(rememberedState)
                    }
                    val state = rememberedState as MutableState<Boolean>
                    var rememberedClick = composer.rememberedValue()
                    if (rememberedClick == companion.Empty) {
                        // Built once and bound to that state, so every recomposition hands the
                        // button the same action object.
                        rememberedClick = StateSetterAction(state, 23)
                        composer.updateRememberedValue(rememberedClick)
                    }
                    val onClick = rememberedClick as Function0<*>
                    // Gives 24 dp start, 12 dp end and 8 dp top and bottom padding.
                    val start = Dp(24f)
                    val end = Dp(12f)
                    val vertical = 8f
                    // The default mask 382 has bits 1 to 6 and 8 set, so modifier, enabled, shape,
                    // colors, elevation, border and interaction source use their defaults. The
                    // false passed as enabled is therefore replaced by the default; only onClick,
                    // the padding and the content are taken from here.
                    ButtonKt.OutlinedButton(onClick, null, false, null, null, null, null,
                        PaddingValues(start, Dp(vertical), end, Dp(vertical)), null,
                        ComposableLambdaKt.rememberComposableLambda(1540381627, true,
                            DropdownButtonContent(key, state, block, 2), composer, 54), composer, 805306374, 382)
                    // Closes the trace section opened above, and only when tracing is running,
                    // matching the start call.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Skipping keeps the previous output, and the remembered state and action are
                    // left untouched.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(722303050, changed, -1,
                            "com.evdanix.app.zalnebex.ui.settings.CommonFragment.<anonymous> (SettingsFragment.kt:344)")
                    }
                    var rememberedState = composer.rememberedValue()
                    val companion = Composer.Companion
                    if (rememberedState == companion.Empty) {
                        rememberedState = mutableStateOf(false)
                        composer.updateRememberedValue(rememberedState)
                    }
                    val state = rememberedState as MutableState<Boolean>
                    // The button is disabled from API level 36 on
                    val z = Build.VERSION.SDK_INT >= 36
                    var rememberedClick = composer.rememberedValue()
                    if (rememberedClick == companion.Empty) {
                        rememberedClick = StateSetterAction(state, 25)
                        composer.updateRememberedValue(rememberedClick)
                    }
                    val onClick = rememberedClick as Function0<*>
                    val start = Dp(24f)
                    val end = Dp(12f)
                    val vertical = 8f
                    // Mask 378 is 382 without bit 2, so unlike the other button kinds the enabled
                    // value !z is actually used. z is also passed to the content.
                    ButtonKt.OutlinedButton(onClick, null, !z, null, null, null, null,
                        PaddingValues(start, Dp(vertical), end, Dp(vertical)), null,
                        ComposableLambdaKt.rememberComposableLambda(1145977788, true,
                            DropdownSdkContent(z, key, state, block), composer, 54), composer, 805306374, 378)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(327899211, changed, -1,
                            "com.evdanix.app.zalnebex.ui.settings.CommonFragment.<anonymous> (SettingsFragment.kt:377)")
                    }
                    var rememberedState = composer.rememberedValue()
                    val companion = Composer.Companion
                    if (rememberedState == companion.Empty) {
                        rememberedState = mutableStateOf(false)
                        composer.updateRememberedValue(rememberedState)
                    }
                    val state = rememberedState as MutableState<Boolean>
                    var rememberedClick = composer.rememberedValue()
                    if (rememberedClick == companion.Empty) {
                        // Action code 21 and content variant 0 set this button apart from kind 3,
                        // which uses 23 and variant 2.
                        rememberedClick = StateSetterAction(state, 21)
                        composer.updateRememberedValue(rememberedClick)
                    }
                    val onClick = rememberedClick as Function0<*>
                    val start = Dp(24f)
                    val end = Dp(12f)
                    val vertical = 8f
                    ButtonKt.OutlinedButton(onClick, null, false, null, null, null, null,
                        PaddingValues(start, Dp(vertical), end, Dp(vertical)), null,
                        ComposableLambdaKt.rememberComposableLambda(751573949, true,
                            DropdownButtonContent(key, state, block, 0), composer, 54), composer, 805306374, 382)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-66504628, changed, -1,
                            "com.evdanix.app.zalnebex.ui.settings.CommonFragment.<anonymous> (SettingsFragment.kt:408)")
                    }
                    var rememberedState = composer.rememberedValue()
                    val companion = Composer.Companion
                    if (rememberedState == companion.Empty) {
                        rememberedState = mutableStateOf(false)
                        composer.updateRememberedValue(rememberedState)
                    }
                    val state = rememberedState as MutableState<Boolean>
                    var rememberedClick = composer.rememberedValue()
                    if (rememberedClick == companion.Empty) {
                        // Action code 22 and content variant 1. The rest of the setup matches
                        // kinds 3 and 5, so a change to the shared layout must be made in each of
                        // the four button branches.
                        rememberedClick = StateSetterAction(state, 22)
                        composer.updateRememberedValue(rememberedClick)
                    }
                    val onClick = rememberedClick as Function0<*>
                    val start = Dp(24f)
                    val end = Dp(12f)
                    val vertical = 8f
                    ButtonKt.OutlinedButton(onClick, null, false, null, null, null, null,
                        PaddingValues(start, Dp(vertical), end, Dp(vertical)), null,
                        ComposableLambdaKt.rememberComposableLambda(357170110, true,
                            DropdownButtonContent(key, state, block, 1), composer, 54), composer, 805306374, 382)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
