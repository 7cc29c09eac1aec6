/*
 * Fills a lazy list for one of four screens, selected by mode, from constructor arguments typed as
 * Any that each branch casts to the types it expects. The branches read their rows from a paged
 * loader, a plain list or a State holding a list, and register one composable item per row through
 * scope.items. They also add fixed items, such as an empty-state placeholder or a trailing loader
 * item. Items are emitted in call order, so the order of the item and items calls is the order
 * shown on screen. An argument that does not match the chosen mode fails with a ClassCastException
 * when the lambda runs.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavHostController
import app.actions.ContentLambda
import app.adapters.IndexedLambda
import app.ui.widgets.ScrollTopController
import app.ui.widgets.LazyLoader
import app.util.PagedLoader
import app.editor.edit.ContentViewLambda
import app.editor.edit.VariantsDialog
import app.editor.edit.EmptyStateContent
import app.editor.edit.ComposableLambdas
import app.ui.widgets.LazyDragState
import app.ui.compose2.LazyItemContent
import app.ui.compose2.ButtonLambdas

/**
 * The parameter names fit only some branches. For mode 2, state is a List and section a
 * LazyLoader, and in the last branch every argument is a MutableState, State, LazyDragState or
 * VariantsDialog.
 */
class LazyListContentBuilder(
    private val state: Any,
    private val section: Any,
    private val onClick: Any,
    private val itemContent: Any,
    private val headerContent: Any,
    private val navController: Any,
    private val mode: Int
) : Function1<LazyListScope, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> {
                val control = state as PagedLoader
                val selectionMode = section as ScrollTopController
                val select = onClick as (Any) -> Unit
                val content = itemContent as (Any, Any, Any) -> Unit
                val header = headerContent as (Any, Any, Any) -> Unit
                val controller = navController as NavHostController
                // The items are read once here, so the count, the key, the content type and the
                // row content all refer to the same list object.
                val groups = control.items
                scope.items(
                    count = groups.size,
                    key = IndexedLambda(4, BuyDeviceUpdate(6), groups),
                    contentType = ListItemGetter(groups, 0),
                    itemContent = composableLambdaInstance(
                        2039820996,
                        true,
                        PublishItemContent(
                            groups,
                            select,
                            content,
                            header,
                            controller,
                            control,
                            0
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                // Called after the rows are registered, so whatever addHeader adds to scope comes
                // after them in the list.
                selectionMode.addHeader(scope)
            }

            1 -> {
                val control = state as PagedLoader
                val selectionMode = section as ScrollTopController
                val select = onClick as (Any) -> Unit
                val content = itemContent as (Any, Any, Any) -> Unit
                val callback = headerContent as (Any) -> Unit
                val controller = navController as NavHostController
                val groups = control.items
                // An empty loader gets a single placeholder item, and addHeader is skipped, unlike
                // mode 0 where it always runs.
                if (groups.isEmpty()) {
                    scope.item(
                        key = null,
                        contentType = null,
                        content = ButtonLambdas.emptyListContent
                    )
                } else {
                    // A null key makes the lazy list key each row by its position.
                    // PublishItemContent receives headerContent here as a one-argument callback
                    // and runs with variant 2.
                    scope.items(
                        count = groups.size,
                        key = null,
                        contentType = ListItemGetter(groups, 10),
                        itemContent = composableLambdaInstance(
                            2039820996,
                            true,
                            PublishItemContent(
                                groups,
                                select,
                                content,
                                callback,
                                controller,
                                control,
                                2
                            )
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                    selectionMode.addHeader(scope)
                }
            }

            2 -> {
                val items = state as List<*>
                val loader = section as LazyLoader
                val select = onClick as (Any) -> Unit
                val content = itemContent as (Any, Any, Any) -> Unit
                val header = headerContent as (Any, Any, Any) -> Unit
                val controller = navController as NavHostController
                // The same list is passed both as the rows and in the slot that modes 0 and 1 fill
                // with the PagedLoader.
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = ListItemGetter(items, 14),
                    itemContent = composableLambdaInstance(
                        2039820996,
                        true,
                        PublishItemContent(
                            items,
                            select,
                            content,
                            header,
                            controller,
                            items,
                            3
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                // This trailing item is built from the LazyLoader and emitted after every row,
                // even when the list is empty.
                scope.item(
                    key = null,
                    contentType = null,
                    content = composableLambdaInstance(
                        -150956996,
                        true,
                        ContentLambda(loader, 8)
                    ) as @Composable LazyItemScope.() -> Unit
                )
            }

            else -> {
                val passed = state as MutableState<*>
                val label = section as MutableState<*>
                val unitSelected = onClick as MutableState<*>
                val selectedUnit = itemContent as State<*>
                val selectionMode = headerContent as LazyDragState
                val dialog = navController as VariantsDialog
                // The first item is always the ContentViewLambda built from the three mutable
                // states, placed before any row.
                scope.item(
                    key = null,
                    contentType = null,
                    content = composableLambdaInstance(
                        212507217,
                        true,
                        ContentViewLambda(passed, label, unitSelected, 1)
                    ) as @Composable LazyItemScope.() -> Unit
                )
                // Chooses between a single empty-state item and one item per entry; the state's
                // value must be a List in both cases or the cast throws.
                if ((selectedUnit.value as List<*>).isEmpty()) {
                    scope.item(
                        key = null,
                        contentType = null,
                        content = EmptyStateContent.emptyListContent
                    )
                } else {
                    val entries = selectedUnit.value as List<*>
                    val selectedContent = ComposableLambdas(16)
                    // Rows here are keyed by IndexedLambda over entries and drawn by
                    // LazyItemContent with the drag state and dialog, instead of
                    // PublishItemContent.
                    scope.items(
                        count = entries.size,
                        key = IndexedLambda(12, selectedContent, entries),
                        contentType = ListItemGetter(entries, 22),
                        itemContent = composableLambdaInstance(
                            2039820996,
                            true,
                            LazyItemContent(entries, selectionMode, dialog, 3)
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                // Emitted last in every case, so the ContentLambda built on the dialog follows
                // either the rows or the empty-state item.
                scope.item(
                    key = null,
                    contentType = null,
                    content = composableLambdaInstance(
                        1591460104,
                        true,
                        ContentLambda(dialog, 19)
                    ) as @Composable LazyItemScope.() -> Unit
                )
            }
        }
    }
}
