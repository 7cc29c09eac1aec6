/*
 * Implements a single three-argument function object whose behaviour is fixed by the integer kind
 * given at construction. invoke casts the captured object and its three arguments to the types
 * that kind expects. It then does one of three things: emits a piece of Compose UI, forwards to
 * another call, or reports a Throwable to a callback. For the UI kinds, p1 is the receiver scope,
 * p2 the Composer and p3 the packed change flags. All UI kinds except 6 test those flags and may
 * skip; otherwise they build layout nodes and remembered callbacks keyed on the captured object.
 * Kinds 17, 18 and 19 are split into private methods that read captured the same way.
 */
package app.actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowCircleDownKt
import androidx.compose.material.icons.outlined.ErrorOutlineKt
import androidx.compose.material.icons.outlined.InfoKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavType
import androidx.navigation.serialization.RouteBuilder
import androidx.navigation.serialization.RouteSerializerKt

import app.ads2.AdHelper
import app.callbacks.UiCallback
import app.compose.ComposeNodeHelper
import app.editor.edit.ActionLambdas
import app.editor.edit.ComponentLambdas
import app.editor.edit.ComposeLambda
import app.editor.edit.EditScriptArgs
import app.editor.edit.EmptyStateContent
import app.editor.edit.NameInputHandler
import app.editor.edit.ScriptArgClick
import app.editor.edit.ScriptArgLambda2
import app.editor.edit.ScriptArgs
import app.editor.edit.SelectAppLambdas
import app.editor.edit.SelectAppPage
import app.editor.edit.SelectComponentContent
import app.editor.edit.SelectComponentView
import app.editor.edit.SelectImageDialog
import app.editor.edit.SelectScriptPage
import app.editor.edit.ValueChangeHandler
import app.editor.edit.VariantEditDialog
import app.editor.edit.VariantsDialog
import app.editor.edit.VariantsDialogAction
import app.publish2.ActionHandler
import app.ui.TextContentLambda
import app.ui.compose.CallbackInvoker
import app.ui.compose.HomeActionState
import settings.SwitchAction
import app.ui.others.HelpItem
import app.ui.others.PreviewLambdas2
import app.ui.widgets.EmojiIcons
import app.ui.widgets.LazyLoader
import app.ui.widgets.PointerHandler
import app.ui.widgets.ScrollTopController
import app.ui.widgets.SelectFolderIconDialog
import app.ui.widgets.SpaceDivider

import com.evdanix.app.zalnebex.core.node.NodeDefine
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Tutorial

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope

