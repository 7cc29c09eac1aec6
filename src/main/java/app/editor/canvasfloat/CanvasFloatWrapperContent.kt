/*
 * Builds a floating panel for one canvas node as a composable object: a toolbar that can be
 * dragged, an optional header for the node, a scrolling list of items and a drag handle at the
 * bottom. The class implements a composable lambda type, so an instance can be passed wherever
 * `@Composable () -> Unit` is expected. Apart from a remembered pressed flag and a scroll state,
 * everything it shows comes from constructor values. Drag deltas from the toolbar and the handle
 * go out through onTopDrag and onBottomDrag; nothing here moves the panel itself.
 */
package app.editor.canvasfloat

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BuildCircle
import androidx.compose.material.icons.outlined.DragHandle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.evdanix.app.zalnebex.core.node.DelayConfig
import com.evdanix.app.zalnebex.core.node.RepeatConfig
import com.evdanix.app.zalnebex.core.node.TimeoutConfig
import app.editor.FlowNode
import ui.editor.canvas.NodeTag as BadgeLabel
import ui.editor.canvas.NodeActionButton
import app.ui.ModifierHelper

/**
 * The node may be null. In that case the parent button and the whole header are left out, and the
 * list is drawn at full alpha. The items, onChange, isLocked and onSelect values are used only by
 * the list.
 */
