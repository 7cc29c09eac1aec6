/*
 * Renders one of three Compose slot bodies from a single Function3 object, with the constructor
 * used fixing an integer kind that invoke switches on. Kind 0 wraps content in a pull-to-refresh
 * box and builds a kind 1 instance from its own captures as that box's content. Kind 1 lays out a
 * lazy column whose content builder is remembered, and kind 2 draws a drawer of user info, folder
 * and script pickers, navigation rows and a logout row. invoke expects p2 to be a Composer and p3
 * an Int of changed flags, and it returns Unit; remembered values live in the composer, not in
 * this object.
 */
package app.publish

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ExitToApp
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.outlined.Quiz
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.others.FolderShow
import app.ui.others.GotoItem
import app.ui.others.NavigateAction
import app.ui.others.ScriptShow
import app.ui.others.UserInfoShow
import app.ui.widgets.ScrollTopController
import app.ui.widgets.drawHorizontalDivider
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.UserInfo

/**
 * Composable slot lambda shared by the user detail screen and the drawer sheet.
 * [kind] selects which slot body [invoke] renders:
 * 0 = padded pull-to-refresh box, 1 = its lazy list content, 2 = drawer sheet content.
 */
class ComposeSlotLambda private constructor(
    @JvmField val kind: Int,
    // Slot-specific captures, reused across kinds instead of a dedicated field
    // per kind; each kind documents which of these it actually reads.
    @JvmField val state: Any?,
    @JvmField val onAction: Function0<*>,
    @JvmField val items: List<*>,
    @JvmField val flag: Any?,
    @JvmField val onLogout: Function0<*>,
    @JvmField val model: Any?,
    @JvmField val header: Any?,
    @JvmField val footer: Function<*>,
    @JvmField val navController: NavHostController,
    @JvmField val viewModel: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds kind 1, the list content. The captures land in the same-named fields, so kind 0 can
     * forward its own fields here unchanged.
     */
    constructor(
        state: LazyListState,
        onAction: Function0<*>,
        items: List<*>,
        flag: Boolean?,
        onLogout: Function0<*>,
        model: PagedLoader<*, *>,
        header: Function3<*, *, *, *>,
        footer: Function3<*, *, *, *>,
        navController: NavHostController,
        viewModel: ScrollTopController,
    ) : this(1, state, onAction, items, flag, onLogout, model, header, footer, navController, viewModel)

    /**
     * Builds kind 2. The captures go into fields whose names do not match them: folder in state,
     * selectFolder in flag, folders in items, scripts in model, script in header, selectScript in
     * footer and userInfo in viewModel. The else branch of invoke reads them back from those
     * positions.
     */
    constructor(
        userInfo: UserInfo?,
        navController: NavHostController,
        onAction: Function0<*>,
        folder: Folder?,
        selectFolder: Function1<*, *>,
        folders: List<*>,
        scripts: List<*>,
        script: Script?,
        selectScript: Function1<*, *>,
        onLogout: Function0<*>,
    ) : this(2, folder, onAction, folders, selectFolder, onLogout, scripts, script, selectScript, navController, userInfo)

    /**
     * Builds kind 0. It takes the same captures as the kind 1 constructor but with viewModel moved
     * first, and that first parameter is what tells the two overloads apart.
     */
    constructor(
        viewModel: ScrollTopController,
        state: LazyListState,
        onAction: Function0<*>,
        items: List<*>,
        flag: Boolean?,
        onLogout: Function0<*>,
        model: PagedLoader<*, *>,
        header: Function3<*, *, *, *>,
        footer: Function3<*, *, *, *>,
        navController: NavHostController,
    ) : this(0, state, onAction, items, flag, onLogout, model, header, footer, navController, viewModel)

    /**
     * Fields are stored as Any?, Function0 or Function, so each branch casts them back to the
     * types its constructor accepted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The private constructor is reached only through the three secondary constructors, so
        // kind is always 0, 1 or 2, and else handles exactly kind 2.
        when (kind) {
            // UserDetail.kt — padded content: a pull-to-refresh box around the list.
            // state=listState, flag=canLoadMore, model=loader, viewModel=refresh source.
            0 -> {
                val viewModel = this.viewModel as ScrollTopController
                val listState = this.state as LazyListState
                val canLoadMore = this.flag as Boolean?
                val loader = this.model as PagedLoader<*, *>
                val header = this.header as Function3<*, *, *, *>
                val footer = this.footer as Function3<*, *, *, *>
                // Only kind 0 reads p1, which holds the padding handed to this slot; kinds 1 and 2
                // ignore it.
                val contentPadding = p1 as PaddingValues
                val __composer = p2 as Composer
                // This is a var because the padding check below can add bits to it before the skip
                // test.
                var __changed = p3 as Int
                // When the bits under mask 6 are both clear, the composer is asked whether the
                // padding changed. For example, with __changed=0 a new padding yields 4 and an
                // equal padding yields 2.
                if ((__changed and 0b0110) == 0) {
                    __changed = __changed or if (__composer.changed(contentPadding)) 4 else 2
                }
                // The body runs unless the masked value equals 0b10010. With __changed=2 the
                // masked value is 2, which differs from 18, so the body runs; with __changed=18 it
                // equals 18 and the composer may skip.
                if (__composer.shouldExecute((__changed and 0b10011) != 0b10010, __changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2041824017,
                            __changed, -1,
                            "com.evdanix.app.zalnebex.ui.market.UserDetailWrapper.<anonymous> (UserDetail.kt:202)"
                        )
                    }
                    // isVisible is read again on each pass and passed as the refreshing flag; it
                    // is not remembered.
                    val isRefreshing = viewModel.isVisible
                    val pullState = rememberPullToRefreshState()
                    val topCenter = Alignment.TopCenter
                    val modifier = Modifier
                        .fillMaxSize()
                        .padding(contentPadding)
                    // The bound reference is remembered, so the box gets the same onRefresh
                    // instance across passes until changedInstance reports a different viewModel
                    // object.
                    val refreshChanged = __composer.changedInstance(viewModel)
                    var onRefresh = __composer.rememberedValue()
                    if (refreshChanged || onRefresh === Composer.Empty) {
                        onRefresh = viewModel::refresh
                        __composer.updateRememberedValue(onRefresh)
                    }
                    // The content slot is a fresh kind 1 instance holding the values cast above
                    // plus onAction, items, onLogout and navController. Its key -807917623 matches
                    // the one kind 1 passes to traceEventStart.
                    PullToRefreshBox(
                        isRefreshing = isRefreshing,
                        onRefresh = onRefresh as () -> Unit,
                        modifier = modifier,
                        state = pullState,
                        contentAlignment = topCenter,
                        content = rememberComposableLambda(
                            -807917623,
                            true,
                            ComposeSlotLambda(
                                listState,
                                this.onAction,
                                this.items,
                                canLoadMore,
                                this.onLogout,
                                loader,
                                header,
                                footer,
                                this.navController,
                                viewModel,
                            ),
                        ) as @Composable BoxScope.() -> Unit,
                    )
                    // This closes the trace event opened above, under the same isTraceInProgress
                    // check.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When skipped, skipToGroupEnd leaves the earlier output and remembered values
                    // of this group in place.
                    __composer.skipToGroupEnd()
                }
            }
            // UserDetail.kt — PullToRefreshBox's content slot: the lazy list.
            1 -> {
                val listState = this.state as LazyListState
                val canLoadMore = this.flag as Boolean?
                val loader = this.model as PagedLoader<*, *>
                val header = this.header as Function3<*, *, *, *>
                val footer = this.footer as Function3<*, *, *, *>
                val viewModel = this.viewModel as ScrollTopController
                val __composer = p2 as Composer
                val __changed = p3 as Int
                // Kind 1 has no parameter bits to add, so the test uses 0b10001 and 0b10000. With
                // __changed=16 it may skip; with 0 or 17 it runs.
                if (__composer.shouldExecute((__changed and 0b10001) != 0b10000, __changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -807917623,
                            __changed, -1,
                            "com.evdanix.app.zalnebex.ui.market.UserDetailWrapper.<anonymous>.<anonymous> (UserDetail.kt:209)"
                        )
                    }
                    // One 12.dp value gives both the list's outer padding and the gap between its
                    // items.
                    val spacing = 12.dp
                    val modifier = Modifier
                        .fillMaxWidth()
                        .padding(spacing)
                    val arrangement = Arrangement.spacedBy(spacing)
                    val onAction = this.onAction
                    val items = this.items
                    val onLogout = this.onLogout
                    val navController = this.navController
                    // This is the or of all nine captures: changed is used for onAction, items,
                    // canLoadMore and onLogout, and changedInstance for the rest. If any one
                    // differs, the builder is rebuilt; otherwise the builder from the last pass is
                    // reused and LazyColumn receives the same instance.
                    val changed = __composer.changed(onAction) or
                        __composer.changed(items) or
                        __composer.changed(canLoadMore) or
                        __composer.changed(onLogout) or
                        __composer.changedInstance(loader) or
                        __composer.changedInstance(header) or
                        __composer.changedInstance(footer) or
                        __composer.changedInstance(navController) or
                        __composer.changedInstance(viewModel)
                    var content = __composer.rememberedValue()
                    if (changed || content === Composer.Empty) {
                        // UserDetailListContent takes the captures in its own order, with loader
                        // and viewModel first, which differs from this class's constructor order.
                        content = UserDetailListContent(
                            loader,
                            viewModel,
                            onAction,
                            items,
                            canLoadMore,
                            onLogout,
                            header,
                            footer,
                            navController,
                        )
                        __composer.updateRememberedValue(content)
                    }
                    // listState is passed in rather than created here, so the list keeps using the
                    // caller's state even when the content builder is rebuilt.
                    LazyColumn(
                        modifier = modifier,
                        state = listState,
                        verticalArrangement = arrangement,
                        content = content as LazyListScope.() -> Unit,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // This skip path mirrors kind 0 and leaves the remembered content builder
                    // untouched.
                    __composer.skipToGroupEnd()
                }
            }
            // DrawerSheet.kt — ModalDrawerSheet's content slot.
            // viewModel=userInfo, state=selected folder, flag=selectFolder, items=folders,
            // header=selected script, model=scripts, footer=selectScript.
            else -> {
                // The casts follow the kind 2 storage positions; userInfo, folder and script may
                // be null.
                val userInfo = this.viewModel as UserInfo?
                val folder = this.state as Folder?
                val selectFolder = this.flag as (Folder) -> Unit
                val scripts = this.model as List<Script>
                val script = this.header as Script?
                val selectScript = this.footer as (Script) -> Unit
                val __composer = p2 as Composer
                val __changed = p3 as Int
                if (__composer.shouldExecute((__changed and 0b10001) != 0b10000, __changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1757299405,
                            __changed, -1,
                            "com.evdanix.app.zalnebex.ui.others.DrawerSheetWrapper.<anonymous> (DrawerSheet.kt:145)"
                        )
                    }
                    // Each rememberedValue call below reads the next remembered slot of this
                    // group. The four NavigateAction slots and the logout slot must therefore stay
                    // in this order and stay unconditional, or values would be read from the wrong
                    // slots.
                    val navController = this.navController
                    val onAction = this.onAction
                    var userAction = __composer.rememberedValue()
                    // The action is recreated when navController changes identity or onAction
                    // changes. NavigateAction gets index 0 here and 1, 2 and 3 for the three
                    // GotoItem rows below.
                    if ((__composer.changedInstance(navController) or __composer.changed(onAction)) ||
                        userAction === Composer.Empty
                    ) {
                        userAction = NavigateAction(navController, onAction, 0)
                        __composer.updateRememberedValue(userAction)
                    }
                    UserInfoShow(userInfo, userAction as () -> Unit)
                    // The same 28.dp-inset divider separates the user header, the pickers, the
                    // navigation rows and the logout row.
                    drawHorizontalDivider(Modifier.padding(horizontal = 28.dp))
                    // items holds the folders list given to the kind 2 constructor.
                    FolderShow(folder, selectFolder, this.items as List<Folder>)
                    // script and scripts come from the header and model fields.
                    ScriptShow(script, scripts, selectScript)
                    drawHorizontalDivider(Modifier.padding(horizontal = 28.dp))
                    var settingsAction = __composer.rememberedValue()
                    if ((__composer.changedInstance(navController) or __composer.changed(onAction)) ||
                        settingsAction === Composer.Empty
                    ) {
                        // This uses the same recreation rule as the user header action, with index
                        // 1 for the first GotoItem row.
                        settingsAction = NavigateAction(navController, onAction, 1)
                        __composer.updateRememberedValue(settingsAction)
                    }
                    GotoItem(Icons.Outlined.Settings, "选项设置", settingsAction as () -> Unit)
                    var helpAction = __composer.rememberedValue()
                    if ((__composer.changedInstance(navController) or __composer.changed(onAction)) ||
                        helpAction === Composer.Empty
                    ) {
                        // This uses the same rule again, with index 2 for the second GotoItem row.
                        helpAction = NavigateAction(navController, onAction, 2)
                        __composer.updateRememberedValue(helpAction)
                    }
                    GotoItem(Icons.Outlined.Quiz, "帮助教程", helpAction as () -> Unit)
                    var feedbackAction = __composer.rememberedValue()
                    if ((__composer.changedInstance(navController) or __composer.changed(onAction)) ||
                        feedbackAction === Composer.Empty
                    ) {
                        // Index 3 goes with the third GotoItem row, the last one before the logout
                        // divider.
                        feedbackAction = NavigateAction(navController, onAction, 3)
                        __composer.updateRememberedValue(feedbackAction)
                    }
                    GotoItem(Icons.AutoMirrored.Outlined.HelpOutline, "问题反馈", feedbackAction as () -> Unit)
                    drawHorizontalDivider(Modifier.padding(horizontal = 28.dp))
                    val onLogout = this.onLogout
                    var logoutAction = __composer.rememberedValue()
                    // The logout action depends only on onLogout, so a change to navController or
                    // onAction leaves it in place.
                    if (__composer.changed(onLogout) || logoutAction === Composer.Empty) {
                        // Wrapping onLogout in a lambda makes the stored value a () -> Unit
                        // whatever result type onLogout has; that result is discarded.
                        val logout: () -> Unit = { onLogout() }
                        logoutAction = logout
                        __composer.updateRememberedValue(logoutAction)
                    }
                    GotoItem(Icons.AutoMirrored.Outlined.ExitToApp, "退出登录", logoutAction as () -> Unit)
                    // This ends the trace event opened at the start of the drawer body.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    __composer.skipToGroupEnd()
                }
            }
        }
        // Every branch, including the skipped ones, falls through to return Unit, as the Any?
        // result of Function3 requires.
        return Unit
    }
}
