/*
 * Shows a dialog for editing one script argument and returns the edited `ScriptArg` through
 * `onDismiss`. The fields below copy the argument into Compose state, and the property wrappers at
 * the end read and write that state. `ContentView` binds them to input widgets. `onLoad` then
 * validates and builds the result. The `owner.script.modifiable` flag decides the mode: when set,
 * the name, type, selector, options and initial value are editable and checked; otherwise only the
 * current value is edited and checked, and the rest of `arg` is kept unchanged.
 */
package app.editor.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.core.node.decodeValue
import com.evdanix.app.zalnebex.data.model.ScriptArg

import app.publish2.DialogController
import app.ui.widgets.BaseDialog
import app.ui.widgets.CopyPasteBox
import nodes.GestureNode

/**
 * 脚本参数编辑弹窗
 *
 * 始终可编辑 value（用于向脚本传递参数值）；
 * 在脚本可修改时可额外编辑 key / type / selectType / initValue。
 */
class EditArg(
    val owner: PublishViewModel,
    dialogRepo: DialogController,
    arg: ScriptArg,
) : BaseDialog(dialogRepo) {
    override fun getKey2(): String? =
        "EditArg"

    override fun getTitle(): String? =
        "脚本参数"

    private val arg: ScriptArg = arg
    /**
     * Each editable property is seeded from `arg` into its own state object, so any change made
     * through the wrappers below triggers recomposition of `ContentView`.
     */
    private val typeState = mutableStateOf(arg.type)
    val keyState = mutableStateOf(arg.key)
    val selectTypeState = mutableStateOf(arg.selectType)
    /**
     * The options are copied element by element into a new state list, so adding or removing
     * options here does not change the list held by `arg`.
     */
    val options = mutableStateListOf<String>().apply { addAll(arg.options) }
    private val initValueState = mutableStateOf(arg.initValue)
    private val valueState = mutableStateOf(arg.value)

    /**
     * Per-type fallback values. They seed the per-type memory in `ContentView`, and in modifiable
     * mode they are passed as the field's `defaultValue`.
     */
    private val defaultValues = mapOf(
        ParamType.Int to "0",
        ParamType.Float to "0",
        ParamType.Bool to "false",
        ParamType.Text to "",
        ParamType.Vector2 to "(500, 500)",
    )

    @Composable
    override fun ColumnScope.ContentView() {
        // Remembers the last entered value per type while switching types
        val defaultValuesSnapshot = remember { defaultValues.toMutableMap() }
        // This runs on every recomposition, so the map always holds the latest value under the
        // current type. Example: type Int with value "42", then switch to Bool, and value becomes
        // "false". Switch back to Int and value becomes "42" again. A type that is not in the map
        // falls back to "".
        defaultValuesSnapshot[type] = value
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The name, type and selector editors appear only when the script is modifiable.
            // Otherwise the dialog shows just the value field.
            if (owner.script.modifiable) {
                // The field hands its text quoted ("n"); the name is the text inside.
                CopyPasteBox { TextField(param = "参数名称", value = keyText, onValueChange = { keyText = com.evdanix.app.zalnebex.core.node.getTextValue(it) ?: it }) }

                val typeExpanded = remember { mutableStateOf(false) }
                OutlinedButton(
                    onClick = { typeExpanded.value = true },
                    shape = OutlinedTextFieldDefaults.shape,
                    contentPadding = PaddingValues(0.dp)
                ) {
                    ExposedDropdownMenu(
                        participant = "参数类型",
                        items = ParamType.types,
                        text = { it.typeName },
                        value = type,
                        expanded = typeExpanded.value,
                        onExpandedChange = { typeExpanded.value = it },
                        onValueChange = {
                            type = it
                            value = defaultValuesSnapshot[it] ?: ""
                        }
                    )
                }

                // A selector type can only be chosen for Text parameters.
                if (type == ParamType.Text) {
                    val selectTypeExpanded = remember { mutableStateOf(false) }
                    OutlinedButton(
                        onClick = { selectTypeExpanded.value = true },
                        shape = OutlinedTextFieldDefaults.shape,
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        ExposedDropdownMenu(
                            participant = "选择器类型",
                            items = SelectType.entries,
                            text = { it.typeName },
                            value = selectType,
                            expanded = selectTypeExpanded.value,
                            onExpandedChange = { selectTypeExpanded.value = it },
                            onValueChange = { selectType = it }
                        )
                    }

                    // A hand-written option list is shown only for the Custom selector.
                    if (selectType == SelectType.Custom) {
                        CopyPasteBox {
                            StringList(list = options, title = "可选项") { onDismiss ->
                                item {
                                    TextField(param = "可选值")
                                }
                            }
                        }
                    }
                }
            }
            // Picks the picker action that the value field offers for the chosen selector.
            // Selectors that are not listed get no action (null).
            val onClickAction = when (selectType) {
                SelectType.Script -> ::selectScript
                SelectType.Component -> ::selectComponent
                SelectType.App -> ::selectApp
                SelectType.Image -> ::selectImage
                SelectType.Color -> ::selectColor
                else -> null
            }
            // Each custom option maps to itself, so the shown label and the stored text are the
            // same. For example, ["a", "b"] becomes {"a"→"a", "b"→"b"}.
            val optionMap = when (selectType) {
                SelectType.Custom -> buildMap<String, String> {
                    options.forEach {
                        put(it, it)
                    }
                }
                else -> null
            }
            // In modifiable mode the field is labelled as the initial value. Otherwise it is
            // labelled with the argument's name.
            val valueLabel = if (owner.script.modifiable) "初始值" else keyText
            // Gesture values are not typed by hand. They are shown read-only and changed only
            // through `selectGesture`.
            if (selectType == SelectType.Gesture) {
                InputGesture(
                    label = valueLabel,
                    value = value,
                    onClickAction = ::selectGesture
                )
            } else {
                TextField(
                    param = valueLabel,
                    value = value,
                    type = type,
                    defaultValue = if (owner.script.modifiable) {
                        defaultValues[type]
                    } else {
                        initValueState.value
                    },
                    onClickAction = onClickAction,
                    options = optionMap,
                    onValueChange = { value = it },
                    onInitValueChange = {
                        if (owner.script.modifiable) {
                            // Changes to the initial value are ignored unless the script is
                            // modifiable.
                            initValue = it
                        }
                    }
                )
            }
        }
    }

    override fun onLoad() {
        if (owner.script.modifiable) {
            // The first character must be an underscore, an ASCII letter or a character in the
            // given CJK range. Later characters may also be digits. For example, "_x2" passes and
            // "2x" fails.
            if (!"^[_a-zA-Z\\u4e00-\\u9fa5][\\w\\u4e00-\\u9fa5]*$".toRegex().matches(keyText)) {
                showError("非法的参数名称，只能为中文、字母、数字或下划线，且不能以数字开头")
                return
            }

            // Keeping the original name is allowed. Only a rename onto another existing argument's
            // key is rejected.
            if (keyText != arg.key && owner.args.any { it.key == keyText }) {
                showError("参数名称已存在，请修改后再试")
                return
            }

            // In modifiable mode the initial value is checked against the chosen type. A null from
            // `decodeValue` counts as a format mismatch.
            if (type.kClass.decodeValue<Any>(initValue) == null) {
                showError("初始值格式不符合${type.typeName}类型")
                return
            }
        } else {
            // In read-only mode only the current value is checked.
            if (type.kClass.decodeValue<Any>(value) == null) {
                showError("参数值格式不符合${type.typeName}类型")
                return
            }
        }
        // Reached only after the validation for the current mode has passed. Each failure shows an
        // error and returns without dismissing.
        onDismiss!!.invoke(
            if (!owner.script.modifiable) {
                // Read-only mode keeps every field of the original argument and replaces only
                // `value`.
                arg.copy(value = value)
            } else {
                ScriptArg(
                    key = keyText,
                    type = type,
                    selectType = selectType,
                    options = options,
                    initValue = initValue,
                    value = value,
                )
            }
        )
    }

    @Composable
    fun InputGesture(label: String, value: String, onClickAction: () -> Unit) {
        // The raw gesture text is turned into display text by the first input definition of
        // `GestureNode`.
        val showValue = GestureNode.definition.inputDefines!!.first().getShowValue(value)
        // The field is disabled and read-only, so the icon button is the only way to edit it. The
        // disabled colors are overridden so the field does not look greyed out.
        OutlinedTextField(
            value = showValue,
            onValueChange = {},
            enabled = false,
            readOnly = true,
            label = { Text(label) },
            trailingIcon = {
                IconButton(onClick = onClickAction) {
                    Icon(Icons.Default.Edit, contentDescription = null)
                }
            },
            colors = OutlinedTextFieldDefaults.colors(
                disabledTextColor = LocalContentColor.current,
                disabledBorderColor = MaterialTheme.colorScheme.outline,
                disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        )
    }

    /**
     * The wrappers below read and write the backing state objects, so assignments in `ContentView`
     * and reads in `onLoad` always use the current edited values.
     */
    var type: ParamType
        get() = typeState.value
        set(value) { typeState.value = value }

    private var keyText: String
        get() = keyState.value
        set(value) { keyState.value = value }

    private var selectType: SelectType
        get() = selectTypeState.value
        set(value) { selectTypeState.value = value }

    private var initValue: String
        get() = initValueState.value
        set(value) { initValueState.value = value }

    var value: String
        get() = valueState.value
        set(value) { valueState.value = value }
}