class CanvasFloatWrapperContent(
  private val onTopDrag: (androidx.compose.ui.geometry.Offset) -> Unit,
  private val node: FlowNode?,
  private val onBottomDrag: (androidx.compose.ui.geometry.Offset) -> Unit,
  private val onPrimaryAction: () -> Unit,
  private val onSecondaryAction: () -> Unit,
  private val onTertiaryAction: () -> Unit,
  private val onQuaternaryAction: () -> Unit,
  private val isEditable: Boolean,
  private val onEnable: () -> Unit,
  private val onDisable: () -> Unit,
  private val onRemove: () -> Unit,
  private val isLocked: Boolean,
  private val onCopy: () -> Unit,
  private val isVisible: Boolean,
  private val onSettings: () -> Unit,
  private val onReset: () -> Unit,
  private val onRename: () -> Unit,
  private val onRemoveIcon: () -> Unit,
  private val items: List<Any>,
  private val onChange: () -> Unit,
  private val onSelect: (Any) -> Unit,
) : @Composable () -> Unit {

  @Composable
  override operator fun invoke() {
    val colors = androidx.compose.material3.MaterialTheme.colorScheme
    androidx.compose.foundation.layout.Column(
      modifier = androidx.compose.ui.Modifier.fillMaxSize(),
      verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
      horizontalAlignment = androidx.compose.ui.Alignment.Start,
    ) {
      // Top toolbar
      val uiPressed = remember { mutableStateOf(false) }
      androidx.compose.foundation.layout.Row(
        modifier = androidx.compose.ui.Modifier
          .fillMaxWidth()
          .background(colors.surfaceVariant)
          .pointerInput(Unit) {
            // The Unit key starts the detector once and keeps it running across recompositions.
            // consume() marks each pointer change as handled, so outer gesture handlers do not
            // react to the same drag.
            detectDragGestures { change, dragAmount ->
              change.consume()
              // dragAmount is the offset in pixels since the previous drag event, not a total. A
              // 5px move right followed by another 3px move right arrives as (5, 0) and then (3,
              // 0).
              onTopDrag(dragAmount)
            }
          },
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
        verticalAlignment = androidx.compose.ui.Alignment.Top,
      ) {
        androidx.compose.material3.IconButton(
          onClick = { uiPressed.value = true },
          modifier = androidx.compose.ui.Modifier.size(32.dp),
        ) {
          ReplyTextAction(
            uiPressed,
            onEnable,
            onDisable,
            onRemove,
            onCopy,
            onSettings,
            onReset,
            onRename,
            isEditable,
            isLocked,
            isVisible,
          )
        }
        // Shown only when the node has a parent
        if (node?.parent != null) {
          androidx.compose.material3.IconButton(
            onClick = onPrimaryAction,
            modifier = androidx.compose.ui.Modifier.size(32.dp),
          ) { FloatIcons.parentButtonIcon() }
        }
        // This weighted empty Box soaks up the spare width. It pushes the next three buttons to
        // the right edge, while the menu button and the optional parent button stay at the left.
        androidx.compose.foundation.layout.Box(modifier = androidx.compose.ui.Modifier.weight(1f))
        androidx.compose.material3.IconButton(
          onClick = onSecondaryAction,
          modifier = androidx.compose.ui.Modifier.size(32.dp),
        ) { FloatIcons.secondaryButtonIcon() }
        androidx.compose.material3.IconButton(
          onClick = onTertiaryAction,
          modifier = androidx.compose.ui.Modifier.size(32.dp),
        ) { FloatIcons.tertiaryButtonIcon() }
        androidx.compose.material3.IconButton(
          onClick = onQuaternaryAction,
          modifier = androidx.compose.ui.Modifier.size(32.dp),
        ) { FloatIcons.quaternaryButtonIcon() }
      }

      // Node header
      if (node != null) {
        // The header dims to 0.6 alpha when disabled. It switches to errorContainer when either
        // inputErrors or outputErrors is non-empty.
        androidx.compose.foundation.layout.Row(
          modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .alpha(if (node.disabled()) 0.6f else 1f)
            .background(
              if (node.inputErrors.isEmpty() && node.outputErrors.isEmpty()) colors.outlineVariant else colors.errorContainer,
            )
            .padding(horizontal = 8.dp),
          horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(1.dp),
          verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
          if (node.disabled()) {
            BadgeLabel("禁")
          }
          androidx.compose.material3.Text(
            text = "父",
            modifier = ModifierHelper.roundedBackground(4.dp, androidx.compose.ui.Modifier, colors.outline).padding(2.dp, 1.dp),
            color = colors.onSecondary, style = androidx.compose.material3.MaterialTheme.typography.labelSmall
          )
          // Row measures weighted children after the others. The badges and the action button
          // therefore keep their natural size, and a long name is cut to one line with an ellipsis
          // instead of pushing them out.
          androidx.compose.material3.Text(
            text = node.define.showName,
            modifier = androidx.compose.ui.Modifier.weight(1f).padding(start = 4.dp),
            color = colors.secondary,
            maxLines = 1,
            overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
            style = androidx.compose.material3.MaterialTheme.typography.titleSmall,
          )
          // Badges for the enabled delay, timeout and repeat configs
          val delay: DelayConfig? = node.delayConfig
          // A badge appears only when its config exists and its enable flag is true. A null config
          // shows nothing. The badges appear in a fixed order: delay, timeout, then repeat.
          if (delay != null && delay.enable) BadgeLabel("延")
          val timeout: TimeoutConfig? = node.timeoutConfig
          if (timeout != null && timeout.enable) BadgeLabel("超")
          val repeat: RepeatConfig? = node.repeatConfig
          if (repeat != null  && repeat.enable) BadgeLabel("重")
          // This trailing button always sits at the end of the header, after any badges. Its click
          // runs onRemoveIcon, and FloatIcons.nodeSettingsDialog is passed as its content.
          NodeActionButton(
            icon = Icons.Outlined.BuildCircle,
            tint = colors.tertiary,
            onClick = onRemoveIcon,
            content = FloatIcons.nodeSettingsDialog,
          )
        }
      }

      // Content list
      val scroll = androidx.compose.foundation.rememberScrollState()
      // verticalScroll lets the items grow taller than the weighted height. The 0.6 alpha applies
      // only when a node exists and is disabled, matching the header's dimming.
      androidx.compose.foundation.layout.Column(
        modifier = androidx.compose.ui.Modifier
          .fillMaxWidth()
          .weight(1f)
          .verticalScroll(scroll)
          .alpha(if (node != null && node.disabled()) 0.6f else 1f)
          .padding(horizontal = 1.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
      ) {
        // The list's descendants receive the same scroll state that drives this column, so they
        // can read or change its position.
        CompositionLocalProvider(
          LocalCanvasFloatState provides scroll
        ) {
          // `this` is the enclosing ColumnScope, passed so the list can use modifiers that only
          // work inside a column.
          CanvasFloatNodeList(items, this, onChange, isLocked, onSelect)
        }
      }

      // Bottom drag handle
      androidx.compose.foundation.layout.Box(
        modifier = androidx.compose.ui.Modifier
          .fillMaxWidth()
          .height(24.dp)
          .background(colors.surfaceVariant)
          .pointerInput(Unit) {
            detectDragGestures { change, dragAmount ->
              change.consume()
              // This works the same way as the toolbar drag, but deltas go to the separate
              // onBottomDrag callback, so the caller can treat the two drag areas differently.
              onBottomDrag(dragAmount)
            }
          },
        contentAlignment = androidx.compose.ui.Alignment.Center,
      ) {
        // With a null contentDescription, accessibility services skip this icon.
        androidx.compose.material3.Icon(
          imageVector = androidx.compose.material.icons.Icons.Outlined.DragHandle,
          contentDescription = null,
          tint = colors.secondary
        )
      }
    }
  }
}
