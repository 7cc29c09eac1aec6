/*
 * Adapts many different composable calls to one two-argument function type, so a composer and
 * changed flags can be passed to any of them. The integer caseIndex picks a branch. Most branches
 * cast the two captured objects back to the types that branch expects, then call that composable
 * again with the caller's own changedFlags and the force bit set. Case 10 is different: it draws a
 * full-screen black HorizontalPager over a list of images, with a click handler that calls
 * onClose. The captured values and caseIndex must match. A mismatched pair fails with
 * ClassCastException when invoke runs.
 */
package app.ui.others

import app.ads2.AdHelper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ui.editor.canvas.CanvasScreen
import ui.editor.canvas.NodeBar
import ui.editor.canvas.NodeTreeMap
import app.syveria.SyveRiaScreen
import com.evdanix.app.zalnebex.core.node.NodeDefine
import com.evdanix.app.zalnebex.data.model.Component
import app.editor.edit.BatchEditDialog
import app.editor.edit.ChooseNode
import app.editor.edit.ComponentsDialog
import app.editor.edit.EditComponentDialog
import editor.FlowNodeInfo
import report.DataReportHolder
import serialization.PagerCallback
import settings.ActionThunk
import settings.SettingDefaultsDialog
import settings.SettingsScreenKt
import app.util.LogData
import ui.vip.CouponDialogContent
import app.ui.widgets.AddVideoDialog
import app.ui.widgets.CardItemData
import app.ui.widgets.EditFolderDialog
import app.ui.widgets.EditScriptDialog
import app.ui.widgets.ImportDialog
import app.ui.widgets.InviteCodeDialog
import app.ui.widgets.PayDialog
import app.ui.widgets.RecognizeDownloader
import app.ui.widgets.SelectFolderIconDialog
import app.ui.widgets.TimerDialog
import app.ui.widgets.UserCardKt
import app.ui.widgets.WebVideoKt
import app.ui.widgets.WebViewState

/**
 * Unchecked casts are suppressed because captured values are stored as Any? and are only turned
 * back into typed functions or lists inside invoke, where their generic arguments cannot be
 * checked.
 */
