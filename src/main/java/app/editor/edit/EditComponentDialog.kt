/*
 * A Compose dialog that creates, wraps, copies or edits a Component. Its name, description,
 * exports, outputs and markers live in snapshot state seeded from the given component, and
 * ContentView renders one editor per entry. The editors are VariantExport, VariantOutput and
 * MarkerTag, and their callbacks replace or remove the entry in the state list. MarkerTag fills
 * its keys through SelectVariant menus built from the component's variants and filtered by export
 * select types. onLoad validates everything in order, then either updates an existing component
 * through saveComponent or adds a new one through componentRepo on an IO coroutine, handing the
 * result to callback.
 */
package app.editor.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.RemoveCircleOutline
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import com.evdanix.app.zalnebex.core.node.Export
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.data.model.Component

import app.overlay2.MarkerType
import app.publish2.ComponentRepository
import app.publish2.DialogController
import app.ui.widgets.BaseDialog
import app.ui.widgets.CopyPasteBox
import app.variable.Variable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.regex.Pattern

/**
 * global picks the global or script wording in the duplicate-name prompt, gates the rename warning
 * and is passed to addComponent. copy hides the parameter editors and turns a name clash into a
 * confirmation prompt instead of an error. components is searched both for name clashes and to
 * choose the title.
 */
