/*
 * Provides one three-argument function type whose instances act as composable content lambdas for
 * several unrelated screens. These are a top-bar action row, a folder title with a dropdown, a
 * balance-and-statistics page with a pull-to-refresh list, two menu entries, two paged lazy lists,
 * a set of insertable-snippet chip groups and a labelled dropdown selector. The integer kind fixed
 * at construction picks which branch invoke runs, and five untyped slots carry the values that
 * branch needs. Each constructor fills those slots in its own layout, and the matching branch
 * casts them back in the same layout, so a constructor and its branch must change together or the
 * casts throw ClassCastException. Each call takes the Composer as its second argument and the
 * changed flags as its third, may skip its body when the flags allow, and returns Unit.
 */
package app.ui

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextKt
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import builtins.BuiltinVariables
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.model.ProfitData
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.ScriptArg
import com.evdanix.app.zalnebex.data.model.nameWithIcon
import app.editor.edit.DismissLambda
import app.editor.edit.EditParamDialog
import app.editor.edit.SnippetInsertLambda
import lambdas.DialogAction
import lambdas.InsertFunction
import login.LoginListItems
import app.ui.compose.NavigateAction
import modifiers.Borders
import nodes.NodeUpdates
import orders.OrderListItems
import app.util.PagedLoader
import app.publish.ComposableLambdaHolderA
import app.publish.ComposableLambdaHolderD
import screens.IncomeListContent
import app.publish.MyIncomeComposables
import app.publish.PublishDetailAction2
import variables.BuiltinVariable
import variables.ParamVariable
import ui.vip.VipBenefitsLambda
import app.ui.widgets.ScrollTopController
import app.ui.widgets.SpaceDivider

/**
 * Composable lambda bodies of several screens; [kind] selects which one [invoke] runs.
 */
class NodeSideBarContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Branch selector read by invoke. Values 0 to 6 each have their own branch; any other value,
     * including the 7 set by the label/options constructor, runs the labelled-selector branch.
     */
    val kind: Int
    /**
     * The five slots have no fixed meaning of their own; each branch casts them to the types its
     * constructor stored. For example, kind 4 reads first as PaddingValues while kind 5 reads it
     * as the current String value.
     */
    val first: Any?
    val third: Any?
    val fourth: Any?
    val second: Any?
    val fifth: Any?

    constructor(
        padding: PaddingValues,
        listState: LazyListState,
        loader: PagedLoader<*>,
        controller: NavHostController,
        refresher: ScrollTopController,
    ) {
        // Slot layout for kind 4: first is the padding, second the controller, third the list
        // state, fourth the loader and fifth the refresher, which is the order the kind 4 branch
        // casts them back in.
        kind = 4
        first = padding
        third = listState
        fourth = loader
        second = controller
        fifth = refresher
    }

    /**
     * Body for kind 6. It emits eight chip groups, each offering strings to insert: script
     * argument keys, user variables split by type, built-in variable names and a shared symbol
     * list. Slots are read as fifth the insert callback, first the dialog that draws the groups,
     * second the script arguments, third the variables and fourth the state the inserter works on.
     * This matches the six-argument constructor that takes the callback first. p1 is not read.
     */
    private fun flowRowContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val onInsert = fifth as Function1<*, *>
        val dialog = first as EditParamDialog
        val args = second as List<ScriptArg>
        val variables = third as List<ParamVariable>
        val state = fourth as MutableState<*>
        val composer = p2 as Composer
        val intValue = p3 as Int
        // Masks bits 0 and 4 of the changed flags, and the body runs unless they read exactly 16.
        // Flags 16 let the composer skip through skipToGroupEnd below, while 17 forces execution;
        // bit 0 is also passed on as the force hint.
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            // Trace events are recorded only while a composition trace is in progress, and every
            // start here is paired with the end call at the close of the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1652614772,
                    intValue,
                    -1,
                    "com.evdanix.app.zalnebex.services.ui.editor.edit.EditParamDialog.EditExpress.<anonymous>.<anonymous> (EditParam.kt:345)"
                )
            }
            // This is the remember pattern used throughout: the cached value is rebuilt only when
            // its key changed or the slot is still empty. The same callback instance therefore
            // survives recompositions, and children that compare it see no change. Here the
            // inserter is keyed on onInsert only, and the state is captured when it is created.
            val changed = composer.changed(onInsert)
            var o3 = composer.rememberedValue()
            if (changed || o3 === Composer.Empty) {
                o3 = InsertFunction(1, state, onInsert)
                composer.updateRememberedValue(o3)
            }
            // This one cached inserter is shared by all eight groups, so replacing onInsert
            // rebuilds every group's lambda below as well.
            val function = o3 as Function3<*, *, *, *>
            // Script arguments are offered with a leading '#' in list order; for example, a key
            // speed becomes the chip #speed.
            val list = args.map { "#" + it.key }
            val changed1 = composer.changed(function)
            var o4 = composer.rememberedValue()
            if (changed1 || o4 === Composer.Empty) {
                // Index 0 marks this as the first group; the groups below pass 1 through 7 in
                // display order, each cached on the shared inserter.
                o4 = SnippetInsertLambda(function, 0)
                composer.updateRememberedValue(o4)
            }
            // All groups pass the same trailing flags except the symbols group, which supplies a
            // non-null extra action and 0 instead of 4 as its last argument.
            dialog.chipGroup("\u811a\u672c\u53c2\u6570", list, null, o4 as Function1<String, Unit>, composer, 6, 4)
            // Keeps the names of variables whose type is Bool, in list order. The groups below
            // repeat this filter for Int, Float, Text and Vector2, so a variable appears in at
            // most one typed group, and variables of any other type appear in none.
            val list1 = variables.mapNotNull { variable -> variable.takeIf { it.type == ParamType.Bool }?.name }
            val changed2 = composer.changed(function)
            var o5 = composer.rememberedValue()
            if (changed2 || o5 === Composer.Empty) {
                o5 = SnippetInsertLambda(function, 1)
                composer.updateRememberedValue(o5)
            }
            dialog.chipGroup("\u5e03\u5c14\u53d8\u91cf", list1, null, o5 as Function1<String, Unit>, composer, 6, 4)
            val list2 = variables.mapNotNull { variable -> variable.takeIf { it.type == ParamType.Int }?.name }
            val changed3 = composer.changed(function)
            var o6 = composer.rememberedValue()
            if (changed3 || o6 === Composer.Empty) {
                o6 = SnippetInsertLambda(function, 2)
                composer.updateRememberedValue(o6)
            }
            dialog.chipGroup("\u6574\u6570\u53d8\u91cf", list2, null, o6 as Function1<String, Unit>, composer, 6, 4)
            val list3 = variables.mapNotNull { variable -> variable.takeIf { it.type == ParamType.Float }?.name }
            val changed4 = composer.changed(function)
            var o7 = composer.rememberedValue()
            if (changed4 || o7 === Composer.Empty) {
                o7 = SnippetInsertLambda(function, 3)
                composer.updateRememberedValue(o7)
            }
            dialog.chipGroup("\u5c0f\u6570\u53d8\u91cf", list3, null, o7 as Function1<String, Unit>, composer, 6, 4)
            val list4 = variables.mapNotNull { variable -> variable.takeIf { it.type == ParamType.Text }?.name }
            val changed5 = composer.changed(function)
            var o8 = composer.rememberedValue()
            if (changed5 || o8 === Composer.Empty) {
                o8 = SnippetInsertLambda(function, 4)
                composer.updateRememberedValue(o8)
            }
            dialog.chipGroup("\u6587\u672c\u53d8\u91cf", list4, null, o8 as Function1<String, Unit>, composer, 6, 4)
            val list5 = variables.mapNotNull { variable -> variable.takeIf { it.type == ParamType.Vector2 }?.name }
            val changed6 = composer.changed(function)
            var o9 = composer.rememberedValue()
            if (changed6 || o9 === Composer.Empty) {
                o9 = SnippetInsertLambda(function, 5)
                composer.updateRememberedValue(o9)
            }
            dialog.chipGroup("\u5750\u6807\u53d8\u91cf", list5, null, o9 as Function1<String, Unit>, composer, 6, 4)
            // Built-in names come from the values of a map, in its iteration order, and each value
            // is cast to BuiltinVariable.
            val list6 = BuiltinVariables.variables.values.map { (it as BuiltinVariable).name }
            val changed7 = composer.changed(function)
            var o10 = composer.rememberedValue()
            if (changed7 || o10 === Composer.Empty) {
                o10 = SnippetInsertLambda(function, 6)
                composer.updateRememberedValue(o10)
            }
            dialog.chipGroup("\u5185\u7f6e\u53d8\u91cf", list6, null, o10 as Function1<String, Unit>, composer, 6, 4)
            // The symbol strings come from a shared list on EditParamDialog, not from any slot.
            val list7 = EditParamDialog.symbols
            // This extra action is keyed on both the dialog instance and the inserter, so
            // replacing either one rebuilds it.
            val z = composer.changedInstance(dialog) or composer.changed(function)
            var o11 = composer.rememberedValue()
            if (z || o11 === Composer.Empty) {
                o11 = DialogAction(22, dialog, function)
                composer.updateRememberedValue(o11)
            }
            val function1 = o11 as () -> Unit
            val changed8 = composer.changed(function)
            var o12 = composer.rememberedValue()
            if (changed8 || o12 === Composer.Empty) {
                o12 = SnippetInsertLambda(function, 7)
                composer.updateRememberedValue(o12)
            }
            dialog.chipGroup("\u5e38\u7528\u7b26\u53f7", list7, function1, o12 as Function1<String, Unit>, composer, 6, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Skipping leaves the chip groups emitted earlier in place, unchanged.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Dispatches on kind. p1 is the lambda's own first parameter, read only by kind 2 as
     * PaddingValues; p2 is the Composer and p3 the changed flags. Kinds 0 to 5 reach the final
     * return, kind 6 returns its delegate's result, and the else branch returns Unit from both of
     * its paths.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 slot layout, from the constructor that takes the controller second: first
                // the current route, possibly null, third the script action, fourth the menu's
                // expanded state and fifth the menu selection callback.
                val route = first as String?
                val controller = second as NavHostController
                val onScriptAction = third as Function0<*>
                val menuExpanded = fourth as MutableState<*>
                val onMenuSelect = fifth as Function1<*, *>
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1345923416,
                            intValue,
                            -1,
                            "com.evdanix.app.zalnebex.ui.MainWrapper.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Main.kt:215)"
                        )
                    }
                    // The route picks an extra action button placed before the overflow button,
                    // which is always present. "market" and "script" each get their own icon; any
                    // other route, or null, gets none.
                    if (route == "market") {
                        // Each branch opens a replace group with its own key, so switching routes
                        // replaces the previous branch's slots instead of reusing them.
                        composer.startReplaceGroup(1410252301)
                        val changedInstance = composer.changedInstance(controller)
                        var o3 = composer.rememberedValue()
                        if (changedInstance || o3 === Composer.Empty) {
                            // This click handler is rebuilt only when a different controller
                            // instance arrives.
                            o3 = NavControllerAction(controller, 0)
                            composer.updateRememberedValue(o3)
                        }
                        IconButtonKt.IconButton(o3 as () -> Unit, null, false, null, null, null, ActionIcons.marketIcon, composer, 1572864, 62)
                        composer.endReplaceGroup()
                    } else {
                        if (route == "script") {
                            composer.startReplaceGroup(1410522745)
                            // The script action is wrapped and cached so the button's handler
                            // changes only when onScriptAction does.
                            val changed = composer.changed(onScriptAction)
                            var o3 = composer.rememberedValue()
                            if (changed || o3 === Composer.Empty) {
                                o3 = androidx.navigation.internal.e(1, onScriptAction)
                                composer.updateRememberedValue(o3)
                            }
                            IconButtonKt.IconButton(o3 as () -> Unit, null, false, null, null, null, ActionIcons.scriptIcon, composer, 1572864, 62)
                        } else {
                            // Opens an empty group so the endReplaceGroup shared with the script
                            // branch always has a matching start.
                            composer.startReplaceGroup(1401096730)
                        }
                        composer.endReplaceGroup()
                    }
                    // Remembered with no key, so it is built once for this position and keeps
                    // referring to the expanded state object captured then.
                    var o3 = composer.rememberedValue()
                    if (o3 === Composer.Empty) {
                        o3 = androidx.compose.foundation.text.contextmenu.provider.c(menuExpanded, 2)
                        composer.updateRememberedValue(o3)
                    }
                    // The overflow button's content gets the same expanded state, plus the
                    // selection callback and the controller.
                    IconButtonKt.IconButton(
                        o3 as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(-1904463670, true, MoreMenuContent(menuExpanded, onMenuSelect, controller, 0), composer, 54),
                        composer,
                        1572870,
                        62
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Kind 1 slot layout, from the Folder constructor: first the selected folder or
                // null, second the folder list, third the action callback, fourth the expanded
                // state and fifth the pick callback.
                val folder = first as Folder?
                val expanded = fourth as MutableState<Boolean>
                val folders = second as List<*>
                val onPick = fifth as Function1<*, *>
                val onAction = third as Function1<*, *>
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1519946590,
                            intValue,
                            -1,
                            "com.evdanix.app.zalnebex.ui.main.ScriptWrapper.<anonymous>.<anonymous>.<anonymous> (Script.kt:394)"
                        )
                    }
                    // Caps the title at 200 dp. With one line, no soft wrap and ellipsis overflow,
                    // a long name is cut off with an ellipsis instead of pushing the arrow icon
                    // aside.
                    val modifier = Modifier.widthIn(max = Dp(200f))
                    // With no selected folder the title is empty, while the arrow and the menu
                    // still appear.
                    val nameWithIcon = folder?.nameWithIcon ?: ""
                    val theme = MaterialTheme
                    val i1 = MaterialTheme.`$stable`
                    val onSecondaryContainer = theme.getColorScheme(composer, i1).onSecondaryContainer
                    val titleMedium = theme.getTypography(composer, i1).titleMedium
                    TextKt.Text(nameWithIcon, modifier, onSecondaryContainer, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Ellipsis, false, 1, 0, null, titleMedium, composer, 48, 24960, 110584)
                    IconKt.Icon(Icons.Outlined.KeyboardArrowDown, null, null, theme.getColorScheme(composer, i1).secondary, composer, 48, 4)
                    // The flag is read during composition, so a change to it recomposes this body
                    // and opens or closes the menu.
                    val booleanValue = expanded.value
                    var o3 = composer.rememberedValue()
                    if (o3 === Composer.Empty) {
                        o3 = androidx.compose.foundation.text.contextmenu.provider.c(expanded, 6)
                        composer.updateRememberedValue(o3)
                    }
                    // The menu content receives the folder list, both callbacks and the expanded
                    // state.
                    AndroidMenu_androidKt.DropdownMenu(
                        booleanValue,
                        o3 as () -> Unit,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(-1256759399, true, androidx.compose.foundation.lazy.layout.i(folders, onPick, onAction, expanded, 2), composer, 54),
                        composer,
                        48,
                        48,
                        2044
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                // Kind 2 slot layout, from the constructor that takes the controller second: first
                // the profit data or null, third the refresher, fourth the list state and fifth
                // the loader.
                val data = first as ProfitData?
                val controller = second as NavHostController
                val refresher = third as ScrollTopController
                val listState = fourth as LazyListState
                val loader = fifth as PagedLoader<*>
                val values = p1 as PaddingValues
                val composer = p2 as Composer
                var intValue = p3 as Int
                // p1 is a real parameter here, so when the caller left its change bits unset they
                // are filled in: 4 if the padding changed, 2 if it did not.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(values)) 4 else 2
                }
                // With the extra parameter the mask becomes 0x13 and the skip value 18. Flags 16
                // with unchanged padding become 18, and 18 masked with 0x13 is still 18, so the
                // body may be skipped. With changed padding they become 20, which masks to 16, so
                // the body runs.
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            842657138,
                            intValue,
                            -1,
                            "com.evdanix.app.zalnebex.ui.market.MyIncomeWrapper.<anonymous> (MyIncome.kt:74)"
                        )
                    }
                    val companion = Modifier.Companion
                    // The outer column fills the screen inside the given padding, adds 12 dp side
                    // and 8 dp vertical margins, spaces its children 8 dp apart and centres them
                    // horizontally.
                    val modifier = companion.fillMaxSize().padding(values)
                    val f1 = 12f
                    val constructorImpl = Dp(f1)
                    val f2 = 8f
                    val modifier1 = modifier.padding(horizontal = constructorImpl, vertical = Dp(f2))
                    val arrangement = Arrangement
                    val vertical = arrangement.spacedBy(Dp(f2))
                    val companion1 = Alignment.Companion
                    val policy = ColumnKt.columnMeasurePolicy(vertical, companion1.CenterHorizontally, composer, 54)
                    // The composite key hash of the current position is taken before the node
                    // starts and is stored on it below.
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier2 = ComposedModifierKt.materializeModifier(composer, modifier1)
                    val companion2 = ComposeUiNode.Companion
                    val constructor = companion2.Constructor
                    // This node pattern repeats below. It stops if there is no applier, starts a
                    // reusable node, and creates it on first insertion or reuses the existing one.
                    // It then applies the measure policy, composition locals, key hash and
                    // modifier. Each such start must be matched by exactly one endNode, in nesting
                    // order.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = composer
                    NodeUpdates.setMeasurePolicy(companion2, composer1, policy, composer1, localMap)
                    Updater<ComposeUiNode>(composer1).set(modifier2, NodeUpdates.setCompositeKeyHash(companion2, composer1, hashCode, composer1))
                    // The balance row holds a label, the amount and a fixed-height button, and is
                    // closed by the first endNode after the button.
                    val modifier3 = companion.fillMaxWidth()
                    val f3 = 4f
                    val modifier4 = modifier3.padding(horizontal = Dp(f3), vertical = Dp(f2))
                    val policy1 = RowKt.rowMeasurePolicy(arrangement.spacedBy(Dp(f2)), companion1.CenterVertically, composer, 54)
                    val hashCode1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap1 = composer.currentCompositionLocalMap
                    val modifier5 = ComposedModifierKt.materializeModifier(composer, modifier4)
                    val constructor1 = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    val composer2 = composer
                    NodeUpdates.setMeasurePolicy(companion2, composer2, policy1, composer2, localMap1)
                    Updater<ComposeUiNode>(composer2).set(modifier5, NodeUpdates.setCompositeKeyHash(companion2, composer2, hashCode1, composer2))
                    val instance1 = RowScopeInstance
                    val theme = MaterialTheme
                    val i1 = MaterialTheme.`$stable`
                    val titleSmall = theme.getTypography(composer, i1).titleSmall
                    TextKt.Text("\u4f59\u989d\uff1a", null, theme.getColorScheme(composer, i1).onSurfaceVariant, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleSmall, composer, 6, 0, 131066)
                    val modifier6 = with(instance1) { companion.weight(1.0f) }
                    // The balance is total minus transferred, divided by 100. For example, a total
                    // of 12345 and a transferred amount of 2345 give 100.0 before formatting. Null
                    // data shows a fixed zero text instead.
                    val s1 = if (data == null) {
                        "\uffe50"
                    } else {
                        androidx.compose.ui.input.pointer.a_2.k("\uffe5", (data.total - data.transferred) / 100.0f)
                    }
                    val titleMedium = theme.getTypography(composer, i1).titleMedium
                    // The amount has weight 1, so it takes the row's remaining width and pushes
                    // the button to the end.
                    TextKt.Text(s1, modifier6, theme.getColorScheme(composer, i1).secondary, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composer, 0, 0, 131064)
                    // The button is 28 dp tall with 12 dp by 6 dp content padding, and its handler
                    // is cached on the controller instance.
                    val modifier7 = companion.height(Dp(28f))
                    val values1 = PaddingValues(horizontal = Dp(f1), vertical = Dp(6f))
                    val changedInstance = composer.changedInstance(controller)
                    var o3 = composer.rememberedValue()
                    if (changedInstance || o3 === Composer.Empty) {
                        o3 = NavigateAction(controller, 7)
                        composer.updateRememberedValue(o3)
                    }
                    ButtonKt.Button(o3 as () -> Unit, modifier7, false, null, null, null, null, values1, null, ComposableLambdaHolderA.buttonContent, composer, 817889328, 380)
                    // Ends the balance row; the divider and the statistics row that follow are
                    // children of the outer column.
                    composer.endNode()
                    SpaceDivider.titled("\u7edf\u8ba1\u6570\u636e", null, theme.getTypography(composer, i1).bodySmall, theme.getColorScheme(composer, i1).onSurfaceVariant, composer, 6, 2)
                    val modifier8 = companion.fillMaxWidth().padding(vertical = Dp(f2))
                    val policy2 = RowKt.rowMeasurePolicy(arrangement.Start, companion1.Top, composer, 0)
                    val hashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap2 = composer.currentCompositionLocalMap
                    val modifier9 = ComposedModifierKt.materializeModifier(composer, modifier8)
                    val constructor2 = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    val composer3 = composer
                    NodeUpdates.setMeasurePolicy(companion2, composer3, policy2, composer3, localMap2)
                    Updater<ComposeUiNode>(composer3).set(modifier9, NodeUpdates.setCompositeKeyHash(companion2, composer3, hashCode2, composer3))
                    // Four stat cells of equal weight split the row evenly. Each gets its figure
                    // from the data, and all four get null while there is no data.
                    MyIncomeComposables.statItem(with(instance1) { companion.weight(1.0f) }, "\u4eca\u65e5", data?.today, composer, 48)
                    MyIncomeComposables.statItem(with(instance1) { companion.weight(1.0f) }, "\u6628\u65e5", data?.yesterday, composer, 48)
                    MyIncomeComposables.statItem(with(instance1) { companion.weight(1.0f) }, "\u672c\u6708", data?.month, composer, 48)
                    MyIncomeComposables.statItem(with(instance1) { companion.weight(1.0f) }, "\u7d2f\u8ba1", data?.total, composer, 48)
                    composer.endNode()
                    // The notes column uses the plain modifier. It holds one full-width line, then
                    // a row with a text and a clickable link, and both are closed by the two
                    // endNode calls after the link.
                    val policy3 = ColumnKt.columnMeasurePolicy(arrangement.Top, companion1.Start, composer, 0)
                    val hashCode3 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap3 = composer.currentCompositionLocalMap
                    val modifier10 = ComposedModifierKt.materializeModifier(composer, companion)
                    val constructor3 = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor3)
                    } else {
                        composer.useNode()
                    }
                    val composer4 = composer
                    NodeUpdates.setMeasurePolicy(companion2, composer4, policy3, composer4, localMap3)
                    Updater<ComposeUiNode>(composer4).set(modifier10, NodeUpdates.setCompositeKeyHash(companion2, composer4, hashCode3, composer4))
                    TextKt.Text(
                        " \u00b7 \u6536\u76ca\u6570\u636e\u5df2\u6263\u9664\u670d\u52a1\u8d39",
                        companion.fillMaxWidth(),
                        theme.getColorScheme(composer, i1).outline,
                        null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        theme.getTypography(composer, i1).bodySmall,
                        composer, 54, 0, 131064
                    )
                    val policy4 = RowKt.rowMeasurePolicy(arrangement.Start, companion1.Top, composer, 0)
                    val hashCode4 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap4 = composer.currentCompositionLocalMap
                    val modifier11 = ComposedModifierKt.materializeModifier(composer, companion)
                    val constructor4 = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor4)
                    } else {
                        composer.useNode()
                    }
                    val composer5 = composer
                    NodeUpdates.setMeasurePolicy(companion2, composer5, policy4, composer5, localMap4)
                    Updater<ComposeUiNode>(composer5).set(modifier11, NodeUpdates.setCompositeKeyHash(companion2, composer5, hashCode4, composer5))
                    TextKt.Text(
                        " \u00b7 \u63a8\u5e7f\u9080\u8bf7\u83b7\u5f97\u7684\u4f63\u91d1\u8bf7",
                        null,
                        theme.getColorScheme(composer, i1).outline,
                        null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        theme.getTypography(composer, i1).bodySmall,
                        composer, 6, 0, 131066
                    )
                    val changedInstance1 = composer.changedInstance(controller)
                    var o4 = composer.rememberedValue()
                    if (changedInstance1 || o4 === Composer.Empty) {
                        o4 = NavigateAction(controller, 8)
                        composer.updateRememberedValue(o4)
                    }
                    // Only this text is clickable; its handler is cached on the controller in the
                    // same way as the button's.
                    TextKt.Text(
                        "\u70b9\u6b64\u67e5\u770b",
                        companion.clickable(onClick = o4 as () -> Unit),
                        theme.getColorScheme(composer, i1).primary,
                        null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        theme.getTypography(composer, i1).bodySmall,
                        composer, 6, 0, 131064
                    )
                    composer.endNode()
                    // Closes the inner row and then the notes column, returning to the outer
                    // column.
                    composer.endNode()
                    SpaceDivider.titled("\u8be6\u7ec6\u6570\u636e", null, theme.getTypography(composer, i1).bodySmall, theme.getColorScheme(composer, i1).onSurfaceVariant, composer, 6, 2)
                    // The details frame fills the remaining space with a 0.5 dp outline, and its
                    // contents are clipped to the same 4 dp rounded corners, so the header's
                    // background stays inside the border.
                    val modifier12 = Borders.roundedBorder(
                        f3,
                        companion.fillMaxSize(),
                        Dp(0.5f),
                        theme.getColorScheme(composer, i1).outlineVariant
                    ).clip(RoundedCornerShape(Dp(f3)))
                    val policy5 = ColumnKt.columnMeasurePolicy(arrangement.Top, companion1.Start, composer, 0)
                    val hashCode5 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap5 = composer.currentCompositionLocalMap
                    val modifier13 = ComposedModifierKt.materializeModifier(composer, modifier12)
                    val constructor5 = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor5)
                    } else {
                        composer.useNode()
                    }
                    val composer6 = composer
                    NodeUpdates.setMeasurePolicy(companion2, composer6, policy5, composer6, localMap5)
                    Updater<ComposeUiNode>(composer6).set(modifier13, NodeUpdates.setCompositeKeyHash(companion2, composer6, hashCode5, composer6))
                    // The header row has a tinted background, and each of the three titles below
                    // takes weight 1 and is centred, giving equal thirds.
                    val modifier14 = companion.fillMaxWidth()
                        .background(theme.getColorScheme(composer, i1).secondaryContainer)
                        .padding(vertical = Dp(2f))
                    val policy6 = RowKt.rowMeasurePolicy(arrangement.Start, companion1.Top, composer, 0)
                    val hashCode6 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap6 = composer.currentCompositionLocalMap
                    val modifier15 = ComposedModifierKt.materializeModifier(composer, modifier14)
                    val constructor6 = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor6)
                    } else {
                        composer.useNode()
                    }
                    val composer7 = composer
                    NodeUpdates.setMeasurePolicy(companion2, composer7, policy6, composer7, localMap6)
                    Updater<ComposeUiNode>(composer7).set(modifier15, NodeUpdates.setCompositeKeyHash(companion2, composer7, hashCode6, composer7))
                    val modifier16 = with(instance1) { companion.weight(1.0f) }
                    val onSecondaryContainer = theme.getColorScheme(composer, i1).onSecondaryContainer
                    val bodyMedium = theme.getTypography(composer, i1).bodyMedium
                    val companion3 = TextAlign.Companion
                    TextKt.Text("\u65f6\u95f4", modifier16, onSecondaryContainer, null, 0L, null, null, null, 0L, null, companion3.Center, 0L, 0, false, 0, 0, null, bodyMedium, composer, 6, 0, 130040)
                    val modifier17 = with(instance1) { companion.weight(1.0f) }
                    val onSecondaryContainer1 = theme.getColorScheme(composer, i1).onSecondaryContainer
                    val bodyMedium1 = theme.getTypography(composer, i1).bodyMedium
                    TextKt.Text("\u53d1\u5e03\u540d\u79f0", modifier17, onSecondaryContainer1, null, 0L, null, null, null, 0L, null, companion3.Center, 0L, 0, false, 0, 0, null, bodyMedium1, composer, 6, 0, 130040)
                    val modifier18 = with(instance1) { companion.weight(1.0f) }
                    val onSecondaryContainer2 = theme.getColorScheme(composer, i1).onSecondaryContainer
                    val bodyMedium2 = theme.getTypography(composer, i1).bodyMedium
                    TextKt.Text("\u6536\u76ca", modifier18, onSecondaryContainer2, null, 0L, null, null, null, 0L, null, companion3.Center, 0L, 0, false, 0, 0, null, bodyMedium2, composer, 6, 0, 130040)
                    // Ends the header row; the refresh box that follows sits in the details column
                    // below it.
                    composer.endNode()
                    // The refreshing flag is read from the refresher on each composition. The
                    // refresh callback is a bound reference to its refresh method, rebuilt only
                    // when a different refresher instance arrives.
                    val refreshing = refresher.isRefreshing()
                    val state1 = PullToRefreshKt.rememberPullToRefreshState(composer, 0)
                    val topCenter = companion1.TopCenter
                    val modifier19 = companion.fillMaxSize()
                    val changedInstance2 = composer.changedInstance(refresher)
                    var o5 = composer.rememberedValue()
                    if (changedInstance2 || o5 === Composer.Empty) {
                        o5 = BoundFunctionReference(0, refresher, ScrollTopController::class.java, "refresh", "refresh()V", 0, 14)
                        composer.updateRememberedValue(o5)
                    }
                    // The box fills the rest of the details column and hosts list content built
                    // from the list state, loader and refresher.
                    PullToRefreshKt.PullToRefreshBox(
                        refreshing,
                        o5 as () -> Unit,
                        modifier19,
                        state1,
                        topCenter,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(-1223801681, true, IncomeListContent(listState, loader, refresher, 0), composer, 54),
                        composer,
                        1597824,
                        32
                    )
                    // Closes the details column, then the outer column.
                    composer.endNode()
                    composer.endNode()
                    if (androidx.compose.foundation.e0_2.A(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                // Kind 3 slot layout, from the constructor that takes the callback first: fifth
                // the detail callback, first the detail, second the two-argument info callback,
                // third the info and fourth the expanded state.
                val onDetailAction = fifth as Function1<*, *>
                val detail = first as PublishDetail
                val onInfoAction = second as Function2<*, *, *>
                val info = third as PublishInfo
                val expanded = fourth as MutableState<*>
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -274517985,
                            intValue,
                            -1,
                            "com.evdanix.app.zalnebex.ui.market.ScriptDetailWrapper.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ScriptDetail.kt:578)"
                        )
                    }
                    val itemText = ComposableLambdaHolderD.menuItemText
                    // The first item's handler is rebuilt when the callback changes or a different
                    // detail instance arrives, and it also receives the expanded state.
                    val z1 = composer.changed(onDetailAction) or composer.changedInstance(detail)
                    var o3 = composer.rememberedValue()
                    if (z1 || o3 === Composer.Empty) {
                        o3 = PublishDetailAction2(onDetailAction, detail, expanded, 0)
                        composer.updateRememberedValue(o3)
                    }
                    AndroidMenu_androidKt.DropdownMenuItem(itemText, o3 as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    // The second item's text content is built from the info object.
                    val lambda = ComposableLambdaKt.rememberComposableLambda(510737336, true, androidx.compose.runtime.snapshots.f_2(info, 9), composer, 54)
                    // The second item's handler is keyed on the two-argument callback and the info
                    // instance, and it also receives the expanded state.
                    val z2 = composer.changed(onInfoAction) or composer.changedInstance(info)
                    var o4 = composer.rememberedValue()
                    if (z2 || o4 === Composer.Empty) {
                        o4 = androidx.compose.foundation.lazy.j(16, onInfoAction, info, expanded)
                        composer.updateRememberedValue(o4)
                    }
                    AndroidMenu_androidKt.DropdownMenuItem(lambda, o4 as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                // The list fills the screen inside the given padding, with 12 dp content padding
                // and 8 dp between items.
                val padding = first as PaddingValues
                val listState = third as LazyListState
                val loader = fourth as PagedLoader<*>
                val controller = second as NavHostController
                val refresher = fifth as ScrollTopController
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            51932385,
                            intValue,
                            -1,
                            "com.evdanix.app.zalnebex.ui.mineMarket.OrderWrapper.<anonymous>.<anonymous> (Order.kt:70)"
                        )
                    }
                    val modifier = Modifier.fillMaxSize().padding(padding)
                    val values1 = PaddingValues(Dp(12f))
                    val vertical = Arrangement.spacedBy(Dp(8f))
                    // The item builder is rebuilt whenever any of the three captured instances
                    // changes, so the list always draws from the current loader.
                    val z1 = composer.changedInstance(loader) or composer.changedInstance(controller) or composer.changedInstance(refresher)
                    var o3 = composer.rememberedValue()
                    if (z1 || o3 === Composer.Empty) {
                        o3 = OrderListItems(loader, refresher, controller, 1)
                        composer.updateRememberedValue(o3)
                    }
                    // The caller's list state is passed in, so the scroll position is held outside
                    // this lambda and survives its recomposition.
                    LazyDslKt.LazyColumn(modifier, listState, values1, false, vertical, null, null, false, null, o3 as Function1<LazyListScope, Unit>, composer, 24960, 488)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val listState = second as LazyListState
                val loader = third as PagedLoader<*>
                // Kind 5 slot layout, from the constructor that takes the list state first: second
                // the list state, third the loader, first the current value, fifth the selection
                // callback and fourth the refresher.
                val currentValue = first as String
                val onSelect = fifth as Function1<*, *>
                val refresher = fourth as ScrollTopController
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1940225328,
                            intValue,
                            -1,
                            "com.evdanix.app.zalnebex.ui.vip.LoginMoreWrapper.<anonymous>.<anonymous>.<anonymous> (LoginMore.kt:194)"
                        )
                    }
                    val modifier = Modifier.fillMaxSize()
                    val values = PaddingValues(horizontal = Dp(12f), vertical = Dp(8f))
                    val vertical = Arrangement.spacedBy(Dp(4f))
                    // Keyed on all four captured values, so a new current value or callback
                    // rebuilds the item builder with it.
                    val z1 = composer.changedInstance(loader) or composer.changed(currentValue) or composer.changed(onSelect) or composer.changedInstance(refresher)
                    var o3 = composer.rememberedValue()
                    if (z1 || o3 === Composer.Empty) {
                        o3 = LoginListItems(loader, refresher, currentValue, onSelect)
                        composer.updateRememberedValue(o3)
                    }
                    LazyDslKt.LazyColumn(modifier, listState, values, false, vertical, null, null, false, null, o3 as Function1<LazyListScope, Unit>, composer, 24966, 488)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Kind 6 returns its delegate's Unit directly, and its body reads the slots in the
            // callback-first layout.
            6 -> return flowRowContent(p1, p2, p3)
            else -> {
                // Any other kind, normally 7 from the label constructor, uses this layout: first
                // the label, second the options map, third the expanded state, fourth the selected
                // state and fifth the selection callback. The constructor puts selected in fourth
                // and expanded in third.
                val label = first as String
                val options = second as Map<*, *>
                val selected = fourth as MutableState<*>
                val expanded = third as MutableState<Boolean>
                val onSelect = fifth as Function1<*, *>
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1118169915,
                            intValue,
                            -1,
                            "com.evdanix.app.zalnebex.services.ui.editor.edit.InputValue.<anonymous> (EditParam.kt:629)"
                        )
                    }
                    val companion = Modifier.Companion
                    val defaults = TextFieldDefaults
                    // The row is at least a text field's default size, with 12 dp padding.
                    // SpaceBetween puts the label at the start, the arrow box at the end and the
                    // current value between them.
                    val modifier = companion.defaultMinSize(defaults.MinWidth, defaults.MinHeight).padding(Dp(12f))
                    val centerVertically = Alignment.Companion.CenterVertically
                    val policy = RowKt.rowMeasurePolicy(Arrangement.SpaceBetween, centerVertically, composer, 54)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier1 = ComposedModifierKt.materializeModifier(composer, modifier)
                    val companion1 = ComposeUiNode.Companion
                    val constructor = companion1.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = composer
                    NodeUpdates.setMeasurePolicy(companion1, composer1, policy, composer1, localMap)
                    Updater<ComposeUiNode>(composer1).set(modifier1, NodeUpdates.setCompositeKeyHash(companion1, composer1, hashCode, composer1))
                    val s2 = androidx.compose.foundation.e0_2.s(label, ":")
                    val theme = MaterialTheme
                    val i1 = MaterialTheme.`$stable`
                    val bodyMedium = theme.getTypography(composer, i1).bodyMedium
                    TextKt.Text(s2, null, theme.getColorScheme(composer, i1).secondary, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 0, 0, 131066)
                    // the option whose value matches the current selection
                    val entry = options.entries.firstOrNull { it.value.toString() == selected.value as String? }
                    // For options Low→1 and High→2, a selected "2" matches the second entry and
                    // shows High, while "3" or null matches nothing and shows the placeholder.
                    // Values are compared by toString, so 2 and "2" match alike, and duplicate
                    // values resolve to the first entry in iteration order. The selected state
                    // must hold a String or null, because the cast throws otherwise.
                    val key = entry?.key as String?
                    if (!key.isNullOrEmpty()) {
                        // Separate group keys for the value and placeholder branches keep their
                        // slots apart when a selection appears or disappears.
                        composer.startReplaceGroup(-2135205644)
                        TextKt.Text(key, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-2135204228)
                        TextKt.Text(
                            "\u8bf7\u9009\u62e9",
                            null,
                            MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).outline,
                            null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 262138
                        )
                        composer.endReplaceGroup()
                    }
                    val companion2 = Modifier.Companion
                    // A top-start box holds both the arrow icon and the menu, so the menu is
                    // positioned relative to the arrow.
                    val policy1 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val hashCode1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap1 = composer.currentCompositionLocalMap
                    val modifier2 = ComposedModifierKt.materializeModifier(composer, companion2)
                    val companion3 = ComposeUiNode.Companion
                    val constructor1 = companion3.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    val composer2 = composer
                    NodeUpdates.setMeasurePolicy(companion3, composer2, policy1, composer2, localMap1)
                    Updater<ComposeUiNode>(composer2).set(modifier2, NodeUpdates.setCompositeKeyHash(companion3, composer2, hashCode1, composer2))
                    IconKt.Icon(
                        Icons.Outlined.ArrowDropDown,
                        null,
                        null,
                        MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).outline,
                        composer,
                        48,
                        4
                    )
                    // Computed on each composition from the platform version (API 28 or later) and
                    // passed to the menu content.
                    val z1 = Build.VERSION.SDK_INT >= 28
                    val booleanValue = expanded.value
                    // Remembered with no key, as in kinds 0 and 1, so it stays bound to the
                    // expanded state captured first.
                    var o4 = composer.rememberedValue()
                    if (o4 === Composer.Empty) {
                        o4 = DismissLambda(expanded, 4)
                        composer.updateRememberedValue(o4)
                    }
                    AndroidMenu_androidKt.DropdownMenu(
                        booleanValue,
                        o4 as () -> Unit,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(-607032182, true, VipBenefitsLambda(options, z1, selected, onSelect, expanded), composer, 54),
                        composer,
                        48,
                        48,
                        2044
                    )
                    // Closes the arrow box and then the row, in that order.
                    composer.endNode()
                    composer.endNode()
                    if (androidx.compose.foundation.e0_2.A(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                    // This branch returns early on both paths and never reaches the method's final
                    // return.
                    return Unit
                }
                composer.skipToGroupEnd()
                return Unit
            }
        }
        // Reached only by kinds 0 through 5 after their branch finishes.
        return Unit
    }

    /**
     * Kind 5 constructor; the slot order here must match the casts in the kind 5 branch.
     */
    constructor(
        listState: LazyListState,
        loader: PagedLoader<*>,
        currentValue: String,
        onSelect: Function1<*, *>,
        refresher: ScrollTopController,
    ) {
        kind = 5
        second = listState
        third = loader
        first = currentValue
        fifth = onSelect
        fourth = refresher
    }

    /**
     * Kind 1 constructor. The expanded state is stored loosely typed but read back as
     * MutableState<Boolean>, so it must hold a Boolean.
     */
    constructor(
        folder: Folder?,
        expanded: MutableState<*>,
        folders: List<*>,
        onPick: Function1<*, *>,
        onAction: Function1<*, *>,
    ) {
        kind = 1
        first = folder
        fourth = expanded
        second = folders
        fifth = onPick
        third = onAction
    }

    /**
     * General constructor taking the kind, used for kinds 0 and 2. Both read the controller from
     * second, but first means a route for kind 0 and profit data for kind 2. A kind outside 0 to 6
     * would instead reach the else branch, which expects the label layout.
     */
    constructor(
        o: Any?,
        controller: NavHostController,
        o1: Any?,
        o2: Any?,
        o3: Any?,
        kind: Int,
    ) {
        this.kind = kind
        first = o
        second = controller
        third = o1
        fourth = o2
        fifth = o3
    }

    /**
     * Label/options constructor, which fixes kind at 7 and so always selects the else branch of
     * invoke.
     */
    constructor(
        label: String,
        options: Map<*, *>,
        selected: MutableState<*>,
        expanded: MutableState<*>,
        onSelect: Function1<*, *>,
    ) {
        kind = 7
        first = label
        second = options
        fourth = selected
        third = expanded
        fifth = onSelect
    }

    /**
     * Callback-first constructor taking the kind, used for kinds 3 and 6. Both read the callback
     * from fifth and the state from fourth, but give first, second and third different types.
     */
    constructor(
        function: Function1<*, *>,
        o: Any?,
        o1: Any?,
        o2: Any?,
        state: MutableState<*>,
        kind: Int,
    ) {
        this.kind = kind
        fifth = function
        first = o
        second = o1
        third = o2
        fourth = state
    }
}