// Composable bodies and callbacks selected by [kind], each working on [captured].
class ContentLambda(
    val captured: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    // Kind 2 handler for the given lock; the second argument is not kept.
    constructor(lock: ce.c, waiter: ce.b) : this(lock, 2)

    /**
     * Every kind except 1 returns Unit; kind 1 returns whatever d returns. Each `as` cast throws
     * ClassCastException when captured or an argument does not have the type its kind expects. For
     * example, kind 4 built around a String fails on its first line instead of drawing anything.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only kinds 8 and 10 use this, as the context of the coroutine scope they remember for
        // tap handling.
        val context = EmptyCoroutineContext
        val unit = Unit
        val target: Any? = captured
        // Kinds 0 through 19 are matched explicitly; any other value, negative ones included,
        // falls to the else branch and is treated as an error callback.
        when (kind) {
            0 -> {
                // Kind 0 draws the label of the copy button in RunErrorDialog; the row scope in p1
                // is cast but not used.
                val dialog = target as RunErrorDialog
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                // `(x and 0x11) == 16 == false` reads as `(x and 0x11) != 16`. With flags 16 the
                // masked value is 16, so the composer is told nothing changed and may skip. With
                // 17 or 0 it is told to run. Bit 0 of the flags is passed on separately.
                if (composer.shouldExecute((intValue and 0x11) == 16 == false, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1329273147, intValue, -1,
                            "com.evdanix.app.zalnebex.services.ui.task.RunErrorDialog.ContentView.<anonymous> (RunErrorDialog.kt:69)",
                        )
                    }
                    // The label depends on dialog.pressed: the first string while it holds true,
                    // the second otherwise. Because the value is read during composition, a change
                    // to pressed recomposes only this lambda.
                    TextKt.Text_Nvy7gAk(
                        if (dialog.pressed.value as Boolean) "已复制" else "复制错误信息",
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // On a skip, the composer jumps over this group and keeps the Text already
                    // emitted, so the label stays as it was last drawn.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                // Kind 1 is not UI; it passes the captured RouteBuilder and the three arguments,
                // cast to Int, String and NavType, to d and returns its result unchanged.
                return RouteSerializerKt.d(
                    target as RouteBuilder<*>,
                    p1 as Int,
                    p2 as String,
                    p3 as NavType<*>,
                )
            }
            2 -> {
                // Kind 2 takes no arguments of its own; p1, p2 and p3 are ignored.
                val lock = target as ce.c
                // h is cleared for this lock before f is called, and that order is kept here.
                ce.c.h.set(lock, null)
                // f receives null, as the field above does; the Unit below is the only result a
                // caller gets.
                lock.f(null)
                return unit
            }
            3 -> {
                // Kind 3 ignores all three arguments and only calls b on the captured object.
                val semaphore = target as ce.h_2
                semaphore.b()
                return unit
            }
            4 -> {
                // Kind 4 draws the content of a home action button: an icon above a label, centred
                // in a column.
                val action = target as HomeActionState
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            242713947, intValue, -1,
                            "com.evdanix.app.zalnebex.ui.main.HomeAction.<anonymous> (HomeAction.kt:46)",
                        )
                    }
                    // With the default mask 1 the fraction parameter is left at its default, so
                    // the column fills all the size its parent allows.
                    val modifier = SizeKt.`fillMaxSize$default`(
                        Modifier.Companion,
                        0.0f,
                        1,
                        null,
                    )
                    val alignment = Alignment.Companion
                    val centerHorizontally = alignment.CenterHorizontally
                    // Children are spaced 8dp apart and, as a group, centred vertically;
                    // horizontally each is centred by the alignment from the line above.
                    val verticalArrangement = Arrangement.spacedBy_D5KLDUw_2(Dp.constructor_impl(8f), alignment.CenterVertically)
                    // The 54 passed here tells the measure policy that both the arrangement and
                    // the alignment are stable, so it can be cached instead of rebuilt on every
                    // recomposition.
                    val policy = ColumnKt.columnMeasurePolicy(verticalArrangement, centerHorizontally, composer, 54)
                    // The composite key hash is folded from Long to Int; the node stores it so
                    // saved state inside the column stays tied to this position in the tree.
                    val hashCode = java.lang.Long.hashCode(
                        ComposablesKt.getCurrentCompositeKeyHashCode(
                            composer,
                            0,
                        ),
                    )
                    val localMap = composer.currentCompositionLocalMap
                    // Materializing resolves any composed modifiers against this composer before
                    // the modifier is set on the node.
                    val modifierMaterializeModifier = ComposedModifierKt.materializeModifier(
                        composer,
                        modifier,
                    )
                    val companion = ComposeUiNode.Companion
                    val nodeConstructor = companion.Constructor
                    // A node can only be emitted through an applier; invalidApplier stops
                    // composition with an error instead of emitting into nothing.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // startReusableNode must be matched by the endNode below; everything emitted
                    // in between becomes a child of this column.
                    composer.startReusableNode()
                    // On first composition a new layout node is created; on later passes the
                    // existing node is reused and only its properties are updated.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    // The measure policy and composition locals are written first, and the
                    // materialized modifier and key hash second, onto the same node through one
                    // updater.
                    ComposeNodeHelper.applyMeasurePolicy(companion, updater, policy, updater, localMap)
                    Updater.set_impl_2(updater, modifierMaterializeModifier, ComposeNodeHelper.applyKeyHash(companion, updater, hashCode, updater))
                    // The column scope instance is fetched but never used; the icon and text below
                    // are emitted directly as children.
                    val instance = ColumnScopeInstance
                    // The icon has no content description, so accessibility services get nothing
                    // from it; the text below carries the label.
                    IconKt.Icon_ww6aTOc(action.icon, null, null, 0L, composer, 48, 12)
                    // labelLarge is read from the current MaterialTheme, so a change of theme
                    // restyles the label.
                    val labelLarge = MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).labelLarge
                    TextKt.Text_Nvy7gAk(action.text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelLarge, composer, 0, 0, 131070)
                    // Closes the column node opened by startReusableNode; without it, later
                    // siblings would be nested inside the column.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                // Kind 5 draws a centred OutlinedButton in a lazy list item and calls the captured
                // Function1 when it is pressed.
                val onClick = target as Function1<*, *>
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -686299827, intValue, -1,
                            "com.evdanix.app.zalnebex.ui.others.FolderManageWrapper.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FolderManage.kt:129)",
                        )
                    }
                    // Mask 1 leaves horizontal padding at its default of zero, so the box spans
                    // the full width with 16dp above and below.
                    val modifier = PaddingKt.`padding_VpY3zN4$default`(
                        SizeKt.`fillMaxWidth$default`(
                            Modifier.Companion,
                            0.0f,
                            1,
                            null,
                        ),
                        0.0f,
                        Dp.constructor_impl(16f),
                        1,
                        null,
                    )
                    // maybeCachedBoxMeasurePolicy with Center and propagateMinConstraints false
                    // can reuse one shared policy instead of building a new one.
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(
                        Alignment.Companion.Center,
                        false,
                    )
                    val hashCode = java.lang.Long.hashCode(
                        ComposablesKt.getCurrentCompositeKeyHashCode(
                            composer,
                            0,
                        ),
                    )
                    val localMap = composer.currentCompositionLocalMap
                    val modifierMaterializeModifier = ComposedModifierKt.materializeModifier(
                        composer,
                        modifier,
                    )
                    val companion = ComposeUiNode.Companion
                    val nodeConstructor = companion.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    ComposeNodeHelper.applyMeasurePolicy(companion, updater, policy, updater, localMap)
                    Updater.set_impl_2(updater, modifierMaterializeModifier, ComposeNodeHelper.applyKeyHash(companion, updater, hashCode, updater))
                    val instance = BoxScopeInstance
                    // changed compares by equality, not identity; an equal but different function
                    // object keeps the old CallbackInvoker.
                    val composerChanged = composer.changed(onClick)
                    var rememberedValue = composer.rememberedValue()
                    // The invoker is rebuilt only when onClick changed or the slot is empty on
                    // first composition. Otherwise the same instance is reused, so the button sees
                    // a stable onClick and can skip.
                    if (composerChanged || rememberedValue == Composer.Companion.Empty) {
                        rememberedValue = CallbackInvoker(onClick, 5)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // The button content is the shared PreviewLambdas2.lambdaThree, so this item
                    // decides only the click action, not what the button shows.
                    ButtonKt.OutlinedButton(rememberedValue as Function0<Unit>, null, false, null, null, null, null, null, null, PreviewLambdas2.lambdaThree, composer, 805306368, 510)
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            6 -> {
                // Kind 6 lays out a column of HelpItem rows, one per entry in the captured list;
                // each entry must be a Tutorial or the cast in the loop fails.
                val tutorials = target as List<*>
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                // Unlike the other UI kinds, this one has no skip check; the column and every item
                // are emitted on each call.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -529194101, intValue, -1,
                        "com.evdanix.app.zalnebex.ui.others.HelpPart.<anonymous>.<anonymous> (Help.kt:172)",
                    )
                }
                // Mask 2 leaves vertical padding at zero; only 12dp is added left and right.
                val modifier = PaddingKt.`padding_VpY3zN4$default`(
                    Modifier.Companion,
                    Dp.constructor_impl(12f),
                    0.0f,
                    2,
                    null,
                )
                val centerHorizontally = Alignment.Companion.CenterHorizontally
                // The 48 tells the policy that the alignment argument is stable; Arrangement.Top
                // needs no spacing value.
                val policy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
                val hashCode = java.lang.Long.hashCode(
                    ComposablesKt.getCurrentCompositeKeyHashCode(
                        composer,
                        0,
                    ),
                )
                val localMap = composer.currentCompositionLocalMap
                val modifierMaterializeModifier = ComposedModifierKt.materializeModifier(
                    composer,
                    modifier,
                )
                val companion = ComposeUiNode.Companion
                val nodeConstructor = companion.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                val updater = Updater.constructor_impl(composer)
                ComposeNodeHelper.applyMeasurePolicy(companion, updater, policy, updater, localMap)
                Updater.set_impl_2(updater, modifierMaterializeModifier, ComposeNodeHelper.applyKeyHash(companion, updater, hashCode, updater))
                val instance = ColumnScopeInstance
                // The loop sits in its own replace group so that a change in list length replaces
                // the whole group, rather than misaligning slots after it.
                composer.startReplaceGroup(-1682382811)
                // An empty list produces a column node with no children; items are drawn in list
                // order, with no key per item.
                for (tutorial in tutorials) {
                    HelpItem(tutorial as Tutorial, composer, 0)
                }
                // Must close the group opened before the loop before endNode closes the column, or
                // group and node nesting would not match.
                composer.endReplaceGroup()
                composer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                return unit
            }
            7 -> {
                // Kind 7 draws one IconButton per emoji in EmojiIcons.emojis inside a flow row,
                // outlining the one that matches dialog.icon.
                val dialog = target as SelectFolderIconDialog
                val scope = p1 as FlowRowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1662141228, intValue, -1,
                            "com.evdanix.app.zalnebex.ui.widgets.EditFolderDialog.SelectFolderIcon.ContentView.<anonymous> (EditFolderDialog.kt:142)",
                        )
                    }
                    for (emoji in EmojiIcons.emojis) {
                        // The border is built only for the emoji equal to dialog.icon, so at most
                        // one button is outlined if the list holds no duplicates.
                        val modifier = if (dialog.icon == emoji) {
                            // Each branch opens a replace group with its own key, so switching an
                            // emoji between selected and unselected swaps the group rather than
                            // reusing slots of the other shape.
                            composer.startReplaceGroup(-1801299882)
                            // A 1dp border in the theme outline colour, clipped to a circle so it
                            // hugs the round icon button.
                            val borderModifier = BorderKt.border_xT4_qwU(
                                Modifier.Companion,
                                Dp.constructor_impl(1f),
                                MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOutline_0d7_KjU(),
                                RoundedCornerShapeKt.getCircleShape(),
                            )
                            composer.endReplaceGroup()
                            borderModifier
                        } else {
                            // The unselected branch opens and closes an empty group so the slot
                            // table keeps the same group structure as the selected branch.
                            composer.startReplaceGroup(-1801296148)
                            composer.endReplaceGroup()
                            Modifier.Companion
                        }
                        // `or` does not short-circuit, so both changedInstance and changed run on
                        // every pass. Each keeps its own slot in step, even when the first already
                        // reports a change.
                        val composerChangedInstance = composer.changedInstance(dialog) or composer.changed(emoji)
                        var composerRememberedValue = composer.rememberedValue()
                        if (composerChangedInstance || composerRememberedValue == Composer.Companion.Empty) {
                            // SwitchAction is built from the value 5, the dialog and this emoji.
                            // These remembered slots are laid out by loop position, so a reordered
                            // emoji list recreates the callbacks for the positions that moved.
                            composerRememberedValue = SwitchAction(5, dialog, emoji)
                            composer.updateRememberedValue(composerRememberedValue)
                        }
                        // The button content is a remembered composable lambda around
                        // TextContentLambda for this emoji. The key and the 54 flags let it be
                        // reused across recompositions while tracking emoji changes.
                        IconButtonKt.IconButton(composerRememberedValue as Function0<Unit>, modifier, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-47508922, true, TextContentLambda(emoji, 7), composer, 54), composer, 1572864, 60)
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                // Kind 8 draws the footer of a paged list from a LazyLoader: a spinner while
                // loading, an end marker when nothing more can load, or an icon and tappable
                // status text.
                val loader = target as LazyLoader
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -150956996, intValue, -1,
                            "com.evdanix.app.zalnebex.ui.widgets.LoadMore.listItem.<anonymous> (LoadMore.kt:78)",
                        )
                    }
                    // Mask 1 keeps horizontal padding at zero; the row spans the full width with
                    // 8dp above and below.
                    val modifier = PaddingKt.`padding_VpY3zN4$default`(
                        SizeKt.`fillMaxWidth$default`(
                            Modifier.Companion,
                            0.0f,
                            1,
                            null,
                        ),
                        0.0f,
                        Dp.constructor_impl(8f),
                        1,
                        null,
                    )
                    val alignment = Alignment.Companion
                    val centerVertically = alignment.CenterVertically
                    // The row items sit 8dp apart and are centred horizontally as a group; each is
                    // centred vertically by the row policy below.
                    val horizontalArrangement = Arrangement.spacedBy_D5KLDUw(Dp.constructor_impl(8f), alignment.CenterHorizontally)
                    val policy = RowKt.rowMeasurePolicy(horizontalArrangement, centerVertically, composer, 54)
                    val hashCode = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val localMap = composer.currentCompositionLocalMap
                    val modifierMaterializeModifier = ComposedModifierKt.materializeModifier(
                        composer,
                        modifier,
                    )
                    val companion = ComposeUiNode.Companion
                    val nodeConstructor = companion.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    ComposeNodeHelper.applyMeasurePolicy(companion, updater, policy, updater, localMap)
                    Updater.set_impl_2(updater, modifierMaterializeModifier, ComposeNodeHelper.applyKeyHash(companion, updater, hashCode, updater))
                    val instance = RowScopeInstance
                    val loading = loader.loading
                    val canRetry = loader.canRetry
                    // loading is checked first, so a loader that is loading and also cannot retry
                    // still shows the spinner.
                    if (loading.value as Boolean) {
                        // Each of the three branches has its own replace-group key, so switching
                        // state replaces the footer content instead of reusing slots laid out for
                        // another branch.
                        composer.startReplaceGroup(789895426)
                        val indicatorModifier = SizeKt.size_3ABfNKs(
                            Modifier.Companion,
                            Dp.constructor_impl(20f),
                        )
                        val strokeWidth = Dp.constructor_impl(3f)
                        // A 20dp spinner with a 3dp stroke in the outline colour; the 390 flags
                        // mark modifier, colour and stroke width as fixed.
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(indicatorModifier, MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOutline_0d7_KjU(), strokeWidth, 0L, 0, 0.0f, composer, 390, 56)
                        composer.endReplaceGroup()
                    } else if (!(canRetry.value as Boolean)) {
                        composer.startReplaceGroup(790114999)
                        // Reached only when not loading and canRetry is false; draws a 200dp-wide
                        // divider with the fixed label in bodySmall style.
                        SpaceDivider.drawLabeledDivider(
                            "没有更多数据了",
                            SizeKt.width_3ABfNKs(
                                Modifier.Companion,
                                Dp.constructor_impl(200f),
                            ),
                            MaterialTheme.getTypography(
                                composer,
                                MaterialTheme.`$stable`,
                            ).bodySmall,
                            0L,
                            composer,
                            54,
                            8,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(790385164)
                        val iconModifier = SizeKt.size_3ABfNKs(
                            Modifier.Companion,
                            Dp.constructor_impl(20f),
                        )
                        // A null result picks the error icon; otherwise the icon depends on
                        // canRetry.
                        val vector = if (loader.getResultIsNull()) {
                            ErrorOutlineKt.getErrorOutline(Icons.Outlined)
                        } else {
                            if (canRetry.value as Boolean) {
                                ArrowCircleDownKt.getArrowCircleDown(Icons.Outlined)
                            } else {
                                InfoKt.getInfo(Icons.Outlined)
                            }
                        }
                        IconKt.Icon_ww6aTOc(vector, null, iconModifier, MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOutline_0d7_KjU(), composer, 432, 0)
                        // The coroutine scope is created once and stored in the composition, so it
                        // lives as long as this branch stays composed and is reused by the tap
                        // handler.
                        var scopeValue = composer.rememberedValue()
                        if (scopeValue == Composer.Companion.Empty) {
                            scopeValue = EffectsKt.createCompositionCoroutineScope(context, composer)
                            composer.updateRememberedValue(scopeValue)
                        }
                        val coroutineScope = scopeValue as CoroutineScope
                        // The tap handler is rebuilt when the loader or scope instance changes, so
                        // it never holds a loader this footer no longer shows.
                        val handlerChanged = composer.changedInstance(loader) or composer.changedInstance(coroutineScope)
                        var handler = composer.rememberedValue()
                        if (handlerChanged || handler == Composer.Companion.Empty) {
                            handler = PointerHandler(0, loader, coroutineScope)
                            composer.updateRememberedValue(handler)
                        }
                        // pointerInput uses Unit as its key, a constant, so the key itself never
                        // requests a restart of the gesture handling.
                        val modifierPointerInput = SuspendingPointerInputFilterKt.pointerInput(Modifier.Companion, unit, handler as PointerInputEventHandler)
                        // The status text comes from loader.isReady and must be a String; a null
                        // or other type there fails this cast.
                        val value = loader.isReady.value as String
                        val bodyMedium = MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium
                        TextKt.Text_Nvy7gAk(value, modifierPointerInput, MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOutline_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 0, 0, 131064)
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                // Kind 9 draws the label of a download button, choosing between two strings by
                // helper.isEnabled().
                val helper = target as AdHelper
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1664695430, intValue, -1,
                            "com.evdanix.app.zalnebex.ui.widgets.RecognizeDownloader.Item.<anonymous>.<anonymous> (RecognizeDownloader.kt:123)",
                        )
                    }
                    // isEnabled is called on every recomposition; the text updates only when
                    // something else triggers recomposition, because the call here is not an
                    // observed state read.
                    TextKt.Text_Nvy7gAk(
                        if (helper.isEnabled()) "已下载" else "下载",
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                // Kind 10 is the paged-list footer of kind 8, driven by controller.scrollState and
                // controller.statusText instead of a LazyLoader.
                val controller = target as ScrollTopController
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1946603508, intValue, -1,
                            "com.evdanix.app.zalnebex.ui.widgets.ReloadLoadMoreState.loadMoreBar.<anonymous> (LoadMoreWithReload.kt:66)",
                        )
                    }
                    val modifier = PaddingKt.`padding_VpY3zN4$default`(
                        SizeKt.`fillMaxWidth$default`(
                            Modifier.Companion,
                            0.0f,
                            1,
                            null,
                        ),
                        0.0f,
                        Dp.constructor_impl(8f),
                        1,
                        null,
                    )
                    val alignment = Alignment.Companion
                    val centerVertically = alignment.CenterVertically
                    val horizontalArrangement = Arrangement.spacedBy_D5KLDUw(Dp.constructor_impl(8f), alignment.CenterHorizontally)
                    val policy = RowKt.rowMeasurePolicy(horizontalArrangement, centerVertically, composer, 54)
                    val hashCode = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val localMap = composer.currentCompositionLocalMap
                    val modifierMaterializeModifier = ComposedModifierKt.materializeModifier(
                        composer,
                        modifier,
                    )
                    val companion = ComposeUiNode.Companion
                    val nodeConstructor = companion.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    ComposeNodeHelper.applyMeasurePolicy(companion, updater, policy, updater, localMap)
                    Updater.set_impl_2(updater, modifierMaterializeModifier, ComposeNodeHelper.applyKeyHash(companion, updater, hashCode, updater))
                    val instance = RowScopeInstance
                    val scrollState = controller.scrollState
                    // Loading wins over every other state, as in kind 8, so the spinner shows even
                    // when canLoadMore would be false.
                    if (scrollState.loading.value as Boolean) {
                        composer.startReplaceGroup(-1158636278)
                        val indicatorModifier = SizeKt.size_3ABfNKs(
                            Modifier.Companion,
                            Dp.constructor_impl(20f),
                        )
                        val strokeWidth = Dp.constructor_impl(3f)
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(indicatorModifier, MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOutline_0d7_KjU(), strokeWidth, 0L, 0, 0.0f, composer, 390, 56)
                        composer.endReplaceGroup()
                    } else if (!scrollState.canLoadMore()) {
                        composer.startReplaceGroup(-1158406785)
                        SpaceDivider.drawLabeledDivider(
                            "没有更多数据了",
                            SizeKt.width_3ABfNKs(
                                Modifier.Companion,
                                Dp.constructor_impl(200f),
                            ),
                            MaterialTheme.getTypography(
                                composer,
                                MaterialTheme.`$stable`,
                            ).bodySmall,
                            0L,
                            composer,
                            54,
                            8,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1158135380)
                        val iconModifier = SizeKt.size_3ABfNKs(
                            Modifier.Companion,
                            Dp.constructor_impl(20f),
                        )
                        // In the final branch canLoadMore has already returned true; the error
                        // flag alone decides whether the error icon shows instead of the down
                        // arrow.
                        val vector = if (scrollState.error.value as Boolean) {
                            ErrorOutlineKt.getErrorOutline(Icons.Outlined)
                        } else {
                            if (scrollState.canLoadMore()) {
                                ArrowCircleDownKt.getArrowCircleDown(Icons.Outlined)
                            } else {
                                InfoKt.getInfo(Icons.Outlined)
                            }
                        }
                        IconKt.Icon_ww6aTOc(vector, null, iconModifier, MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOutline_0d7_KjU(), composer, 432, 0)
                        var scopeValue = composer.rememberedValue()
                        if (scopeValue == Composer.Companion.Empty) {
                            scopeValue = EffectsKt.createCompositionCoroutineScope(context, composer)
                            composer.updateRememberedValue(scopeValue)
                        }
                        val coroutineScope = scopeValue as CoroutineScope
                        // Keyed on the controller and scope instances; PointerHandler here gets
                        // selector 1 and the controller, where kind 8 uses 0 and a loader.
                        val handlerChanged = composer.changedInstance(controller) or composer.changedInstance(coroutineScope)
                        var handler = composer.rememberedValue()
                        if (handlerChanged || handler == Composer.Companion.Empty) {
                            handler = PointerHandler(1, controller, coroutineScope)
                            composer.updateRememberedValue(handler)
                        }
                        // The same fixed Unit key as kind 8: tapping the status text goes through
                        // this handler for the life of the branch.
                        val modifierPointerInput = SuspendingPointerInputFilterKt.pointerInput(Modifier.Companion, unit, handler as PointerInputEventHandler)
                        // statusText must hold a String; its value is read as state, so a new
                        // status recomposes just this footer.
                        val value = controller.statusText.value as String
                        val bodyMedium = MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium
                        TextKt.Text_Nvy7gAk(value, modifierPointerInput, MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOutline_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 0, 0, 131064)
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            11 -> {
                // Kind 11 draws the label of a node button with define.showName.
                val define = target as NodeDefine
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                // Same skip test as kind 0, with the comparison written as `== 16 == false`.
                if (composer.shouldExecute((intValue and 0x11) == 16 == false, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -399307319, intValue, -1,
                            "com.evdanix.app.zalnebex.services.ui.editor.edit.ChooseNode.NodeButton.<anonymous> (ChooseNode.kt:99)",
                        )
                    }
                    // showName is passed straight through; an empty name gives an empty button
                    // label.
                    TextKt.Text_Nvy7gAk(
                        define.showName,
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12 -> {
                // Kind 12 draws the label of a component button with component.name, the same way
                // kind 11 uses a node's showName.
                val component = target as Component
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) == 16 == false, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -978770058, intValue, -1,
                            "com.evdanix.app.zalnebex.services.ui.editor.edit.ChooseNode.ComponentButton.<anonymous> (ChooseNode.kt:111)",
                        )
                    }
                    TextKt.Text_Nvy7gAk(
                        component.name,
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            13 -> {
                // Kind 13 draws a lazy list item for a script argument: a row with the name and an
                // icon button, followed by extra content in titleSmall style.
                val args = target as EditScriptArgs
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1900280231, intValue, -1,
                            "com.evdanix.app.zalnebex.services.ui.editor.edit.EditScriptArgs.ContentView.<anonymous>.<anonymous>.<anonymous> (EditScriptArgs.kt:193)",
                        )
                    }
                    // Mask 2 keeps vertical padding at zero; the row spans the full width with 8dp
                    // on the left and right.
                    val modifier = PaddingKt.`padding_VpY3zN4$default`(
                        SizeKt.`fillMaxWidth$default`(
                            Modifier.Companion,
                            0.0f,
                            1,
                            null,
                        ),
                        Dp.constructor_impl(8f),
                        0.0f,
                        2,
                        null,
                    )
                    // Children are packed in the centre of the row and centred vertically.
                    val policy = RowKt.rowMeasurePolicy(Arrangement.Center, Alignment.Companion.CenterVertically, composer, 54)
                    val hashCode = java.lang.Long.hashCode(
                        ComposablesKt.getCurrentCompositeKeyHashCode(
                            composer,
                            0,
                        ),
                    )
                    val localMap = composer.currentCompositionLocalMap
                    val modifierMaterializeModifier = ComposedModifierKt.materializeModifier(
                        composer,
                        modifier,
                    )
                    val companion = ComposeUiNode.Companion
                    val nodeConstructor = companion.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    ComposeNodeHelper.applyMeasurePolicy(companion, updater, policy, updater, localMap)
                    Updater.set_impl_2(updater, modifierMaterializeModifier, ComposeNodeHelper.applyKeyHash(companion, updater, hashCode, updater))
                    val rowScope: RowScope = RowScopeInstance
                    val value = args.nameState.value as String
                    // weight 1 with fill false lets the name take at most the space the icon
                    // button leaves, without stretching when the name is short.
                    val weightModifier = with(rowScope) { Modifier.Companion.weight(1.0f, false) }
                    if (ComposerKt.isTraceInProgress()) {
                        // The typography and colour reads below are wrapped in their own trace
                        // events, one for the text style and one for the colour.
                        ComposerKt.traceEventStart(1386072728, 6, -1, "com.evdanix.app.zalnebex.utils.Extensions.<get-MTStyle> (Extensions.kt:162)")
                    }
                    val typography = MaterialTheme.getTypography(composer, MaterialTheme.`$stable`)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    val titleMedium = typography.titleMedium
                    val ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-533355867, 6, -1, "com.evdanix.app.zalnebex.utils.Extensions.<get-MTColor> (Extensions.kt:163)")
                    }
                    val colorScheme = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // The name is drawn in titleMedium with onSurface colour and ellipsis
                    // overflow, so a long name is cut with an ellipsis before it can push the icon
                    // button out of the row.
                    TextKt.Text_Nvy7gAk(value, weightModifier, colorScheme.getOnSurface_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 0, 0, null, titleMedium, composer, 0, 3456, 118776)
                    val composerChangedInstance = composer.changedInstance(args)
                    var composerRememberedValue = composer.rememberedValue()
                    if (composerChangedInstance || composerRememberedValue == Composer.Companion.Empty) {
                        // ScriptArgClick with selector 1 is remembered per args instance and
                        // becomes the icon button's onClick.
                        composerRememberedValue = ScriptArgClick(args, 1)
                        composer.updateRememberedValue(composerRememberedValue)
                    }
                    // The icon is the shared ScriptArgs.iconContent; the 1572864 flags mark that
                    // content as stable.
                    IconButtonKt.IconButton(composerRememberedValue as Function0<Unit>, null, false, null, null, null, ScriptArgs.iconContent, composer, 1572864, 62)
                    // Closes the row here, so the content provided below is emitted as a sibling
                    // after the row, not inside it.
                    composer.endNode()
                    // ProvideTextStyle sets titleSmall as the default text style for everything
                    // ScriptArgLambda2 draws for these args.
                    TextKt.ProvideTextStyle(MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).titleSmall, ComposableLambdaKt.rememberComposableLambda(-617024502, true, ScriptArgLambda2(args, 0), composer, 54), composer, 48)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            14 -> {
                // Kind 14 draws a text field bound to the variant name of a VariantEditDialog.
                val dialog = target as VariantEditDialog
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -249215315, intValue, -1,
                            "com.evdanix.app.zalnebex.services.ui.editor.edit.EditVariant.ContentView.<anonymous>.<anonymous> (VariantsDialog.kt:437)",
                        )
                    }
                    // getName is called on each recomposition, and the result becomes the field's
                    // value.
                    val name = dialog.getName()
                    val composerChangedInstance = composer.changedInstance(dialog)
                    var composerRememberedValue = composer.rememberedValue()
                    if (composerChangedInstance || composerRememberedValue == Composer.Companion.Empty) {
                        // Every edit goes to NameInputHandler with selector 1; the field shows the
                        // new text only once getName returns it on a later recomposition.
                        composerRememberedValue = NameInputHandler(dialog, 1)
                        composer.updateRememberedValue(composerRememberedValue)
                    }
                    // The field is single-line and labelled with EmptyStateContent.nameLabel; the
                    // other styling parameters keep their defaults.
                    OutlinedTextFieldKt.OutlinedTextField(name, composerRememberedValue as Function1<String, Unit>, null, false, false, null, EmptyStateContent.nameLabel, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1572864, 12582912, 0, 8257468)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            15 -> {
                // Kind 15 draws the search field of SelectApp, bound to page.query.
                val page = target as SelectAppPage
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1865568858, intValue, -1,
                            "com.evdanix.app.zalnebex.services.ui.editor.edit.SelectApp.ContentView.<anonymous> (SelectApp.kt:59)",
                        )
                    }
                    // Only the maximum width is given (mask 11 defaults the others), so the field
                    // grows with its parent up to 320dp.
                    val modifier = SizeKt.`sizeIn_qDBjuR0$default`(
                        Modifier.Companion,
                        0.0f,
                        0.0f,
                        Dp.constructor_impl(320f),
                        0.0f,
                        11,
                        null,
                    )
                    // A 100 percent corner radius gives the field fully rounded ends.
                    val shape = RoundedCornerShapeKt.RoundedCornerShape(100)
                    val value = page.query.value as String
                    val composerChanged = composer.changedInstance(page)
                    var rememberedValue = composer.rememberedValue()
                    if (composerChanged || rememberedValue == Composer.Companion.Empty) {
                        // ActionHandler with selector 26 receives each edit, remembered per page
                        // instance; kind 18 uses selector 27 on its page.
                        rememberedValue = ActionHandler(page, 26)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // maxLines is 1 with the pill shape above. The placeholder and leading icon
                    // are shared lambdas, and the trailing content is a remembered lambda over
                    // this page, so it follows the same page instance.
                    OutlinedTextFieldKt.OutlinedTextField(value, rememberedValue as Function1<String, Unit>, modifier, false, false, null, null, SelectAppLambdas.placeholder, SelectAppLambdas.leadingIcon, ComposableLambdaKt.rememberComposableLambda(1241712195, true, androidx.compose.runtime.snapshots.f_2(page, 27), composer, 54), null, null, null, false, null, null, null, false, 1, 0, null, shape, null, composer, 918552960, 100663296, 0, 6028408)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            16 -> {
                // Kind 16 draws the read-out field of SelectComponent for the selected component
                // name.
                val view = target as SelectComponentView
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1206723892, intValue, -1,
                            "com.evdanix.app.zalnebex.services.ui.editor.edit.SelectComponent.ContentView.<anonymous>.<anonymous> (SelectComponent.kt:136)",
                        )
                    }
                    // Mask 13 defaults start, end and bottom, so only 4dp is added above the
                    // field.
                    val modifier = PaddingKt.`padding_qDBjuR0$default`(
                        Modifier.Companion,
                        0.0f,
                        Dp.constructor_impl(4f),
                        0.0f,
                        0.0f,
                        13,
                        null,
                    )
                    // A null selection shows as an empty field, never as the text null.
                    val value = view.selectedName.value as String?
                    val text = if (value == null) "" else value
                    val composerChanged = composer.changedInstance(view)
                    var rememberedValue = composer.rememberedValue()
                    if (composerChanged || rememberedValue == Composer.Companion.Empty) {
                        // ValueChangeHandler with selector 3 gets each edit and is recreated only
                        // when the view instance changes.
                        rememberedValue = ValueChangeHandler(view, 3)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // The label and leading icon are shared ComponentLambdas; the trailing content
                    // is a remembered SelectComponentContent over this view.
                    OutlinedTextFieldKt.OutlinedTextField(text, rememberedValue as Function1<String, Unit>, modifier, false, false, null, ComponentLambdas.label, null, ComponentLambdas.leadingIcon, ComposableLambdaKt.rememberComposableLambda(1326979101, true, SelectComponentContent(view, 1), composer, 54), null, null, null, false, null, null, null, false, 0, 0, null, null, null, composer, 907542912, 0, 0, 8387768)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Kinds 17 to 19 cast only the arguments here; each private method reads captured
            // itself.
            17 -> return screenshotItem(
                p1 as LazyGridItemScope,
                p2 as Composer,
                p3 as Int,
            )
            18 -> return scriptInputField(
                p1 as BoxScope,
                p2 as Composer,
                p3 as Int,
            )
            19 -> return variantActionRow(
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int,
            )
            else -> {
                // Every unmatched kind lands here: p1 must be a Throwable, p2 and p3 are ignored,
                // and Unit is returned after the callback runs.
                val callback = target as UiCallback
                callback.invoke(p1 as Throwable)
                return unit
            }
        }
    }

    // Kind 17: the screenshot cell of the SelectImage grid.
    private fun screenshotItem(scope: LazyGridItemScope, composer: Composer, intValue: Int): Any {
        // Kind 17 expects a SelectImageDialog; the scope argument is not used.
        val dialog = captured as SelectImageDialog
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1073034681, intValue, -1, "com.evdanix.app.zalnebex.services.ui.editor.edit.SelectImage.ContentView.<anonymous>.<anonymous>.<anonymous> (SelectImage.kt:184)")
            }
            // A 1:1 aspect ratio makes the cell square at whatever width the grid column gives it.
            val aspectRatio = AspectRatioKt.`aspectRatio$default`(Modifier.Companion, 1.0f, false, 2, null)
            val stabilityValue = MaterialTheme.`$stable`
            // The primary colour background is applied before the click modifier, so the ripple
            // draws on top of it.
            val modifierBackground = BackgroundKt.`background_bw27NRU$default`(aspectRatio, MaterialTheme.getColorScheme(composer, stabilityValue).getPrimary_0d7_KjU(), null, 2, null)
            val composerChangedInstance = composer.changedInstance(dialog)
            var composerRememberedValue = composer.rememberedValue()
            if (composerChangedInstance || composerRememberedValue == Composer.Companion.Empty) {
                // The bound reference is stored once per dialog instance, so the click modifier
                // sees the same function object across recompositions.
                composerRememberedValue = dialog::onTakeScreenshotClick
                composer.updateRememberedValue(composerRememberedValue)
            }
            // Mask 15 leaves enabled, label, role and indication at their defaults; the cell is
            // always clickable.
            val modifierClickable = ClickableKt.`clickable_oSLSa3U$default`(modifierBackground, false, null, null, null, composerRememberedValue as Function0<Unit>, 15, null)
            // The single text child is centred in the square box.
            val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
            val hashCode = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val localMap = composer.currentCompositionLocalMap
            val modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, modifierClickable)
            val companion = ComposeUiNode.Companion
            val nodeConstructor = companion.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            ComposeNodeHelper.applyMeasurePolicy(companion, updater, boxMeasurePolicy, updater, localMap)
            Updater.set_impl_2(updater, modifierMaterializeModifier, ComposeNodeHelper.applyKeyHash(companion, updater, hashCode, updater))
            val instance = BoxScopeInstance
            val titleMedium = MaterialTheme.getTypography(composer, stabilityValue).titleMedium
            // The cell text is drawn in titleMedium on the onPrimary colour, to match the primary
            // background. It contains a line break, so it wraps onto two lines.
            TextKt.Text_Nvy7gAk("点击\n截图", null, MaterialTheme.getColorScheme(composer, stabilityValue).getOnPrimary_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composer, 6, 0, 131066)
            // Closes the box; the clickable area is the whole square, not just the text.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Kind 18: the script name field of SelectScript.
    private fun scriptInputField(scope: BoxScope, composer: Composer, intValue: Int): Any {
        // Kind 18 expects a SelectScriptPage and fills the field from its selectedScript.
        val page = captured as SelectScriptPage
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2144549350, intValue, -1, "com.evdanix.app.zalnebex.services.ui.editor.edit.SelectScript.ContentView.<anonymous>.<anonymous> (SelectScript.kt:68)")
            }
            // Mask 13 defaults all sides but the top, which gets 4dp.
            val modifier = PaddingKt.`padding_qDBjuR0$default`(Modifier.Companion, 0.0f, Dp.constructor_impl(4f), 0.0f, 0.0f, 13, null)
            // A null selection becomes an empty field, as in kind 16.
            val selected = page.selectedScript.value as String? ?: ""
            val composerChangedInstance = composer.changedInstance(page)
            var composerRememberedValue = composer.rememberedValue()
            if (composerChangedInstance || composerRememberedValue == Composer.Companion.Empty) {
                // Selector 27 differs from the 26 used for SelectApp, and that number decides
                // which action ActionHandler runs on an edit.
                composerRememberedValue = ActionHandler(page, 27)
                composer.updateRememberedValue(composerRememberedValue)
            }
            // The label and leading icon come from ActionLambdas; the trailing content is a
            // remembered ComposeLambda over this page.
            OutlinedTextFieldKt.OutlinedTextField(selected, composerRememberedValue as Function1<String, Unit>, modifier, false, false, null, ActionLambdas.label, null, ActionLambdas.leadingIcon, ComposableLambdaKt.rememberComposableLambda(-1287336049, true, ComposeLambda(page, 0), composer, 54), null, null, null, false, null, null, null, false, 0, 0, null, null, null, composer, 907542912, 0, 0, 8387768)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Kind 19: the button row of VariantsDialog.
    private fun variantActionRow(scope: LazyItemScope, composer: Composer, intValue: Int): Any {
        // Kind 19 expects a VariantsDialog and draws its two action controls side by side.
        val dialog = captured as VariantsDialog
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1591460104, intValue, -1, "com.evdanix.app.zalnebex.services.ui.editor.edit.VariantsDialog.ContentView.<anonymous>.<anonymous>.<anonymous> (VariantsDialog.kt:314)")
            }
            // spacedBy without an alignment puts 8dp between the icon button and the button,
            // starting from the left.
            val horizontalArrangement = Arrangement.spacedBy_0680j_4(Dp.constructor_impl(8f))
            val modifierCompanion = Modifier.Companion
            // Top alignment and the 6 flags mark both policy arguments as stable, so the policy
            // can be reused.
            val rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, Alignment.Companion.Top, composer, 6)
            val hashCode = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val localMap = composer.currentCompositionLocalMap
            // The row has no modifier of its own, so it wraps its two children.
            val modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion)
            val companion = ComposeUiNode.Companion
            val nodeConstructor = companion.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            ComposeNodeHelper.applyMeasurePolicy(companion, updater, rowMeasurePolicy, updater, localMap)
            Updater.set_impl_2(updater, modifierMaterializeModifier, ComposeNodeHelper.applyKeyHash(companion, updater, hashCode, updater))
            val instance = RowScopeInstance
            // The first of two remembered callbacks; each changedInstance call uses its own slot,
            // so the two must stay in this order.
            val composerChangedInstance = composer.changedInstance(dialog)
            var composerRememberedValue = composer.rememberedValue()
            if (composerChangedInstance || composerRememberedValue == Composer.Companion.Empty) {
                // VariantsDialogAction with selector 1 becomes the icon button's onClick.
                composerRememberedValue = VariantsDialogAction(dialog, 1)
                composer.updateRememberedValue(composerRememberedValue)
            }
            // Only the content colour is set, to the theme outline colour, so the icon is drawn
            // muted; the container stays at its default.
            IconButtonKt.IconButton(composerRememberedValue as Function0<Unit>, null, false, IconButtonDefaults.iconButtonColors_ro_MJ88(0L, MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOutline_0d7_KjU(), 0L, 0L, composer, IconButtonDefaults.`$stable` shl 12, 13), null, null, EmptyStateContent.iconContent, composer, 1572864, 54)
            // The dialog is checked again for the second slot, so the main button's callback is
            // rebuilt on the same condition as the icon button's.
            val actionChanged = composer.changedInstance(dialog)
            var actionRememberedValue = composer.rememberedValue()
            if (actionChanged || actionRememberedValue == Composer.Companion.Empty) {
                // Selector 0 drives the main Button, whose content is
                // EmptyStateContent.buttonContent.
                actionRememberedValue = VariantsDialogAction(dialog, 0)
                composer.updateRememberedValue(actionRememberedValue)
            }
            ButtonKt.Button(actionRememberedValue as Function0<Unit>, null, false, null, null, null, null, null, null, EmptyStateContent.buttonContent, composer, 805306368, 510)
            // Closes the row after both controls, keeping them inside one layout node.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