@Suppress("UNCHECKED_CAST")
class ComposeContentLambda2(
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    // Changed flags passed on when restarting a composable; the initial pager page for case 10.
    @JvmField val changedFlags: Int,
    @JvmField val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Fixes caseIndex to 10 and stores images and onClose as the two captures, so changedFlags
     * carries the pager's starting page instead of restart flags.
     */
    constructor(changedFlags: Int, images: List<*>, onClose: Function0<*>) :
        this(images, onClose, changedFlags, 10)

    /**
     * Returns Unit for every case. In all branches except 10, changedArg is cast to Int but not
     * used; the stored changedFlags goes to the callee instead. The cast still throws if a non-Int
     * is passed.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Dispatches only on the value fixed at construction, so one instance always runs the same
        // branch. Any index other than 0 through 28, including negative ones, falls into the last
        // branch.
        when (caseIndex) {
            0 -> {
                val onConfirmClick = capturedFirst as Function1<*, *>
                val dialogConfig = capturedSecond as InputDialogConfig
                val composer = composerArg as Composer
                // The cast only checks the argument's type. The restarted call below gets its
                // flags from the captured field, not from this argument.
                changedArg as Int
                // Setting bit 0 with or 1 marks the call as forced, so the callee does not skip
                // itself. For example, a stored changedFlags of 6 becomes 7 before
                // updateChangedFlags normalizes it.
                InputDialogKt.inputDialogView(onConfirmClick, dialogConfig, composer, updateChangedFlags(changedFlags or 1))
            }
            1 -> {
                val handler = capturedFirst as PermissionWindow
                val columnScope = capturedSecond as ColumnScope
                val composer = composerArg as Composer
                changedArg as Int
                // The receiver is cast from the first capture and the column scope from the
                // second. Swapping them at construction would fail on the first cast.
                handler.ContentView(columnScope, composer, updateChangedFlags(changedFlags or 1))
            }
            2 -> {
                val oneButton = capturedFirst as Function4<*, *, *, *, *>
                val twoButton = capturedSecond as Function0<*>
                val composer = composerArg as Composer
                changedArg as Int
                QuestionKt.questionWrapper(oneButton, twoButton, composer, updateChangedFlags(changedFlags or 1))
            }
            3 -> {
                val dialog = capturedFirst as SettingDefaultsDialog
                val scope = capturedSecond as ColumnScope
                val composer = composerArg as Composer
                changedArg as Int
                dialog.ContentView(scope, composer, updateChangedFlags(changedFlags or 1))
            }
            4 -> {
                val modifier = capturedFirst as Modifier
                val list = capturedSecond as List<*>
                val composer = composerArg as Composer
                changedArg as Int
                // Unlike the dialog cases, this branch calls a top-level function. The first
                // capture is the modifier and the second is the list passed through unchanged.
                SettingsScreenKt.SettingsContent(modifier, list, composer, updateChangedFlags(changedFlags or 1))
            }
            5 -> {
                val dialog = capturedFirst as CouponDialogContent
                val scope = capturedSecond as ColumnScope
                val composer = composerArg as Composer
                changedArg as Int
                dialog.ContentView(scope, composer, updateChangedFlags(changedFlags or 1))
            }
            6 -> {
                val dialog = capturedFirst as AddVideoDialog
                val scope = capturedSecond as ColumnScope
                val composer = composerArg as Composer
                changedArg as Int
                dialog.ContentView(scope, composer, updateChangedFlags(changedFlags or 1))
            }
            7 -> {
                val dialog = capturedFirst as EditFolderDialog
                val scope = capturedSecond as ColumnScope
                val composer = composerArg as Composer
                changedArg as Int
                dialog.ContentView(scope, composer, updateChangedFlags(changedFlags or 1))
            }
            8 -> {
                val dialog = capturedFirst as SelectFolderIconDialog
                val scope = capturedSecond as ColumnScope
                val composer = composerArg as Composer
                changedArg as Int
                dialog.ContentView(scope, composer, updateChangedFlags(changedFlags or 1))
            }
            9 -> {
                val dialog = capturedFirst as EditScriptDialog
                val scope = capturedSecond as ColumnScope
                val composer = composerArg as Composer
                changedArg as Int
                dialog.ContentView(scope, composer, updateChangedFlags(changedFlags or 1))
            }
            // The only branch that builds UI in place instead of re-invoking a stored composable.
            // Here changedArg holds the real change bits, and changedFlags is read as an initial
            // page index.
            10 -> {
                val images = capturedFirst as List<*>
                val onClose = capturedSecond as Function0<*>
                val composer = composerArg as Composer
                val changedBits = changedArg as Int
                // Runs the body unless the two low bits equal 2. For example, changedBits 2 gives
                // (2 and 3) == 2, so the composer may skip; changedBits 0 or 3 forces the body to
                // run.
                if (composer.shouldExecute((changedBits and 3) != 2, changedBits and 1)) {
                    // The trace start and end are paired under the same check, so tracing stays
                    // balanced only if no exception escapes between them.
                    if (isTraceInProgress()) {
                        traceEventStart(-2051411686, changedBits, -1,
                            "com.evdanix.app.zalnebex.ui.widgets.ImageDialog.<anonymous> (ImageDialog.kt:22)")
                    }
                    // changedInstance compares by identity, so a new list with the same elements
                    // still rebuilds the cached page-count provider.
                    val imagesChanged = composer.changedInstance(images)
                    var pageCount = composer.rememberedValue()
                    // Composer.Empty marks the first composition, when no value is stored yet.
                    // Either condition replaces the cached provider and writes it back into the
                    // same slot.
                    if (imagesChanged || pageCount === Composer.Empty) {
                        // The provider wraps the images and is later cast to () -> Int and used as
                        // the pager's page count. The extra 2 is passed as constructed.
                        pageCount = PagerCallback(images, 2)
                        composer.updateRememberedValue(pageCount)
                    }
                    // changedFlags is the initial page and 0.0f the initial page offset fraction.
                    // The pager state is remembered by rememberPagerState, so a later change to
                    // changedFlags does not move an already-created pager.
                    val pagerState = rememberPagerState(changedFlags, 0.0f, pageCount as () -> Int, composer, 0, 2)
                    val modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black)
                    // Remembered slots are read in call order. The onClose slot must stay after
                    // the page-count slot and the pager state, or cached values would be read from
                    // the wrong positions.
                    val onCloseChanged = composer.changed(onClose)
                    var onPageClick = composer.rememberedValue()
                    if (onCloseChanged || onPageClick === Composer.Empty) {
                        // A new click action is built only when onClose changes or on first
                        // composition, so the clickable modifier receives the same instance across
                        // recompositions.
                        onPageClick = ActionThunk(2, onClose)
                        composer.updateRememberedValue(onPageClick)
                    }
                    // The whole pager surface is clickable, so a tap anywhere on the black
                    // background or a page runs the action built from onClose. Page content comes
                    // from a remembered composable lambda over the same images list.
                    HorizontalPager(
                        pagerState,
                        modifier.clickable(onClick = onPageClick as () -> Unit),
                        null, null, 0, 0.0f, null, null, false, false, null, null, null, null,
                        rememberComposableLambda(107973817, true,
                            androidx.compose.foundation.lazy.staggeredgrid.c(images, 7), composer, 54)
                            as Function4<*, *, *, *, *>,
                        composer, 0, 24576, 16380,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping keeps the pager and its remembered slots from the previous
                    // composition, and no trace event is emitted.
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val dialog = capturedFirst as ImportDialog
                val scope = capturedSecond as ColumnScope
                val composer = composerArg as Composer
                changedArg as Int
                dialog.ContentView(scope, composer, updateChangedFlags(changedFlags or 1))
            }
            12 -> {
                val dialog = capturedFirst as InviteCodeDialog
                val scope = capturedSecond as ColumnScope
                val composer = composerArg as Composer
                changedArg as Int
                dialog.ContentView(scope, composer, updateChangedFlags(changedFlags or 1))
            }
            13 -> {
                val dialog = capturedFirst as PayDialog
                val scope = capturedSecond as ColumnScope
                val composer = composerArg as Composer
                changedArg as Int
                dialog.ContentView(scope, composer, updateChangedFlags(changedFlags or 1))
            }
            14 -> {
                val dialog = capturedFirst as RecognizeDownloader
                val scope = capturedSecond as ColumnScope
                val composer = composerArg as Composer
                changedArg as Int
                dialog.ContentView(scope, composer, updateChangedFlags(changedFlags or 1))
            }
            15 -> {
                // Both captures come from the same kind of object as in case 14, but this branch
                // calls renderItem with an AdHelper instead of ContentView with a column scope.
                val callback = capturedFirst as RecognizeDownloader
                val mutableState = capturedSecond as AdHelper
                val composer = composerArg as Composer
                changedArg as Int
                callback.renderItem(mutableState, composer, updateChangedFlags(changedFlags or 1))
            }
            16 -> {
                val dialog = capturedFirst as TimerDialog
                val scope = capturedSecond as ColumnScope
                val composer = composerArg as Composer
                changedArg as Int
                dialog.ContentView(scope, composer, updateChangedFlags(changedFlags or 1))
            }
            17 -> {
                // The modifier and card data are re-passed to the top-level card function, so the
                // card recomposes with the same arguments that were captured.
                val modifier = capturedFirst as Modifier
                val state = capturedSecond as CardItemData
                val composer = composerArg as Composer
                changedArg as Int
                UserCardKt.cardItem(modifier, state, composer, updateChangedFlags(changedFlags or 1))
            }
            18 -> {
                // The web view state and the action are passed through in the same order, with no
                // remembering in this class.
                val webViewState = capturedFirst as WebViewState
                val uiAction = capturedSecond as Function0<*>
                val composer = composerArg as Composer
                changedArg as Int
                WebVideoKt.VideoDialog(webViewState, uiAction, composer, updateChangedFlags(changedFlags or 1))
            }
            19 -> {
                // Cases 19 and 20 share the same receiver type and are told apart only by the
                // second capture: a log entry for one item, or a column scope for the whole
                // content.
                val dialog = capturedFirst as SyveRiaScreen
                val logData = capturedSecond as LogData
                val composer = composerArg as Composer
                changedArg as Int
                dialog.showLogItem(logData, composer, updateChangedFlags(changedFlags or 1))
            }
            20 -> {
                val dialog = capturedFirst as SyveRiaScreen
                val scope = capturedSecond as ColumnScope
                val composer = composerArg as Composer
                changedArg as Int
                dialog.ContentView(scope, composer, updateChangedFlags(changedFlags or 1))
            }
            21 -> {
                // The holder is cast and passed as the first argument to Canvas, with a
                // three-argument function as the second.
                val canvasViewModel = capturedFirst as DataReportHolder
                val configPanel = capturedSecond as Function3<*, *, *, *>
                val composer = composerArg as Composer
                changedArg as Int
                CanvasScreen.Canvas(canvasViewModel, configPanel, composer, updateChangedFlags(changedFlags or 1))
            }
            22 -> {
                val modifier = capturedFirst as Modifier
                val nodeItem = capturedSecond as FlowNodeInfo
                val composer = composerArg as Composer
                changedArg as Int
                NodeBar.nodeSideBar(modifier, nodeItem, composer, updateChangedFlags(changedFlags or 1))
            }
            23 -> {
                // Draws one node's line with its children through the tree map captured as the
                // receiver.
                val treeMap = capturedFirst as NodeTreeMap
                val node = capturedSecond as FlowNodeInfo
                val composer = composerArg as Composer
                changedArg as Int
                treeMap.LineWithChildren(node, composer, updateChangedFlags(changedFlags or 1))
            }
            24 -> {
                val dialog = capturedFirst as BatchEditDialog
                val scope = capturedSecond as ColumnScope
                val composer = composerArg as Composer
                changedArg as Int
                dialog.ContentView(scope, composer, updateChangedFlags(changedFlags or 1))
            }
            25 -> {
                val dialog = capturedFirst as ChooseNode
                val scope = capturedSecond as ColumnScope
                val composer = composerArg as Composer
                changedArg as Int
                dialog.ContentView(scope, composer, updateChangedFlags(changedFlags or 1))
            }
            // Cases 25, 26 and 27 all use a ChooseNode receiver. The index decides whether the
            // whole column, one node definition button or one component button is redrawn.
            26 -> {
                val dialog = capturedFirst as ChooseNode
                val node = capturedSecond as NodeDefine
                val composer = composerArg as Composer
                changedArg as Int
                dialog.NodeButton(node, composer, updateChangedFlags(changedFlags or 1))
            }
            27 -> {
                val dialog = capturedFirst as ChooseNode
                val component = capturedSecond as Component
                val composer = composerArg as Composer
                changedArg as Int
                dialog.ComponentButton(component, composer, updateChangedFlags(changedFlags or 1))
            }
            28 -> {
                val dialog = capturedFirst as ComponentsDialog
                val scope = capturedSecond as ColumnScope
                val composer = composerArg as Composer
                changedArg as Int
                dialog.ContentView(scope, composer, updateChangedFlags(changedFlags or 1))
            }
            else -> {
                // Reached for caseIndex 29 and for every value not matched above, so an unknown
                // index is treated as this dialog and fails on the cast if the captures are of
                // other types.
                val dialog = capturedFirst as EditComponentDialog
                val scope = capturedSecond as ColumnScope
                val composer = composerArg as Composer
                changedArg as Int
                dialog.ContentView(scope, composer, updateChangedFlags(changedFlags or 1))
            }
        }
        // Always returns Unit, matching the unit result a composable function type produces,
        // whatever branch ran.
        return Unit
    }
}
