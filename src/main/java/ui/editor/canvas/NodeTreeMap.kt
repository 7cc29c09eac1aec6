/*
 * Draws a flow tree in Compose as nested cards, starting from one root node and recursing through
 * its children. NodeRow decides for each node whether to show it alone, as a two-branch block, or
 * as a card followed by a connector and a column of children. NodeColumn and LineWithChildren call
 * back into NodeRow for each child. Node draws the card itself and passes clicks to the listener,
 * and its toggle icon flips the node's enabled flag, which NodeRow reads to hide or show children.
 * Measured heights flow back through onSizeChanged into remembered state, so connector lines and
 * side bars match the cards beside them.
 */
package ui.editor.canvas

import app.editor.*
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowLeft
import androidx.compose.material.icons.automirrored.outlined.ArrowRight
import androidx.compose.material.icons.automirrored.outlined.Login
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material.icons.outlined.ArrowDropUp
import androidx.compose.material.icons.outlined.SettingsApplications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.editor.EditorFunctionRef
import app.editor.FlowNode
import app.ui.widgets.boxShadow
import com.evdanix.app.zalnebex.core.node.NodeDefine
import decor.ModifierDecor
import nodes.ConditionNode

/**
 * treeNode is the root that Content draws; listener is called with whichever node card the user
 * clicks, at any depth.
 */
class NodeTreeMap(val treeNode: FlowNode, val listener: EditorFunctionRef) {

    @Composable
    fun Content() {
        // Entry point: every other composable here is reached from this call.
        NodeRow(node = treeNode)
    }

