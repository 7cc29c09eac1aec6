/*
 * Shows a dialog for picking a node type or a system component in a grid with two groups, each
 * headed by a full-width title. Node types come from NodeRegistry.defines, except those marked as
 * components. Component names come from the list passed in. A node button closes the dialog
 * through onDismiss with NodeRegistry's default config for its type. A component button runs
 * settings.SwitchAction with this dialog and the component instead. emitNodeConfig offers a third
 * way to close that puts a quoted marker id into the config.
 */
package app.editor.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.zalnebex.util.AppUtils
import app.node.NodeRegistry
import app.publish2.DialogController
import app.ui.widgets.BaseDialog
import com.evdanix.app.zalnebex.core.node.NodeDefine
import com.evdanix.app.zalnebex.data.model.Component

/**
 * With a null filter every node button is enabled; otherwise the filter enables the node buttons
 * it accepts, and the component buttons when it accepts the "com" define.
 */
class ChooseNode(dialogRepo: DialogController, systemComponents: List<Component>, val filter:((NodeDefine)->Boolean)?):BaseDialog(dialogRepo) {
    /**
     * Fixed key for this dialog, the same for every instance.
     */
    override fun getKey2(): String? = "ChooseNode"
    val showTitle: Boolean = true

    override fun isScrollable(): Boolean = false

    override fun isDismissOnBack(): Boolean = true

    override fun getConfirmText(): String? =
        null

    /**
     * associateBy keeps the last component for a repeated name, so duplicate names collapse into
     * one button.
     */
    private val componentsByName = systemComponents.associateBy { it.name }
    /**
     * Names keep the order in which each name first appeared in systemComponents, and that order
     * is the button order in the component group.
     */
    private val componentNames = componentsByName.keys.toList()
    @Composable
    override fun ColumnScope.ContentView() {
        // Column count is shared by the grid and by the header spans, so every header fills
        // exactly one row. For example, 7 node types in 3 columns give a header row and then rows
        // of 3, 3 and 1.
        val columns = if (AppUtils.isVertical()) 3 else 5

        Column(
            modifier = Modifier.padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("选择节点类型", color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.titleMedium)

            LazyVerticalGrid(
                columns = GridCells.Fixed(columns),
                modifier = Modifier.padding(top = 4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Nodes of category "com" are left out here because components get their own group
                // below; a filter disables the buttons it rejects.
                addGroupItems(this, "Add Node", columns, NodeRegistry.defines.values.filterNot { it.isCom }.map { it.type })
                // Add Component header
                addGroupItems(this, NodeRegistry.findDefine("com")!!.showName, columns, componentNames)
            }
        }
    }

    @Composable
    fun ComponentButton(component: Component){
        // Every component button shares one enabled state, taken from the filter's verdict on the
        // "com" define; with no filter they are all enabled. The !! throws if "com" is not
        // registered.
        val hasMarker= filter?.invoke(NodeRegistry.findDefine("com")!!) ?: true
        OutlinedButton(
            onClick = { settings.SwitchAction(17, this@ChooseNode, component)() },
            modifier = Modifier.fillMaxWidth(),
            enabled = hasMarker,
            contentPadding = PaddingValues(0.dp),
        ) {
            Text(component.name, maxLines = 1, softWrap = false, overflow = TextOverflow.Ellipsis)
        }
    }

    @Composable
    fun NodeButton(define: NodeDefine) {
        // A null filter enables the button; otherwise the filter's verdict on this define decides.
        val enabled = filter?.invoke(define) ?: true
        OutlinedButton(
            onClick = { onDismiss?.invoke(NodeRegistry.createDefaultConfig(define.type)) },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            contentPadding = PaddingValues(0.dp)
        ) {
            Text(define.showName, maxLines = 1, softWrap = false, overflow = TextOverflow.Ellipsis)
        }
    }

    /**
     * The title both labels the group and decides how its keys are read: only the "Add Node" group
     * treats keys as node types.
     */
    private fun addGroupItems(
        scope: LazyGridScope,
        title: String,
        columnsCount: Int,
        keys: List<String>
    ) {
        // The header spans all columnsCount cells, so the items after it start on a fresh row.
        scope.item(span = { GridItemSpan(columnsCount) }) {
            Text(title, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start, modifier = Modifier.padding(horizontal = 4.dp).padding(vertical = 2.dp))
        }
        keys.forEach {
            scope.item {
                // Keys in the component group are resolved through componentsByName. Keys in the
                // "Add Node" group never are, even if a component has the same name as a node
                // type.
                val component = if (title == "Add Node") null else componentsByName[it]
                // The !! throws if a node-type key has no define in NodeRegistry.
                if (component != null) ComponentButton(component) else NodeButton(NodeRegistry.findDefine(it)!!)
            }
        }
    }

    /**
     * Builds the same default config a node button would, but lets the caller preset its "name"
     * input first.
     */
    internal fun emitNodeConfig(key: String, markerId: String?) {
        val cfg = NodeRegistry.createDefaultConfig(key)
        // Inject marker id into "name" input if applicable
        if (markerId != null) {
            // The id is stored wrapped in double quotes, so markerId abc becomes "abc" with the
            // quotes in the input string. A null markerId leaves the default input untouched.
            cfg.inputs["name"] = "\"$markerId\""
        }
        // The !! throws if no onDismiss callback is set, unlike NodeButton, which does nothing in
        // that case.
        onDismiss!!.invoke(cfg)
    }
}
