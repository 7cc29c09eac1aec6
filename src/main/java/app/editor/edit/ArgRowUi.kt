/*
 * Draws compact previews of select-type argument values and opens the dialogs that edit a flow
 * node's arguments. The previews are colour swatches, up to three image thumbnails, or a launcher
 * app icon with its label. renderSelectContent returns true only on the paths where it emits a
 * preview, so a caller can fall back to plain text otherwise. The show functions read the
 * argument's type, current value, default and the view model's repositories at call time. They
 * then open EditParamDialog, EditOutput or a confirm dialog, with a callback that receives the
 * result.
 */
package app.editor.edit

import app.editor.*
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.outlined.BrokenImage
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.editor.EditorActionHandler
import app.editor.EditorLambda
import app.editor.FlowNode
import app.editor.ScriptEditorViewModel
import app.math.Clamp
import app.publish2.ActionHandler
import app.util.LauncherAppRepository
import app.util.GestureUtil.qualifiedNamePattern
import com.evdanix.app.zalnebex.core.node.DecoratorDefine
import com.evdanix.app.zalnebex.core.node.NodeInputDefine
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.core.node.getDelayDefine
import com.evdanix.app.zalnebex.core.node.getRepeatDefine
import com.evdanix.app.zalnebex.core.node.getTextValue
import com.evdanix.app.zalnebex.core.node.getTimeoutDefine
import modifiers.roundedBorder
import nodes.ColorDetectDefines.parseHexColor
import java.util.Locale

/**
 * UI helpers for rendering and editing argument rows.
 */
object ArgRowUi {

    /** 渲染 select 类型的内容插槽，返回 true 表示已渲染 */
    @Composable
    fun renderSelectContent(text: String, selectType: SelectType, size: Dp = 24.dp): Boolean {
        // Text that getTextValue cannot read, or that is empty, returns false before any UI is
        // emitted.
        val trimmed = getTextValue(text)
            ?.takeIf { it.isNotEmpty() } ?: return false
        return when (selectType) {
            SelectType.Color -> {
                // Values are separated by spaces or newlines. Empty fragments and tokens for which
                // parseHexColor returns null are dropped.
                val colors = trimmed.trim().split(' ', '\n')
                    .mapNotNull { c -> c.trim().takeIf { it.isNotEmpty() }?.let { parseHexColor(it) } }
                // Four swatch widths are shared among the colours, then clamped to the range 8dp
                // to size. With size 24dp, 2 colours give 48dp, clamped to 24dp; 6 colours give
                // 16dp; 20 colours give 4.8dp, raised to 8dp.
                val sw = Clamp.clamp(size * 4 / colors.size, 8.dp, size)
                Row(
                    Modifier.border(Dp.Hairline, MaterialTheme.colorScheme.outlineVariant, RectangleShape),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    for (c in colors)
                        Box(Modifier.size(sw, size).background(c))
                }
                true
            }

            SelectType.Image -> {
                val images = trimmed.trim().split(' ', '\n')
                    .mapNotNull { c -> c.trim().takeIf { it.isNotEmpty() } }
                // The bitmap list is remembered across recompositions and filled by
                // LoadBitmapsJob. It starts empty, so thumbnails appear only as entries arrive,
                // and a null entry is drawn as a broken-image icon.
                val state = remember { mutableStateListOf<ImageBitmap?>() }
                // The effect restarts whenever the parsed name list changes. The job receives its
                // own ArrayList copy of the names.
                LaunchedEffect(images) { LoadBitmapsJob(ArrayList(images), state).run() }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // 最多显示前 3 张
                    state.forEachIndexed { i, bit ->
                        if (i < 3) {
                            if (bit != null)
                                Image(bit, null, Modifier.size(size), contentScale = ContentScale.Crop)
                            else
                                Icon(
                                    Icons.Outlined.BrokenImage,
                                    contentDescription = null,
                                    modifier = Modifier.size(size),
                                    tint = MaterialTheme.colorScheme.outline,
                                )
                        }
                    }
                    // The badge counts parsed names, not loaded bitmaps: 5 names show at most 3
                    // thumbnails plus "+2".
                    if (images.size > 3)
                        Box(
                            Modifier
                                .size(size)
                                .roundedBorder(4, MaterialTheme.colorScheme.outlineVariant),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = "+${images.size - 3}",
                                color = MaterialTheme.colorScheme.outline,
                                style = MaterialTheme.typography.labelSmall,
                                overflow = TextOverflow.Visible,
                            )
                        }
                }
                true
            }