    /**
     * Picks one of three layouts for a node. Any modifier passed in goes on the outermost element
     * of the chosen layout, together with 0.6 alpha when the node is disabled. Because alpha
     * multiplies down the tree, everything nested under a disabled node fades as well.
     */
    @Composable
    fun NodeRow(
        modifier: Modifier = Modifier,
        node: FlowNode
    ) {
        val children = node.children

        // A node whose enabled flag is false, or whose definition allows no children, is drawn as
        // a lone card, so clearing the flag with the header toggle collapses the whole subtree.
        if (!node.isEnabledFlag || node.define.maxChildrenCount < 1) {
            // The innermost implicit receiver here is the NodeTreeMap itself, not a RowScope, so
            // NodeWithSelect wraps the card in its own Row.
            NodeWithSelect(
                modifier = modifier.alpha(if (node.isDisabled) 0.6f else 1f),
                node = node
            )
        } else if (node.type == ConditionNode.definition.type) {
            // Condition nodes stack the card above two rows: children index 0 on the
            // primary-coloured line and index 1 on the error-coloured line. Any further children
            // are not drawn.
            Column(
                modifier = modifier.alpha(if (node.isDisabled) 0.6f else 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Inside a Column the receiver is ColumnScope, so NodeWithSelect builds its own
                // Row here too.
                NodeWithSelect(node = node)
                Row(verticalAlignment = Alignment.Top) {
                    val primary = MaterialTheme.colorScheme.primary
                    // The 12dp box with 4dp start padding leaves an 8dp-wide drawing area, and the
                    // line sits at half its height.
                    Box(
                        modifier = Modifier
                            .size(12.dp)
                            .padding(start = 4.dp)
                            .drawWithContent {
                                drawContent()
                                // branch line towards the child
                                drawLine(
                                    primary,
                                    Offset(0f, size.height / 2),
                                    Offset(size.width, size.height / 2),
                                    strokeWidth = 1.dp.toPx()
                                )
                            }
                    )
                    // A null or too-short children list falls back to a placeholder with the given
                    // text, so both branch rows are always present.
                    children?.getOrNull(0)
                        ?.run { NodeRow(
                            modifier = Modifier.padding(top = 2.dp),
                            node = this
                        ) } ?: EmptyChild("成功节点")
                }
                Row(verticalAlignment = Alignment.Top) {
                    val error = MaterialTheme.colorScheme.error
                    Box(
                        modifier = Modifier
                            .size(12.dp)
                            .padding(start = 4.dp)
                            .drawWithContent {
                                drawContent()
                                // branch line towards the child
                                drawLine(
                                    error,
                                    Offset(0f, size.height / 2),
                                    Offset(size.width, size.height / 2),
                                    strokeWidth = 1.dp.toPx()
                                )
                            }
                    )
                    // Same as the first branch but for index 1. A one-entry list shows the real
                    // first child above and a placeholder here.
                    children?.getOrNull(1)
                        ?.run { NodeRow(
                            modifier = Modifier.padding(top = 2.dp),
                            node = this
                        ) } ?: EmptyChild("失败节点")
                }
            }
        } else {
            // Ordinary containers put the card and the connector plus child column side by side.
            Row(
                modifier = modifier.alpha(if (node.isDisabled) 0.6f else 1f),
                verticalAlignment = Alignment.Top
            ) {
                // The receiver is this Row's RowScope, so NodeWithSelect puts the card and its
                // side bar straight into this row instead of nesting another.
                NodeWithSelect(node = node)
                LineWithChildren(node)
            }
        }

    }

    /**
     * Lays out a node's children top to bottom with 8dp gaps. Through function it reports the
     * height in Dp of the child whose top should end the connector trunk, and LineWithChildren
     * uses that value as its bottom padding.
     */
    @Composable
    fun NodeColumn(
        modifier: Modifier,
        node: FlowNode,
        function: (Dp) -> Unit
    ) {
        val children = node.children
        val density = LocalDensity.current
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // For condition-type definitions the second child's height is reported. A missing
            // child is replaced by a placeholder, which reports nothing.
            if (node.define.type == ConditionNode.definition.type) {
                val child1: FlowNode? = children?.getOrNull(0)
                val child2: FlowNode? = children?.getOrNull(1)
                child1?.run {
                    NodeRow(modifier = Modifier, node = this)
                } ?: EmptyChild("成功执行")
                child2?.run {
                    NodeRow(
                        modifier = Modifier.onSizeChanged { function(with(density) { it.height.toDp() }) },
                        node = this
                    )
                } ?: EmptyChild("失败执行")
            } else if (children.isNullOrEmpty()) {
                // A null or empty list shows a single placeholder and never calls function, so the
                // margin keeps whatever value it had before.
                EmptyChild()
            } else {
                val last = children.lastIndex
                // Only the last item reports its height, and only when there are at least two:
                // with one child, index 0 equals last and gets a plain Modifier. With three
                // children only index 2 is measured, and if that child is 60dp tall the trunk
                // stops 60dp above the column's bottom.
                children.forEachIndexed { index, _node ->
                    NodeRow(
                        modifier = if (index == 0 || index != last) Modifier else
                            Modifier.onSizeChanged { function(with(density) { it.height.toDp() }) },
                        node = _node
                    )
                }
            }
        }
    }

