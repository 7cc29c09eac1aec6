/*
 * Packs many small callbacks into one two-argument function object, so one class can act as a
 * pointer-drag handler, a context-menu builder, a saver, a list-move handler or the body of a
 * composable. The constructor stores an integer kind and two captured values. invoke switches on
 * kind, casts first and second to the types that branch needs, and reads its own two arguments as
 * that branch's parameters, most often a Composer and an Int of changed flags. The composable
 * branches share one shape: test whether to run or skip, open a trace section if tracing is on,
 * keep click lambdas in the composer's remembered slots, emit the UI, then close the trace.
 * Callers must pair each kind with captured values of the right types, because each branch casts
 * without checking and a mismatch throws ClassCastException.
 */
package app.callbacks

import android.content.Context
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloseKt
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.DrawerState
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.material3.carousel.CarouselStateKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerImplKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntOffsetKt
import androidx.compose.ui.unit.IntRect
import androidx.savedstate.serialization.SavedStateConfiguration

import com.evdanix.app.zalnebex.core.node.NodeDefine
import com.evdanix.app.zalnebex.data.model.EditorStatus
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.ServiceUIStatus
import com.evdanix.app.zalnebex.data.model.UserInfo

import app.actions.ContextActions
import app.compose.NodeOutlines
import app.concurrent.TaskScope
import app.dialogs.StateActions
import app.editor.FloatEditor
import app.editor.edit.BatchEditState
import app.editor.edit.ReorderState
import app.items.KeyedItem
import app.market.PublishActions
import app.market.PublishOptions
import app.market.ScriptDetailActions
import app.market.UserDetailComposables
import app.modifier.ModifierOutlines
import app.others.PermissionComposables
import app.ui.others.PermissionWindow
import app.serialization.StateSerializer
import app.ui.MainActions
import app.ui.MainComposables
import app.ui.widgets.TitleBars

import kotlin.math.roundToInt

/**
 * Shared callback class; [kind] selects which of the merged callbacks runs.
 */
class ScreenLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds the kind 0 pointer-drag callback. ref becomes first and target becomes second, and
     * invoke reads them back in that order.
     */
    constructor(ref: kotlin.jvm.internal.f0_2, target: DragTarget) : this(0, ref, target)

    /**
     * Returns Unit from the drag, reorder and composable branches. Kinds 1 to 6 and kind 17 return
     * the delegate's own result unchanged, so callers of those kinds receive whatever the
     * delegated call yields.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind outside 0 to 20 reaches the else branch. An unknown kind is therefore handled
        // as a list move, not rejected.
        return when (kind) {
            0 -> {
                val ref = first as kotlin.jvm.internal.f0_2
                val target = second as DragTarget
                // p1 is the current pointer change. applyDrag receives only the x coordinate of
                // its position, so this branch passes no vertical value on.
                val change = p1 as PointerInputChange
                p2 as Float
                PointerDrags.applyDrag(ref, target, Offset.getX_impl(change.getPosition_F1C5BW0()))
                Unit
            }
            1 -> {
                // Kind 1 expects p1 to be the context-menu builder scope and p2 a Context.
                // Together with the captured state and scope, they go to the delegate in that
                // order.
                val state = first as TextFieldSelectionState
                val scope = second as TaskScope
                val builder = p1 as TextContextMenuBuilderScope
                TextFieldSelectionState_androidKt.b(state, scope, p2 as Context, builder)
            }
            // Kind 2 passes the composable lambda from first and the selection manager from
            // second, followed by p1 as the Composer and p2 as the changed flags.
            2 -> SelectionContainerKt.g(
                first as Function2<Composer, Int, Unit>, second as SelectionManager, p1 as Composer, p2 as Int
            )
            3 -> {
                // Kind 3 has the same shape as kind 1, but holds a TextFieldSelectionManager
                // instead of a selection state.
                val manager = first as TextFieldSelectionManager
                val scope = second as TaskScope
                val builder = p1 as TextContextMenuBuilderScope
                TextFieldSelectionManager_androidKt.l(manager, scope, p2 as Context, builder)
            }
            // Kind 4 expects p1 and p2 to be Float values. They are passed after the captured
            // value and the lazy-layout scroll scope.
            4 -> CarouselStateKt.a(
                first as kotlin.jvm.internal.c0_2, second as LazyLayoutScrollScope, p1 as Float, p2 as Float
            )
            // Kind 5 passes second without a cast, so any parameter type fits. p1 and p2 must be a
            // Composer and an Int.
            5 -> ComposerImpl.c(first as MovableContent<Any?>, second, p1 as Composer, p2 as Int)
            // Kind 6 requires p1 to be an Int and passes p2 through without a cast.
            6 -> ComposerImplKt.b(first as RememberManager, second as SlotWriter, p1 as Int, p2)
            7 -> {
                val scope = first as TaskScope
                val drawerState = second as DrawerState
                val composer = p1 as Composer
                val changed = p2 as Int
                // The low two bits of changed report what the parent knows about changes. When
                // they equal 2, the parent saw no change, and shouldExecute can let a skipping
                // composer bypass the body. Bit 0 goes in as the second argument. The else path
                // calls skipToGroupEnd so the slot table stays aligned when the body is skipped.
                // Every later composable branch uses this same test.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The start and end trace calls are made only while a trace is active, so they
                    // cost nothing otherwise. The number and text label this group in the trace.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            480377776, changed, -1,
                            "com.evdanix.app.zalnebex.ui.MainWrapper.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Main.kt:207)"
                        )
                    }
                    // The click lambda is rebuilt only when the captured scope instance or the
                    // drawer state changes. Otherwise the remembered instance is reused, so
                    // IconButton receives the same object on each recomposition.
                    val invalid = composer.changedInstance(scope) or composer.changed(drawerState)
                    // rememberedValue reads this group's next slot. Composer.Empty means nothing
                    // has been stored there yet, which is the case on the first composition.
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = MainActions(1, drawerState, scope)
                        composer.updateRememberedValue(onClick)
                    }
                    // The default mask 62 is binary 111110. It sets bits 1 to 5, so the five null
                    // or false arguments between onClick and the icon content are replaced by
                    // IconButton's defaults.
                    IconButtonKt.IconButton(
                        onClick as Function0<Unit>, null, false, null, null, null,
                        MainComposables.drawerIcon as Function2<Composer, Int, Unit>, composer, 1572864, 62
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val vector = first as ImageVector
                val description = second as String
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip test as in kind 7.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -2068631940, changed, -1,
                            "com.evdanix.app.zalnebex.ui.MenuItem.<anonymous> (Main.kt:179)"
                        )
                    }
                    // Draws the captured vector with the captured content description. Mask 12 is
                    // binary 1100, so the modifier and tint arguments (null and 0L) fall back to
                    // defaults.
                    IconKt.Icon_ww6aTOc(vector, description, null, 0L, composer, 0, 12)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val comment = first as PublishComment
                val replyUser: State<Any?> = second as MutableState<Any?>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1426156300, changed, -1,
                            "com.evdanix.app.zalnebex.ui.market.CommentSection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Comment.kt:307)"
                        )
                    }
                    // Emits a Row node by hand. The measure policy uses start arrangement and top
                    // alignment, and the node gets a bare Modifier, so it has no size or padding
                    // of its own.
                    val companion = Modifier
                    val policy: MeasurePolicy = RowKt.rowMeasurePolicy(
                        Arrangement.Start, Alignment.Top, composer, 0
                    )
                    // The composite key hash of this position in the composition is written onto
                    // the node together with the policy and the locals.
                    val hash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.materializeModifier(composer, companion)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    // A node can be emitted only when the composer has an applier. invalidApplier
                    // is called when the applier is missing.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // On the first composition the composer is inserting, so a new node is created
                    // from the constructor. On recomposition the existing node is reused, and the
                    // updater writes only values that changed.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    // Applies the measure policy and the current composition locals to the node
                    // through the updater. The next call writes the key hash and then the
                    // materialized modifier.
                    NodeOutlines.setMeasurePolicy(nodeCompanion, updater, policy, updater, localMap)
                    Updater.set_impl_2(
                        updater, materialized, NodeOutlines.setCompositeKeyHash(nodeCompanion, updater, hash, updater)
                    )
                    // Shows a fixed prefix followed by the reply target's nickname. When the
                    // nickname is null, a fixed placeholder text is used instead.
                    val nickName = (replyUser.value as UserInfo).nickName
                    TextKt.Text_Nvy7gAk(
                        "\u56de\u590d\uff1a" + (nickName ?: " \u533f\u540d\u7528\u6237 "), null, 0L, null, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        262142
                    )
                    // The close icon appears only when the user being replied to differs from the
                    // comment's author. Each branch opens a replace group with its own key so the
                    // slot table can tell the two layouts apart. The empty else group keeps the
                    // shared endReplaceGroup below balanced.
                    if ((replyUser.value as UserInfo).userId != comment.user.userId) {
                        composer.startReplaceGroup(-1572258458)
                        val iconSize = SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(16f))
                        val changedComment = composer.changedInstance(comment)
                        // The close lambda is rebuilt when the comment instance changes. Otherwise
                        // the remembered one is reused.
                        var onClose = composer.rememberedValue()
                        if (changedComment || onClose === Composer.Empty) {
                            onClose = androidx.compose.animation.core.b(19, comment, replyUser)
                            composer.updateRememberedValue(onClose)
                        }
                        // Mask 15 sets bits 0 to 3. The false and three nulls after the 16dp size
                        // modifier are therefore ignored in favour of clickable's defaults, and
                        // only onClose is taken as given.
                        val clickable = ClickableKt.`clickable_oSLSa3U$default`(
                            iconSize, false, null, null, null, onClose as Function0<Unit>, 15, null
                        )
                        // Draws the outlined close icon inside the 16dp clickable area. Mask 8
                        // lets the tint default.
                        IconKt.Icon_ww6aTOc(
                            CloseKt.getClose(Icons.Outlined), null, clickable, 0L, composer, 48, 8
                        )
                    } else {
                        composer.startReplaceGroup(-1586749966)
                    }
                    composer.endReplaceGroup()
                    // endNode closes the Row opened by startReusableNode. It must come after the
                    // children, which are the text and the optional icon.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val isFree = first as MutableState<Boolean>
                val priceState = second as MutableIntState
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip test as in kind 7.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -2086289457, changed, -1,
                            "com.evdanix.app.zalnebex.ui.market.PublishWrapper.<anonymous>.<anonymous>.<anonymous> (Publish.kt:563)"
                        )
                    }
                    val companion = Modifier
                    // Mask 1 makes the fraction argument take its default, so the row fills the
                    // full width.
                    val fullWidth = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                    // SpaceBetween with vertical centring spreads the three children (two options
                    // and the box) across the row with equal gaps between them.
                    val policy: MeasurePolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54
                    )
                    val hash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.materializeModifier(composer, fullWidth)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    NodeOutlines.setMeasurePolicy(nodeCompanion, updater, policy, updater, localMap)
                    Updater.set_impl_2(
                        updater, materialized, NodeOutlines.setCompositeKeyHash(nodeCompanion, updater, hash, updater)
                    )
                    // The paid option is selected exactly when isFree is false, and the free
                    // option exactly when it is true. One of the two always shows as selected.
                    val paidSelected = !isFree.value
                    var onPaid = composer.rememberedValue()
                    // No input is compared here, so this lambda is created on the first
                    // composition and reused on every later one.
                    if (onPaid === Composer.Empty) {
                        onPaid = androidx.compose.foundation.text.contextmenu.provider.c(isFree, 16)
                        composer.updateRememberedValue(onPaid)
                    }
                    PublishOptions.PriceOption(432, composer, "\u6536\u8d39", onPaid as Function0<Unit>, paidSelected)
                    val freeSelected = isFree.value
                    var onFree = composer.rememberedValue()
                    // Created once in the same way. Unlike the paid lambda, it also captures the
                    // price state.
                    if (onFree === Composer.Empty) {
                        onFree = PublishActions(isFree, priceState, 0)
                        composer.updateRememberedValue(onFree)
                    }
                    PublishOptions.PriceOption(432, composer, "\u514d\u8d39", onFree as Function0<Unit>, freeSelected)
                    // A fixed 76dp square Box fills the last slot. With SpaceBetween it sits at
                    // the right edge and pushes the two options to the left and middle.
                    BoxKt.Box(SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(76f)), composer, 6)
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val groupNumber = first as String
                val onJoin = second as Function1<Any?, Any?>
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip test as in kind 7.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1439412059, changed, -1,
                            "com.evdanix.app.zalnebex.ui.market.ScriptDetailWrapper.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ScriptDetail.kt:752)"
                        )
                    }
                    val companion = Modifier
                    val fullWidth = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                    // 8dp is used both as the row's horizontal padding and as the gap between its
                    // children. 4dp serves as the vertical padding, the border's corner radius and
                    // the join label's horizontal inner padding.
                    val spacing = 8f
                    val horizontal = Dp.constructor_impl(spacing)
                    val small = 4f
                    val padded = PaddingKt.padding_VpY3zN4(fullWidth, horizontal, Dp.constructor_impl(small))
                    val policy: MeasurePolicy = RowKt.rowMeasurePolicy(
                        Arrangement.spacedBy_0680j_4(Dp.constructor_impl(spacing)),
                        Alignment.CenterVertically, composer, 54
                    )
                    val hash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.materializeModifier(composer, padded)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    NodeOutlines.setMeasurePolicy(nodeCompanion, updater, policy, updater, localMap)
                    Updater.set_impl_2(
                        updater, materialized, NodeOutlines.setCompositeKeyHash(nodeCompanion, updater, hash, updater)
                    )
                    // The label is a fixed prefix with the captured group number appended.
                    val label = "QQ\u7fa4\u53f7\uff1a" + groupNumber
                    val theme = MaterialTheme
                    val stable = MaterialTheme.`$stable`
                    // The first text uses the bodySmall style in the theme's onSurfaceVariant
                    // colour. The join text below uses the same style in the primary colour.
                    val bodySmall: TextStyle = theme.getTypography(composer, stable).bodySmall
                    TextKt.Text_Nvy7gAk(
                        label, null, theme.getColorScheme(composer, stable).getOnSurfaceVariant_0d7_KjU(),
                        null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodySmall,
                        composer, 0, 0, 131066
                    )
                    // The border is applied before the padding, so the 4dp horizontal and 2dp
                    // vertical padding sit inside a 1dp primary-coloured border with 4dp rounded
                    // corners.
                    val bordered = PaddingKt.padding_VpY3zN4(
                        BorderKt.border_xT4_qwU(
                            companion, Dp.constructor_impl(1f),
                            theme.getColorScheme(composer, stable).getPrimary_0d7_KjU(),
                            RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(small))
                        ),
                        Dp.constructor_impl(small), Dp.constructor_impl(2f)
                    )
                    // The join click lambda is rebuilt when either onJoin or the group number
                    // changes. Both are passed into the action object built below.
                    val invalid = composer.changed(onJoin) or composer.changed(groupNumber)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ScriptDetailActions(1, groupNumber, onJoin)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickable = ClickableKt.`clickable_oSLSa3U$default`(
                        bordered, false, null, null, null, onClick as Function0<Unit>, 15, null
                    )
                    val joinStyle: TextStyle = theme.getTypography(composer, stable).bodySmall
                    // The join text carries the bordered, clickable modifier, so tapping anywhere
                    // inside the border runs the remembered click lambda.
                    TextKt.Text_Nvy7gAk(
                        "\u7acb\u5373\u52a0\u5165", clickable,
                        theme.getColorScheme(composer, stable).getPrimary_0d7_KjU(), null, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, joinStyle, composer, 6, 0, 131064
                    )
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val isActive = first as Boolean?
                val onClick = second as Function0<Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip test as in kind 7.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1736673990, changed, -1,
                            "com.evdanix.app.zalnebex.ui.market.UserDetailWrapper.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserDetail.kt:216)"
                        )
                    }
                    // A null flag draws nothing. The trace is still closed here, so start and end
                    // stay paired.
                    if (isActive == null) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd()
                        }
                    } else {
                        // true gives a filled Button whose container colour is the theme's outline
                        // colour. false gives an OutlinedButton. Both use padding of 8dp at the
                        // start, 12dp at the end and 6dp at top and bottom.
                        if (isActive) {
                            composer.startReplaceGroup(78908942)
                            val start = Dp.constructor_impl(8f)
                            val end = Dp.constructor_impl(12f)
                            val vertical = 6f
                            val padding: PaddingValues = PaddingKt.PaddingValues_a9UjIt4(
                                start, Dp.constructor_impl(vertical), end, Dp.constructor_impl(vertical)
                            )
                            // Mask 14 is binary 1110. The content colour and both disabled colours
                            // take defaults, and only the container colour is set.
                            val colors: ButtonColors = ButtonDefaults.buttonColors_ro_MJ88(
                                MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOutline_0d7_KjU(),
                                0L, 0L, 0L, composer, ButtonDefaults.`$stable` shl 12, 14
                            )
                            // The wrapper around onClick is rebuilt when onClick changes. The two
                            // branches build their wrappers with different selectors and keep them
                            // in separate replace groups.
                            val changedClick = composer.changed(onClick)
                            var action = composer.rememberedValue()
                            if (changedClick || action === Composer.Empty) {
                                action = androidx.navigation.internal.e(7, onClick)
                                composer.updateRememberedValue(action)
                            }
                            ButtonKt.Button(
                                action as Function0<Unit>, null, false, null, colors, null, null, padding, null,
                                UserDetailComposables.filledButtonContent as Function3<RowScope, Composer, Int, Unit>,
                                composer, 805306368, 366
                            )
                            // The replace group is closed before the trace ends so that the two
                            // stay properly nested.
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(79541683)
                            val changedClick = composer.changed(onClick)
                            var action = composer.rememberedValue()
                            if (changedClick || action === Composer.Empty) {
                                action = androidx.navigation.internal.e(8, onClick)
                                composer.updateRememberedValue(action)
                            }
                            val outlinedAction = action as Function0<Unit>
                            val start = Dp.constructor_impl(8f)
                            val end = Dp.constructor_impl(12f)
                            val vertical = 6f
                            // Mask 382 marks the seven null or false arguments between onClick and
                            // the padding, plus the one after it, for defaults. Only the click,
                            // the padding and the button content are given.
                            ButtonKt.OutlinedButton(
                                outlinedAction, null, false, null, null, null, null,
                                PaddingKt.PaddingValues_a9UjIt4(
                                    start, Dp.constructor_impl(vertical), end, Dp.constructor_impl(vertical)
                                ),
                                null,
                                UserDetailComposables.outlinedButtonContent as Function3<RowScope, Composer, Int, Unit>,
                                composer, 805306368, 382
                            )
                            composer.endReplaceGroup()
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd()
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val detail = first as PublishDetail
                val videoState = second as MutableState<Any?>
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip test as in kind 7.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1416516362, changed, -1,
                            "com.evdanix.app.zalnebex.ui.market.PublishDetailWrapper.<anonymous>.<anonymous>.<anonymous> (UserPublishDetail.kt:217)"
                        )
                    }
                    // Without a video, a plain placeholder text is shown in the titleSmall style
                    // and the onSurface colour. With a video, a rounded, secondary-coloured
                    // clickable label is shown instead. Each case uses its own replace-group key.
                    if (detail.video == null) {
                        composer.startReplaceGroup(1385308263)
                        val theme = MaterialTheme
                        val stable = MaterialTheme.`$stable`
                        val titleSmall: TextStyle = theme.getTypography(composer, stable).titleSmall
                        TextKt.Text_Nvy7gAk(
                            "\u65e0", null, theme.getColorScheme(composer, stable).getOnSurface_0d7_KjU(),
                            null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleSmall,
                            composer, 6, 0, 131066
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1385560355)
                        val companion = Modifier
                        val theme = MaterialTheme
                        val stable = MaterialTheme.`$stable`
                        val secondary = theme.getColorScheme(composer, stable).getSecondary_0d7_KjU()
                        val corner = 8f
                        // The 8dp value serves as the corner radius and is reused below as the
                        // label's horizontal padding.
                        val background = ModifierOutlines.roundedBackground(corner, companion, secondary)
                        var onClick = composer.rememberedValue()
                        // Created on the first composition only. It captures the video state
                        // holder, not the detail.
                        if (onClick === Composer.Empty) {
                            onClick = androidx.compose.foundation.text.contextmenu.provider.c(videoState, 29)
                            composer.updateRememberedValue(onClick)
                        }
                        // The modifier order is background, then clickable, then padding. The
                        // touch area therefore covers the full coloured background, including the
                        // 8dp by 4dp padding.
                        val padded = PaddingKt.padding_VpY3zN4(
                            ClickableKt.`clickable_oSLSa3U$default`(
                                background, false, null, null, null, onClick as Function0<Unit>, 15, null
                            ),
                            Dp.constructor_impl(corner), Dp.constructor_impl(4f)
                        )
                        val bodyMedium: TextStyle = theme.getTypography(composer, stable).bodyMedium
                        TextKt.Text_Nvy7gAk(
                            "\u67e5\u770b\u89c6\u9891", padded,
                            theme.getColorScheme(composer, stable).getOnSecondary_0d7_KjU(), null, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 6, 0, 131064
                        )
                        composer.endReplaceGroup()
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val detail = first as PublishDetail
                val onAction = second as Function1<Any?, Any?>
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip test as in kind 7.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -2000060198, changed, -1,
                            "com.evdanix.app.zalnebex.ui.market.PublishDetailWrapper.<anonymous> (UserPublishDetail.kt:132)"
                        )
                    }
                    // Shows a title bar with a fixed title and a false flag. Its extra slot is a
                    // composable lambda kept under the key -1170681686 and built from the detail
                    // and onAction. rememberComposableLambda keeps one lambda instance for this
                    // slot across recompositions.
                    TitleBars.TitleBar(
                        "\u53d1\u5e03\u8be6\u60c5", false,
                        ComposableLambdaKt.rememberComposableLambda(
                            -1170681686, true,
                            androidx.compose.foundation.contextmenu.h_2(detail, onAction, 8), composer, 54
                        ),
                        composer, 390
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val window = first as PermissionWindow
                val context = second as Context
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip test as in kind 7.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1257986903, changed, -1,
                            "com.evdanix.app.zalnebex.ui.others.PermissionWindow.ContentView.<anonymous> (PermissionWindow.kt:79)"
                        )
                    }
                    // The click lambda is rebuilt when either the window instance or the Context
                    // instance changes.
                    val invalid = composer.changedInstance(window) or composer.changedInstance(context)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ContextActions(window, context, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    // Mask 510 is binary 111111110. It sets bits 1 to 8, so all eight null or
                    // false arguments after onClick take OutlinedButton's defaults.
                    ButtonKt.OutlinedButton(
                        onClick as Function0<Unit>, null, false, null, null, null, null, null, null,
                        PermissionComposables.buttonContent as Function3<RowScope, Composer, Int, Unit>,
                        composer, 805306368, 510
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val content = first as Function3<BoxScope, Composer, Int, Unit>
                val scope = second as BoxScope
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip test as in kind 7.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1035374653, changed, -1,
                            "com.evdanix.app.zalnebex.ui.widgets.CopyPasteBox.<anonymous>.<anonymous> (CopyPasteBox.kt:65)"
                        )
                    }
                    // Runs the captured content in the captured box scope with changed flags of 0.
                    // The wrapper passes on no change hints, so the content compares its own
                    // inputs.
                    content.invoke(scope, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kind 17 expects p1 to be the SaverScope and passes p2 through without a cast. The
            // delegate's result is returned as is.
            17 -> SerializableSaverKt.b(
                first as StateSerializer, second as SavedStateConfiguration, p1 as SaverScope, p2
            )
            18 -> {
                // Moves the float window by the drag offset, keeping it inside the screen.
                val editor = first as FloatEditor
                // The density converts the 60dp margin into pixels for the clamp ranges below.
                val density = second as Density
                p1 as PointerInputChange
                val offset = p2 as Offset
                // Rounds the drag delta to whole pixels. For example, (30.4, -10.6) becomes (30,
                // -11).
                val rounded = IntOffsetKt.round_k_4lQ0M(offset.unbox_impl())
                // The screen size is packed into one Long, with the width in the upper 32 bits and
                // the height in the lower 32. The shift and the mask below unpack it.
                val screenSize = (editor.serviceStatus.state.value as ServiceUIStatus).getSize_YbymL2g()
                val floatRect = (editor.editorStatus.state.value as EditorStatus).floatRect
                val left = floatRect.left
                val margin = 60f
                // The new left edge is clamped to between 0 and the width minus 60dp in pixels. At
                // density 2, a 1080 pixel width allows up to 960, so left 950 plus a delta of 30
                // gives 980, which is clamped to 960.
                val x = (IntOffset.getX_impl(rounded) + left).coerceIn(
                    IntRange(
                        0,
                        (screenSize shr 32).toInt() -
                            density.toPx_0680j_4(Dp.constructor_impl(margin)).roundToInt()
                    )
                )
                val top = floatRect.top
                // The top edge is clamped the same way against the height. Top 5 plus a delta of
                // -11 gives -6, which becomes 0.
                val y = (IntOffset.getY_impl(rounded) + top).coerceIn(
                    IntRange(
                        0,
                        (screenSize and 0xffffffffL).toInt() -
                            density.toPx_0680j_4(Dp.constructor_impl(margin)).roundToInt()
                    )
                )
                // Only the origin moves. Width and height are kept, so the example gives
                // IntRect(960, 0, 960 + width, 0 + height).
                editor.updateFloatRect(IntRect(x, y, floatRect.width + x, floatRect.height + y))
                Unit
            }
            19 -> {
                val define = first as NodeDefine?
                val fallback = second as String
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip test as in kind 7.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -759755671, changed, -1,
                            "com.evdanix.app.zalnebex.services.ui.editor.edit.BatchEdit.ContentView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchEdit.kt:174)"
                        )
                    }
                    // Uses the fallback text when the define is null or when its showName is null.
                    val showName = define?.showName ?: fallback
                    TextKt.Text_Nvy7gAk(
                        showName, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                val expanded = first as MutableState<Boolean>
                val editState = second as BatchEditState
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip test as in kind 7.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            610942053, changed, -1,
                            "com.evdanix.app.zalnebex.services.ui.editor.edit.BatchEdit.ContentView.<anonymous>.<anonymous> (BatchEdit.kt:166)"
                        )
                    }
                    val isExpanded = expanded.value
                    var onDismiss = composer.rememberedValue()
                    // The dismiss lambda is created once. It captures the expanded state, so
                    // dismissing acts on the same state that opens the menu.
                    if (onDismiss === Composer.Empty) {
                        onDismiss = StateActions(expanded, 21)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The menu shows while expanded is true. Its items come from a composable
                    // lambda kept under the key 1438780362 and built from the edit state and the
                    // expanded flag. Mask 2044 sets bits 2 to 10, so the nine arguments between
                    // onDismiss and the content take defaults.
                    AndroidMenu_androidKt.DropdownMenu_IlH_yew(
                        isExpanded, onDismiss as Function0<Unit>, null, 0L, null, null,
                        null, 0L, 0.0f, 0.0f, null,
                        ComposableLambdaKt.rememberComposableLambda(
                            1438780362, true,
                            androidx.compose.foundation.contextmenu.h_2(16, editState, expanded), composer, 54
                        ) as Function3<ColumnScope, Composer, Int, Unit>,
                        composer, 48, 48, 2044
                    )
                    // Mask 1 lets the horizontal padding default, which leaves only 4dp of padding
                    // above and below.
                    val padded = PaddingKt.`padding_VpY3zN4$default`(
                        Modifier, 0.0f, Dp.constructor_impl(4f), 1, null
                    )
                    val theme = MaterialTheme
                    val stable = MaterialTheme.`$stable`
                    val bodyMedium: TextStyle = theme.getTypography(composer, stable).bodyMedium
                    // The fixed hint text is drawn in the theme's outline colour with the
                    // bodyMedium style, below the menu's anchor point.
                    TextKt.Text_Nvy7gAk(
                        "\u8bf7\u8bbe\u7f6e\u8981\u6279\u91cf\u7f16\u8f91\u7684\u53c2\u6570\uff0c\u7559\u7a7a\u5c06\u4e0d\u4f1a\u4fee\u6539\u6b64\u503c",
                        padded, theme.getColorScheme(composer, stable).getOutline_0d7_KjU(), null, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 54, 0, 131064
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Maps a move between positions of the shown list to indices in the full list.
                val reorder = first as ReorderState
                // items is the full list. shown, read below, holds the entries currently
                // displayed, and each displayed entry is matched to the full list by key.
                val items = reorder.items
                val shown = second as State<List<KeyedItem>>
                // from and to are offset by one against shown. Position 1 refers to shown[0].
                val from = p1 as Int
                val to = p2 as Int
                // Equal positions mean no move, so onMove is not called.
                if (from != to) {
                    val iterator = items.iterator()
                    var fromIndex = 0
                    // Finds the first index in the full list whose key equals the key of
                    // shown[from - 1]. If no item matches, the index becomes -1.
                    while (true) {
                        if (!iterator.hasNext()) {
                            fromIndex = -1
                            break
                        }
                        val key = (iterator.next() as KeyedItem).key
                        val target = shown.value.getOrNull(from - 1)
                        if (key == target?.key) {
                            break
                        }
                        fromIndex++
                    }
                    // With no matching source item, the branch returns without calling onMove.
                    if (fromIndex < 0) {
                        return Unit
                    }
                    // The target position is clamped to between 0 and shown's size. A clamped
                    // value equal to the size makes getOrNull return null.
                    val targetPosition = (to - 1).coerceIn(0, shown.value.size)
                    var toIndex = -1
                    var index = 0
                    // Stops at the first item whose key matches the shown item at the target
                    // position. If none matches, toIndex stays -1.
                    for (item in items as List<KeyedItem>) {
                        val key = item.key
                        val target = shown.value.getOrNull(targetPosition)
                        if (key == target?.key) {
                            toIndex = index
                            break
                        }
                        index++
                    }
                    // With no matching target item, the branch returns without moving anything.
                    if (toIndex < 0) {
                        return Unit
                    }
                    // onMove receives indices into the full list. For example, with items A, B, C,
                    // D and shown B, D, a move from 1 to 2 finds B at index 1 and D at index 3,
                    // then calls onMove(1, 3).
                    reorder.onMove.invoke(fromIndex, toIndex)
                    return Unit
                }
                Unit
            }
        }
    }
}