class EditComponentDialog(
    dialogRepo: DialogController,
    internal val componentRepo: ComponentRepository,
    val component: Component?,
    private val components: List<Component>,
    internal val global: Boolean,
    private val copy: Boolean,
) : BaseDialog(dialogRepo) {
    /**
     * Returned unchanged by getKey2.
     */
    private val screenName: String = "EditComponent"
    /**
     * Fixed once at construction; the checks run in order. A null component gives the create
     * title. An empty id gives the wrap title without copy and the copy title with it. An id found
     * in components gives the edit-component title, and anything else gives the edit-script title.
     * For example, a component with id "a" that is absent from components falls through to the
     * last title.
     */
    private val title: String = run {
        if (component == null) "新建组件"
        else if (component.id.isEmpty() && !copy) "封装组件"
        else if (component.id.isEmpty() && copy) "复制组件"
        else if (components.any { it.id == component.id }) "编辑组件"
        else "编辑脚本"
    }
    /**
     * Starts from the component's values, or empty when there is none; the text fields write here,
     * and onLoad and saveComponent read from here.
     */
    val nameState = mutableStateOf(component?.name ?: "")
    val descriptionState = mutableStateOf(component?.description ?: "")
    /**
     * Snapshot lists, so that add, remove and indexed set calls from the item callbacks recompose
     * ContentView; they are filled once in init and passed to the repository on save.
     */
    val exports = mutableStateListOf<Export>()
    val outputs = mutableStateListOf<String>()
    val markers = mutableStateListOf<MarkerKeys>()

    /**
     * Copies the component's entries into the state lists, so removing or replacing an entry
     * changes only these lists; a null component or a null list leaves the matching list empty.
     */
    init {
        component?.exports?.let { exports.addAll(it) }
        component?.outputs?.let { outputs.addAll(it) }
        component?.markers?.let { markers.addAll(it) }
    }


    /**
     * These are the types offered in the VariantExport chooser; SelectVariant also uses them to
     * decide which variables a marker key may pick.
     */
    private val selectTypes = listOf(
        SelectType.None,
        SelectType.Image,
        SelectType.Color,
        SelectType.App,
        SelectType.Gesture,
        SelectType.Component,
        SelectType.Script
    )

    /**
     * When copy is true, only the name and description fields are shown.
     */
    @Composable
    override fun ColumnScope.ContentView() {
        Column(
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start
        ) {
            CopyPasteBox(child = {
                OutlinedTextField(value = nameState.value, onValueChange = { nameState.value = it })
            })
            CopyPasteBox(child = {
                OutlinedTextField(value = descriptionState.value, onValueChange = { descriptionState.value = it })
            })

            if (!copy) {
                // With no variants and all three lists empty, the whole parameter area stays
                // hidden.
                if (!component?.variants.isNullOrEmpty()
                    || exports.isNotEmpty()
                    || outputs.isNotEmpty()
                    || markers.isNotEmpty()
                ) {
                    Text(
                        text = "组件参数:", modifier = Modifier.padding(
                            start = 16.dp,
                            top = 8.dp
                        ), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall
                    )

                    FlowRow(
                        modifier = Modifier
                            .defaultMinSize(minWidth = TextFieldDefaults.MinWidth, minHeight = TextFieldDefaults.MinHeight)
                            .border(1.dp, MaterialTheme.colorScheme.outline, OutlinedTextFieldDefaults.shape)
                            .padding(OutlinedTextFieldDefaults.contentPadding()),
                        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically)
                    ) {
                        // The callback looks up the export's index when it fires, not when the
                        // item was composed, because earlier edits may have shifted the list. A
                        // null value removes the first equal entry, and if the export is no longer
                        // found, the replacement is dropped.
                        exports.forEach { export ->
                            VariantExport(export = export, onChange = {
                                val index = exports.indexOf(export)
                                if (it == null) exports.remove(export)
                                else if (index >= 0) exports[index] = it
                            })
                        }
                    }
                    Text(
                        text = "组件输出:", modifier = Modifier.padding(
                            start = 16.dp,
                            top = 8.dp
                        ), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall
                    )
                    FlowRow(
                        modifier = Modifier
                            .defaultMinSize(minWidth = TextFieldDefaults.MinWidth, minHeight = TextFieldDefaults.MinHeight)
                            .border(1.dp, MaterialTheme.colorScheme.outline, OutlinedTextFieldDefaults.shape)
                            .padding(OutlinedTextFieldDefaults.contentPadding()),
                        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically)
                    ) {
                        // Removes the first output equal to this text, so two identical outputs
                        // lose one entry per click.
                        outputs.forEach { output ->
                            VariantOutput(text = output, onDelete = { outputs.remove(output) })
                        }
                    }

                    Text(
                        text = "拖拽编辑:", modifier = Modifier.padding(
                            start = 16.dp,
                            top = 8.dp
                        ), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall
                    )
                    Column(
                        modifier = Modifier
                            .defaultMinSize(minWidth = TextFieldDefaults.MinWidth, minHeight = TextFieldDefaults.MinHeight)
                            .border(1.dp, MaterialTheme.colorScheme.outline, OutlinedTextFieldDefaults.shape)
                            .padding(OutlinedTextFieldDefaults.contentPadding()),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each change is written back at the marker's current index, found by
                        // equality; a marker no longer in the list ignores the change.
                        markers.forEach { marker ->
                            MarkerTag(
                                marker = marker,
                                list = component?.variants,
                                onChange = {
                                    val index = markers.indexOf(marker)
                                    if (index >= 0) markers[index] = it
                                },
                                onDelete = { markers.remove(marker) }
                            )
                        }
                        // The button shows only while the list is empty. It adds a blank marker
                        // with type None and an empty key1, which MarkerTag then lets the user
                        // fill; this view therefore adds a marker only when none exist.
                        if (markers.isEmpty()) {
                            Button(
                                onClick = { markers.add(MarkerKeys(type = MarkerType.None, key1 = "")) },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(32.dp),
                                contentPadding = PaddingValues(vertical = 4.dp, horizontal = 0.dp),
                                colors = ButtonDefaults.outlinedButtonColors(
                                    containerColor = MaterialTheme.colorScheme.surfaceVariant,
                                    contentColor = MaterialTheme.colorScheme.secondary
                                )
                            ) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows one marker as a type button, a key1 button, a key2 button and a delete icon. Each
     * button has its own remembered expanded flag. Every choice goes to onChange as a copied
     * MarkerKeys, and the caller writes it back into the list.
     */
    @Composable
    fun MarkerTag(
        marker: MarkerKeys,
        list: List<Variable>?,
        onChange: (MarkerKeys) -> Unit,
        onDelete: () -> Unit,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {

            var expanded1 by remember { mutableStateOf(false) }
            // Outline colour until a real type is chosen, secondary colour afterwards.
            val color1 = if (marker.type != MarkerType.None) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.outline

            OutlinedButton(
                onClick = { expanded1 = true },
                modifier = Modifier
                    .weight(2f)
                    .height(28.dp),
                contentPadding = PaddingValues(vertical = 0.dp, horizontal = 0.dp),
                shape = OutlinedTextFieldDefaults.shape,
                colors = ButtonDefaults.outlinedButtonColors(contentColor = color1)
            ) {
                Text(text = marker.type.showName, style = MaterialTheme.typography.labelSmall)
                DropdownMenu(expanded = expanded1, onDismissRequest = { expanded1 = false }) {
                    // None is left out, so a marker that has a type cannot go back to the blank
                    // type that onLoad rejects.
                    MarkerType.values().filter { it != MarkerType.None }.forEach { type ->
                        DropdownMenuItem(text = { Text(text = type.showName) }, onClick = {
                            onChange(marker.copy(type = type))
                            expanded1 = false
                        })
                    }
                }
            }

            var expanded2 by remember { mutableStateOf(false) }
            // Stays disabled until a type is chosen, because onLoad checks key1 against exports
            // only after the type check.
            val color2 = if (marker.key1.isNotEmpty()) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.outline
            OutlinedButton(
                onClick = { expanded2 = true },
                modifier = Modifier
                    .weight(3f)
                    .height(28.dp),
                contentPadding = PaddingValues(vertical = 0.dp, horizontal = 0.dp),
                enabled = marker.type != MarkerType.None,
                shape = OutlinedTextFieldDefaults.shape,
                colors = ButtonDefaults.outlinedButtonColors(contentColor = color2)
            ) {
                Text(text = marker.key1, style = MaterialTheme.typography.labelSmall)
                // expanded2 drives the menu's visibility. A selection stores the variable's name
                // in key1, and a dismissal passes null, which only closes the menu.
                SelectVariant(
                    enabled = expanded2,
                    list = list,
                    selectTypes = selectTypes,
                    type = ParamType.Marker,
                    onSelect = {
                        if (it != null) onChange(marker.copy(key1 = it.name))
                        expanded2 = false
                    })
            }

            var expanded3 by remember { mutableStateOf(false) }
            // Treats a null key2 the same as an empty one for colouring.
            val color3 = if (!marker.key2.isNullOrEmpty()) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.outline
            OutlinedButton(
                onClick = { expanded3 = true },
                modifier = Modifier
                    .weight(3f)
                    .height(28.dp),
                contentPadding = PaddingValues(vertical = 0.dp, horizontal = 0.dp),
                enabled = (marker.type != MarkerType.None && marker.type != MarkerType.Position),
                shape = OutlinedTextFieldDefaults.shape,
                colors = ButtonDefaults.outlinedButtonColors(contentColor = color3)
            ) {
                Text(text = marker.key2 ?: "", style = MaterialTheme.typography.labelSmall)
                SelectVariant(
                    enabled = expanded3,
                    list = list,
                    selectTypes = selectTypes,
                    type = ParamType.Marker,
                    onSelect = {
                        if (it != null) onChange(marker.copy(key2 = it.name))
                        expanded3 = false
                    })
            }

            // The caller removes the marker by equality.
            Icon(imageVector = Icons.Outlined.RemoveCircleOutline, contentDescription = null,
                tint = MaterialTheme.colorScheme.outline, modifier = Modifier.clickable{ onDelete.invoke() })
        }
    }

    // 选择变量，关闭菜单时回调 null
    @Composable
    fun SelectVariant(
        enabled: Boolean,
        list: List<Variable>?,
        selectTypes: List<SelectType>,
        type: ParamType?,
        onSelect: (Variable?) -> Unit
    ) {
        // Dismissing reports null, and each caller closes its own menu on that value.
        DropdownMenu(expanded = enabled, onDismissRequest = { onSelect(null) }) {
            // First pass: variables of the requested type whose export, matched on the variable
            // key, has a select type in the list; an empty list lets every same-type variable
            // through. A variable with no matching export yields null, which is not in the list,
            // so it is left out.
            list.orEmpty().filter { it.type == type && (selectTypes.isEmpty() || exports.firstOrNull { e -> e.variant == it.key }?.selectType in selectTypes) }.forEach {
                DropdownMenuItem(text = { Text(text = it.name) }, onClick = { onSelect(it) })
            }
            // Second pass: variables of any other type whose export select type equals one of the
            // list entries. An empty list shows nothing here. For example, a Text variable whose
            // export has Color appears only in this pass.
            list.orEmpty().filter { it.type != type && selectTypes.any { e -> exports.firstOrNull { x -> x.variant == it.key }?.selectType == e } }.forEach {
                DropdownMenuItem(text = { Text(text = it.name) }, onClick = { onSelect(it) })
            }
        }
    }

    // 修改时回调新的参数，删除时回调 null
    @Composable
    fun VariantExport(
        export: Export,
        onChange: (Export?) -> Unit
    ) {
        // Only an export whose variant names a Text variable of the component gets the select-type
        // chooser. With a null component or no such variable, only the name and the close icon are
        // shown.
        val isText = component?.variants?.any { it.type == ParamType.Text && it.name == export.variant } ?: false
        Row(
            modifier = Modifier.background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(4.dp)),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isText) {
                var expanded by remember { mutableStateOf(false) }
                Box(
                    modifier = Modifier
                        .clickable { expanded = true }
                        .padding(4.dp)
                        .shadow(4.dp)
                        .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(4.dp))
                ) {
                    // None shows a settings icon as a placeholder; any other type shows its
                    // showName.
                    if (export.selectType == SelectType.None)
                        Icon(
                            imageVector = Icons.Outlined.Settings,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = MaterialTheme.colorScheme.outline)
                    else
                        Text(
                            text = export.selectType.showName,
                            color = MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.bodySmall)

                    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false
                    }) {
                        // Every entry is offered, None included, so choosing None resets the
                        // export's select type.
                        selectTypes.forEach {
                            DropdownMenuItem(text = { Text(text = it.showName) }, onClick = {
                                onChange(export.copy(selectType = it))
                                expanded = false
                            })
                        }
                    }
                }
            }
            Text(
                text = export.variant,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleSmall
            )
            // Reports null, which the caller treats as removal.
            Icon(imageVector = Icons.Outlined.Close,
                modifier = Modifier
                    .size(28.dp)
                    .clickable { onChange.invoke(null) }
                    .padding(4.dp),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.secondary)
        }
    }

    /**
     * Output chip with a close icon; the caller does the actual removal.
     */
    @Composable
    fun VariantOutput(
        text: String,
        onDelete: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(4.dp))
                .padding(start = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleSmall
            )
            Icon(imageVector = Icons.Outlined.Close,
                modifier = Modifier
                    .size(28.dp)
                    .clickable { onDelete.invoke() }
                    .padding(4.dp),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.secondary)
        }
    }

    override fun getKey2(): String {
        return screenName
    }

    override fun getTitle(): String {
        return title
    }

    /**
     * Checks run in a fixed order, and each failure shows an error and returns. Later checks
     * therefore assume the earlier ones passed, and only a fully valid state reaches the save or
     * add step.
     */
    override fun onLoad() {

        //检查名称是否合法
        val pattern = Pattern.compile("^[_a-zA-Z\u4E00-\u9FA5][\\w\u4E00-\u9FA5]*\$")
        if (!pattern.matcher(getName()).matches()) {
            showError("非法名称，只能为中文、字母、数字或下划线，且不能以数字开头")
            return
        }

        //组件名称不能重复
        if (components.firstOrNull { it.name == getName() && it.id != component?.id } != null) {
            if (!copy) {
                showError("名称重复，请修改")
                return
            } else {
                // In copy mode a clash opens a confirmation prompt, and onLoad returns without
                // reaching the save or add step.
                dialogRepo.showDialog(
                    title = "重要提示",
                    content = "名称在${if (global) "全局" else "脚本"}组件中已存在，是否覆盖原组件？",
                    leftText = "确认覆盖",
                    rightText = "取消",
                    dismiss = { dialog, left ->

                    })
                return
            }
        }

        //检查组件参数所有配置项是否合法（都在组件变量中）
        exports.forEach { e->
            if(component?.variants.isNullOrEmpty() || !component.variants.any { it.name == e.variant }){
                showError("组件参数变量不存在，请修改")
                return
            }
        }

        //检查组件输出所有配置项是否合法（都在组件变量中）
        outputs.forEach {
            // Same rule as for exports: every output must equal a variant name.
            if(component?.variants.isNullOrEmpty() || !component.variants.any { e -> e.name == it }){
                showError("组件输出变量不存在，请修改")
                return
            }
        }

        //检查拖拽编辑器所有配置项是否合法（都在组件参数中）
        markers.forEach { m ->
            if (m.type == MarkerType.None) {
                // A marker needs a type first; only then are its keys checked.
                showError("拖转编辑类型不能为空")
                return
            }
            if (m.key1.isEmpty()){
                showError("拖拽编辑变量1不能为空")
                return
            }
            else if(exports.none { e -> e.variant == m.key1 }){
                // key1 must be the variant of some export, not just any variable.
                showError("拖转编辑变量1(${m.key1})未被设置成参数")
                return
            }
            if(m.type != MarkerType.Position){
                // m.key2?.isEmpty() != false is true for both null and an empty string, so either
                // one counts as missing.
                if (m.key2?.isEmpty() != false){
                    showError("拖拽编辑变量2不能为空")
                    return
                }
                else if(exports.none { e -> e.variant == m.key2 }){
                    showError("拖转编辑变量2(${m.key2})未被设置成参数")
                    return
                }
            }
        }
        // A component with a non-empty id is updated in place. Renaming a global one asks for
        // confirmation first, because nodes that referenced it would no longer find it, and only
        // the left button saves.
        if (component != null && component.id.isNotEmpty()) {
            if (global && getName() != component.name) {
                dialogRepo.showDialog(
                    title = "重要提示",
                    content = "修改全局组件名称，会导致之前引用该组件的节点找不到该组件，需要重新选择组件。请您谨慎操作！",
                    leftText = "确认修改",
                    rightText = "取消",
                    dismiss = { dialog, left ->
                        if (left == true) {
                            saveComponent()
                        }
                    }
                )
            } else {
                saveComponent()
            }
        } else {
            // New, wrapped and copied components are added on an IO coroutine. callback is read
            // before the launch, so a null callback throws here rather than inside the coroutine.
            // Whatever addComponent returns is passed to it on that IO dispatcher.
            val onSave = callback!!
            CoroutineScope(Dispatchers.IO).launch {
                onSave.invoke(
                    componentRepo.addComponent(this@EditComponentDialog, global,
                        name = getName(),
                        description = descriptionState.value,
                        exports = exports,
                        outputs = outputs,
                        markers = markers
                    )
                )
            }
        }
    }


    /**
     * Reads the live name, so the name check, the clash check and the save all use the same
     * current value.
     */
    fun getName(): String {
        return nameState.value
    }

    // 保存组件
    fun saveComponent() {
        // onLoad calls this only for a non-null component with an id. The repository receives that
        // id and the edited fields. callback then gets a copy of the original component with only
        // those fields replaced, so its id and other properties stay unchanged.
        val current = component!!
        componentRepo.updateComponent(
            id = current.id,
            name = getName(),
            description = descriptionState.value,
            exports = exports,
            outputs = outputs,
            markers = markers
        )
        callback!!.invoke(current.copy(
            name = getName(),
            description = descriptionState.value,
            exports = exports,
            outputs = outputs,
            markers = markers
        ))
    }
}