    /**
     * Draws a 160dp card with several parts. A coloured header holds the name, tags and collapse
     * toggle, followed by an optional label strip, then input, output and config summaries, then a
     * running bar. The background switches to the error container colour when the node has any
     * input or output error.
     */
    @Composable
    fun Node(
        modifier: Modifier,
        node: FlowNode
    ) {
        val inputDisplays = node.inputDisplays
        val outputDisplays = node.outputDisplays
        val define: NodeDefine = node.define
        // True when either error collection is non-empty.
        val hasError: Boolean = !(node.inputErrors.isEmpty() && node.outputErrors.isEmpty())
        var totalModifier: Modifier = modifier.width(160.dp)
        val shape: RoundedCornerShape = RoundedCornerShape(8.dp)

        // Shadow and border are added only while the node is running, and the border colour then
        // follows hasError.
        if (node.isRunning) {
            val color = if (hasError) {
                MaterialTheme.colorScheme.error
            } else {
                MaterialTheme.colorScheme.primary
            }
            totalModifier = totalModifier
                .boxShadow(borderRadius = 8.dp)
                .border(1.dp, color, shape)
        }

        val color = if (hasError) MaterialTheme.colorScheme.errorContainer else
            nodeBackground()

        // The background is drawn with the rounded shape before clip, and clip comes before
        // clickable. So the press ripple and all inner rows are cut to the same 8dp corners.
        totalModifier = totalModifier
            .background(color, shape)
            .clip(shape)
            .clickable {
                // The clicked node, not the root, is handed to the listener.
                listener(node)
            }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = totalModifier
        ) {
            run {
                // Order matters: a component definition gets its colour even if it also accepts
                // children, and a negative maxChildrenCount falls to the last branch.
                val background = when {
                    define.isCom -> MaterialTheme.colorScheme.tertiaryContainer
                    define.maxChildrenCount == 0 -> MaterialTheme.colorScheme.surfaceVariant
                    define.maxChildrenCount > 0 -> MaterialTheme.colorScheme.outlineVariant
                    else -> MaterialTheme.colorScheme.secondaryContainer
                }
                Row(
                    modifier = Modifier
                        .height(24.dp)
                        .background(background)
                        .padding(start = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A component's own name takes precedence over the definition's display name.
                    val name = node.component?.name ?: define.showName
                    if (node.isDisabled) {
                        // The disabled tag goes before the name. The delay, timeout and repeat
                        // tags go after it, each only when that config exists and is enabled.
                        NodeTag("禁")
                    }
                    Text(
                        modifier = Modifier.weight(1f),
                        text = name,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.titleSmall
                    )
                    if (node.delayConfig?.enable == true) {
                        NodeTag("延")
                    }
                    if (node.timeoutConfig?.enable == true) {
                        NodeTag("超")
                    }
                    if (node.repeatConfig?.enable == true) {
                        NodeTag("重")
                    }
                    // The toggle is shown whenever the children list is non-null, even if it is
                    // empty; otherwise a 4dp padded empty box takes its place.
                    node.children?.run {
                        Icon(
                            modifier = Modifier.clickable {
                                // Flipping this flag is what makes NodeRow collapse or expand the
                                // subtree on the next recomposition.
                                node.setEnabledFlag(!node.isEnabledFlag)
                            },
                            imageVector = when {
                                // Definitions that allow exactly one child use up/down arrows and
                                // others use left/right, with the direction reflecting the current
                                // flag.
                                define.maxChildrenCount == 1 -> if (node.isEnabledFlag) {
                                    Icons.Outlined.ArrowDropUp
                                } else {
                                    Icons.Outlined.ArrowDropDown
                                }
                                node.isEnabledFlag -> Icons.AutoMirrored.Outlined.ArrowLeft
                                else -> Icons.AutoMirrored.Outlined.ArrowRight
                            },
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.outline
                        )
                    } ?: Box(modifier = Modifier.padding(4.dp))
                }
            }
            // The label strip is skipped for a null or empty name.
            val label = node.getName()
            if (!label.isNullOrEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surfaceColorAtElevation(5.dp))
                        .padding(horizontal = 12.dp, vertical = 2.dp)
                ) {
                    Text(
                        text = label,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            run {
                // Set by each summary row that actually renders; used below to decide whether a
                // spacer is needed.
                var detailShown = false

                if (inputDisplays.isNotEmpty()) {
                    // at most two input lines unless the node is running
                    var row = if (node.isRunning) -1 else 2
                    // The -1 running marker becomes an effectively unlimited budget, so the
                    // empty-string branch on the next line is never taken in either state.
                    if (row < 0) {
                        row = Int.MAX_VALUE
                    }
                    val inputString = if (row <= 0) "" else buildString {
                        define.inputDefines?.forEach {
                            val key = it.component1()
                            // For component definitions the name input is skipped when a component
                            // is attached, since the header already shows that component's name.
                            if (define.isCom && key == "name" && node.component != null) return@forEach
                            append(inputDisplays[key]).append('\n')
                            if (--row <= 0) return@buildString
                        }
                        // Component exports share the same line budget as the defined inputs and
                        // come after them.
                        node.component?.exports?.forEach {
                            append(inputDisplays[it.component1()]).append('\n')
                            if (--row <= 0) return@buildString
                        }
                    }.trimEnd().toString()

                    // trimEnd removes the final newline; an empty result means no input row is
                    // drawn at all.
                    if (inputString.isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            Icon(
                                modifier = Modifier.size(16.dp),
                                imageVector = Icons.AutoMirrored.Outlined.Login,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.primary
                            )

                            Text(
                                text = inputString,
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                softWrap = false,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                        detailShown = true
                    }
                }

                if (outputDisplays.isNotEmpty()) {
                    // Outputs have no line limit. Only keys whose configured output value is
                    // non-empty are listed, defined outputs first, then component outputs.
                    val outputString = buildString {
                        val outputs = define.outputDefines
                        outputs?.forEach {
                            val key = it.component1()
                            if (node.nodeConfig.outputs[key].orEmpty().isNotEmpty()) {
                                append(outputDisplays[key])
                                append('\n')
                            }
                        }
                        node.component?.outputs?.forEach {
                            // Component outputs are used directly as keys here, while defined
                            // outputs were destructured to get theirs.
                            if (node.nodeConfig.outputs[it].orEmpty().isNotEmpty()) {
                                append(outputDisplays[it])
                                append('\n')
                            }
                        }
                    }.trimEnd().toString()

                    if (outputString.isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            Icon(
                                modifier = Modifier.size(16.dp),
                                imageVector = Icons.AutoMirrored.Outlined.Logout,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.error
                            )

                            Text(
                                text = outputString,
                                color = MaterialTheme.colorScheme.onErrorContainer,
                                softWrap = false,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                        detailShown = true
                    }
                }

                // The config summary row appears only while the node is running and at least one
                // config is enabled. ifEmpty turns an all-disabled result into null, so no row is
                // emitted.
                if (node.isRunning) {
                    buildString {
                        node.delayConfig?.takeIf { it.enable }?.let {
                            // Each value shows as a number when it parses as an Int, as the raw
                            // text when it contains '$', and as "..." otherwise. For example,
                            // preDelay "500" prints 500 and "abc" prints "...".
                            append(
                                "延迟: ${
                                    it.preDelay.toIntOrNull()
                                        ?: if (it.preDelay.contains('$')) it.preDelay else "..."
                                }ms, ${
                                    it.postDelay.toIntOrNull()
                                        ?: if (it.postDelay.contains('$')) it.postDelay else "..."
                                }ms"
                            )
                            appendLine()
                        }
                        node.timeoutConfig?.takeIf { it.enable }?.let {
                            append(
                                "超时: ${
                                    it.timeout.toIntOrNull()
                                        ?: if (it.timeout.contains('$')) it.timeout else "..."
                                }ms"
                            )
                            appendLine()
                        }
                        node.repeatConfig?.takeIf { it.enable }?.let {
                            // A negative parsed count is replaced by fixed text, so "-1" shows
                            // that text while "3" stays 3.
                            val times = it.times.toIntOrNull()?.let { t ->
                                if (t < 0) "无限" else t.toString()
                            } ?: if (it.times.contains('$')) it.times else "..."
                            val interval = it.interval.toIntOrNull()
                                ?: if (it.interval.contains('$')) it.interval else "..."
                            // Strict parsing accepts only exactly "true" or "false"; any other
                            // text goes through the same '$' or "..." fallback.
                            val until = when (it.until.toBooleanStrictOrNull()) {
                                true -> "永不执行"
                                false -> "无"
                                else -> if (it.until.contains('$')) it.until else "..."
                            }
                            append("重复: ${times}次, ${interval}ms, $until")
                            appendLine()
                        }
                    }.trimEnd().toString().ifEmpty { null }?.let { diag ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            Icon(
                                modifier = Modifier.size(16.dp),
                                imageVector = Icons.Outlined.SettingsApplications,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.tertiary
                            )

                            Text(
                                text = diag,
                                color = MaterialTheme.colorScheme.onTertiaryContainer,
                                softWrap = false,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                        detailShown = true
                    }
                }

                // A card with no label strip and no summary rows gets a 12dp spacer so it keeps
                // some body below the header.
                if (label.isNullOrEmpty() && !detailShown) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(12.dp)
                    )
                }

                if (node.isRunning) {
                    // isInEditMode is true inside layout preview tools, where a preview bar is
                    // drawn instead of the live one.
                    if (LocalView.current.isInEditMode) {
                        NodeBarPreview()
                    } else {
                        NodeBar(node)
                    }
                }
            }
        }
    }