            SelectType.App -> {
                val context = LocalContext.current
                // The lookup is remembered per trimmed value and runs on the lowercased text. Text
                // matching qualifiedNamePattern is looked up in cachedApps; on a miss the launcher
                // apps are queried and the cache is checked again. Any other text is searched as a
                // label.
                val app = remember(trimmed) {
                    trimmed.lowercase(Locale.ROOT).let {
                        if (qualifiedNamePattern.matches(it))
                            LauncherAppRepository.cachedApps[it]
                                ?: run {
                                    LauncherAppRepository.queryLauncherApps(context)
                                    LauncherAppRepository.cachedApps[it]
                                }
                        else LauncherAppRepository.findByLabel(context, it)
                    }
                } ?: return false
                // A missing icon is replaced by a help icon, and a missing name shows as an empty
                // label.
                val icon = app.icon.value
                val label = app.name.value.orEmpty()
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (icon != null)
                        Image(icon, null, Modifier.size(size))
                    else
                        Icon(
                            Icons.AutoMirrored.Outlined.HelpOutline,
                            contentDescription = null,
                            modifier = Modifier.size(size),
                            tint = MaterialTheme.colorScheme.outline,
                        )
                    Text(
                        label, color = MaterialTheme.colorScheme.primary,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                true
            }

            else -> false
        }
    }

    /** 显示节点输入参数编辑对话框 */
    fun showInputRow(model: ScriptEditorViewModel, n: FlowNode, deco: DecoratorDefine<*>, input: NodeInputDefine, k: String) {
        // The setter built from this node, decorator and input is what finally receives the
        // dialog's value.
        val cb = decoratorInputSetter(n, deco, input, model)
        val favs = model.componentRepo.favComponentsView.value
        val sys = model.componentRepo.systemComponentsView.value
        // User settings for this node type supply the default only when the input equals the
        // delay, timeout or repeat decorator's define for the same key. Any other input, or a
        // missing settings entry, falls back to input.defaultValue.
        val defVal = model.clickerRepo.userSettings.value.getDefaultArg(n.define.type)?.let { ins ->
            when (input) {
                getDelayDefine().getNodeDefine(input.key) -> ins.delay?.get(input.key)
                getTimeoutDefine().getNodeDefine(input.key) -> ins.timeout?.get(input.key)
                getRepeatDefine().getNodeDefine(input.key) -> ins.repeat?.get(input.key)
                else -> null
            }
        } ?: input.defaultValue
        // When the script state or its args are null, the function returns here without showing
        // anything. Otherwise the chosen value is forwarded to the setter.
        EditParamDialog(
            model.dialogs, input.showName, input.type, k, defVal, input::getShowValue,
            input.selectType, input.intRange, input.nullable,
            model.scriptState.value?.args ?: return, model.variants, model.images,
            model.localComponents, model.editingComponent.value, model.getSelectedComponent(),
            favs, sys, model.scriptRepo.scripts.value,
            EditorLambda(model, 4),
            EditorActionHandler(model, 3),
        ).show({ cb(it) }, true)
    }

    // =========================================================================
    // showTextArg - dialog for text string arg assignment
    // =========================================================================

    /** 显示文本参数对话框 */
    @JvmStatic
    fun showTextArg(model: ScriptEditorViewModel, n: FlowNode, k: String) {
        // The confirm dialog's message is the node's input error for key k, or an empty string
        // when there is none.
        model.showConfirmDialog("", n.inputErrors[k] ?: "", "", "", ScriptArgCallback(model, n, k, 0))
    }

    /** 显示其他参数对话框 */
    @JvmStatic
    fun showOtherArg(model: ScriptEditorViewModel, n: FlowNode, k: String) {
        // This dialog uses the node's output error for k rather than its input error.
        model.showConfirmDialog("", n.outputErrors[k] ?: "", "", "", ScriptArgCallback(model, n, k, 1))
    }

    /** 显示键值参数对话框 */
    @JvmStatic
    fun showKeyedArg(model: ScriptEditorViewModel, n: FlowNode, k: String) {
        val cb = ScriptArgCallback(n, k, model, 2)
        val favs = model.componentRepo.favComponentsView.value
        val sys = model.componentRepo.systemComponentsView.value
        // An input define with key k takes precedence; otherwise type and default come from the
        // component variant with that key.
        val inDef = n.define.inputDefines?.firstOrNull { it.key == k }
        // When neither the define nor a component variant gives a type, no dialog is opened.
        val type = inDef?.type ?: n.component?.variants?.firstOrNull { it.key == k }?.type ?: return
        // The selection type comes from the input define first, then from the component export
        // whose variant is k, and otherwise None.
        val sel = inDef?.selectType
            ?: n.component?.exports?.firstOrNull { it.variant == k }?.selectType
            ?: SelectType.None
        // An argument with no stored value is edited starting from an empty string.
        val value = n.inputValues[k] ?: ""
        // For a defined input, the user-settings default for this node type's inputs wins over the
        // define's own default. For a component variant, the variant's stored value is used as the
        // default.
        val defVal = if (inDef != null) {
            model.clickerRepo.userSettings.value.getDefaultArg(n.define.type)?.inputs?.get(inDef.key)
                ?: inDef.defaultValue
        } else {
            n.component?.variants?.firstOrNull { it.key == k }?.value
        }
        // The dialog title falls back to the key itself, and nullable is false when there is no
        // input define. Null script state or args again abort before the dialog is built.
        EditParamDialog(
            model.dialogs, inDef?.showName ?: k, type, value, defVal,
            ActionHandler(inDef, 17), sel, inDef?.intRange, inDef?.nullable ?: false,
            model.scriptState.value?.args ?: return,
            model.variants, model.images, model.localComponents, model.editingComponent.value,
            model.getSelectedComponent(), favs, sys, model.scriptRepo.scripts.value, EditorLambda(model, 10),
            EditorActionHandler(model, 1),
        ).show(cb, true)
    }

    /** 显示输出编辑对话框 */
    @JvmStatic
    fun showListArg(model: ScriptEditorViewModel, n: FlowNode, k: String) {
        // The callback is handed to EditOutput, which edits output k of node n against the model's
        // variants.
        val cb = ScriptArgCallback(n, k, model, 3)
        EditOutput(
            model.dialogs, n, k, model.variants,
            EditorActionHandler(model, 2),
        ).show(cb, true)
    }
}