    /**
     * Declared on Any so the receiver can be checked at run time. With a RowScope receiver, the
     * card and side bar join that row; otherwise they are wrapped in a new Row that takes the
     * modifier.
     */
    @Composable
    fun Any.NodeWithSelect(
        modifier: Modifier = Modifier,
        node: FlowNode,
    ) {
        // Idle nodes are just the card; only running nodes get the side bar and the height
        // tracking.
        if (!node.isRunning) {
            Node(node = node, modifier = modifier)
        } else {
            val density = LocalDensity.current
            // Starts at 60dp until the first measurement. The side bar is sized from it, so it
            // matches the card's height one composition later.
            var itemHeight by remember {
                mutableIntStateOf(60)
            }
            if (this is RowScope) {
                Node(
                    modifier = modifier
                        .onSizeChanged {
                            // Pixels are divided by density and truncated to whole dp: 301px at
                            // density 2.0 gives 150dp.
                            itemHeight = (it.height / density.density).toInt()
                        },
                    node = node
                )
                // Here the passed modifier went onto the card, since there is no wrapping Row to
                // take it.
                NodeSideBar(Modifier.height(itemHeight.dp), node)
            } else
                Row(
                    modifier = modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Node(
                        modifier = Modifier
                            .onSizeChanged {
                                itemHeight = (it.height / density.density).toInt()
                            },
                        node = node
                    )
                    NodeSideBar(Modifier.height(itemHeight.dp), node)
                }
        }
    }

    /**
     * Placeholder box shown for a missing child, using its default text when none is passed.
     */
    @Composable
    fun EmptyChild(str: String = "空节点") {
        Box(
            modifier = ModifierDecor
                .decorate(
                    4f,
                    Modifier.padding(top = 2.dp),
                    MaterialTheme.colorScheme.outlineVariant
                )
                .padding(horizontal = 8.dp, vertical = 4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(str, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodyMedium)
        }
    }

    /**
     * Draws the connector between a card and its child column, then the column itself. The
     * connector's size comes from two measurements fed back from NodeColumn.
     */
    @Composable
    fun LineWithChildren(node: FlowNode) {
        val density = LocalDensity.current
        // Whole column height in dp, 40 until the first measurement.
        var height by remember {
            mutableIntStateOf(40)
        }
        // Height of the last child, used as bottom padding so the trunk stops at that child's top.
        var margin by remember {
            mutableStateOf(0.dp)
        }
        val outlineColor = MaterialTheme.colorScheme.outline
        // With fewer than two children there is no trunk, only the horizontal branch.
        val childCount = node.children?.size ?: 0

        // Example: with a 200dp column whose last child is 60dp, the box is 200dp tall and its
        // drawing area runs from 12dp down to 140dp, the top of the last child.
        Box(
            modifier = Modifier
                .width(32.dp)
                .height(height.dp)
                .padding(
                    top = 12.dp, bottom = margin
                )
                .drawWithContent {
                    drawContent()
                    // The stroke is converted on each draw, so it stays 1dp at any density.
                    val stroke = 1.dp.toPx()
                    // branch from the parent node
                    drawLine(outlineColor, Offset(0f, 0f), Offset(size.width, 0f), strokeWidth = stroke)
                    // trunk down to the last child
                    if (childCount > 1) {
                        drawLine(
                            outlineColor,
                            Offset(size.width / 2, 0f),
                            Offset(size.width / 2, size.height),
                            strokeWidth = stroke
                        )
                    }
                }
        )
        // The column sits to the right of the 32dp connector in the caller's Row. Its measured
        // height drives height, and the reported last-child height drives margin. The callback
        // lambda is remembered, so the same instance is passed on every recomposition.
        NodeColumn(
            modifier = Modifier.onSizeChanged {
                height = (it.height / density.density).toInt()
            },
            node = node,
            function = remember {
                { dp: Dp -> margin = dp }
            }
        )
    }
}
