/*
 * Draws one editor for a single typed parameter value and reports every change as a string through
 * onValue. InputValue decodes the incoming string once, falls back to a default for its type, and
 * reports that normalized string right away. It then picks one form, in order of priority: a
 * button that hands the value to onDropdown, a button over a list of dropdownItems, a Bool toggle,
 * a Text field, a two-field Vector2 row, or a plain text field. Text values are edited without
 * quotes but always reported quoted. Below most forms, InputSupport shows the transformer's output
 * and an optional support button that writes its text back into the value.
 */
package app.editor.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilledTonalIconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import app.node.ParamValidator
import app.ui.ComposeSlotLambda
import app.ui.others.MenuIconContent
import app.ui.widgets.CopyPasteBox
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.core.node.decodeValue

/**
 * Shows a helper row under a field: the title on the left and, if there is one, the subtitle as a
 * small button that passes the subtitle string back to onSubtitleClick.
 */
@Composable
fun InputSupport(
    title: String?,
    subtitle: String?,
    onSubtitleClick: (String) -> Unit,
) {
    // Callers pass the transformer output as the title, so with no transformer the row is skipped,
    // even when a support text is given.
    title ?: return
    // Uses the minimum text-field width so the row lines up with the field above it.
    Row(
        modifier = Modifier.width(TextFieldDefaults.MinWidth),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        subtitle?.let {
            // The 24dp height and zero padding keep the button as compact as the body-small title
            // beside it.
            TextButton(
                modifier = Modifier.height(24.dp),
                contentPadding = PaddingValues(0.dp, 0.dp),
                onClick = {
                    onSubtitleClick.invoke(subtitle)
                }
            ) {
                Text(subtitle)
            }
        }

    }

}

/**
 * 输入值
 * @param label 标题
 * @param value 值
 * @param type 类型
 * @param support 支持
 * @param onValue 值改变回调
 */
@Composable
fun InputValue(
    label: String,
    value: String,
    type: ParamType,
    support: String? = null,
    onDropdown: ((String) -> Unit)? = null,
    dropdownItems: Map<*, *>? = null,
    transformer: ((String) -> String?)? = null,
    onValue: (String) -> Unit
) {
    // Keyed only on type, so later changes to value do not re-run this block. onValue is called
    // inside it, so the caller receives the normalized value during composition, once per key.
    val inputValue = remember(type) {
        // 变量文本格式，如：{VARIABLE}
        // 尝试解析值
        val value1 =
            if (value.startsWith('{') && value.endsWith('}')) {
                // Values wrapped in braces go through ParamValidator with the default variants.
                // Any other value is trimmed and decoded by the type's class.
                ParamValidator.decodeParam(
                    value, type, ParamValidator.defaultVariants
                )
            } else {
                type.kClass.decodeValue(value.trim())
            }
        // If decoding gives null, the type's default is used instead; for example, Int becomes "0"
        // and Vector2 becomes "(0, 0)".
        val vv = value1?.toString() ?: (when (type) {
            ParamType.Bool -> "false"
            ParamType.Int -> "0"
            ParamType.Float -> "0.0"
            ParamType.Text -> "\"\""
            ParamType.Vector2 -> "(0, 0)"
            ParamType.Any -> "{}"
        })
        // Text results get quotes unless they already start and end with one, so hello becomes
        // "hello" and "hi" stays as it is.
        val vv1 = if (type == ParamType.Text && (!vv.startsWith('\"') || !vv.endsWith('\"'))) {
            """"$vv"""" // 字符串类型，添加双引号
        } else vv
        // 通知值改变
        onValue.invoke(vv1)
        mutableStateOf(vv1)
    }

    // 按钮样式
    if (onDropdown != null) {
        // Takes priority over every other form. A click only hands the current value to
        // onDropdown; the value is not changed here.
        OutlinedButton(
            modifier = Modifier,
            onClick = {
                onDropdown.invoke(inputValue.value)
            },
            shape = OutlinedTextFieldDefaults.shape,
            contentPadding = PaddingValues(0.dp)
        ) {
            DropdownFieldContent(
                title = label,
                value = inputValue,
            )
        }
    } else if (dropdownItems != null) {
        // Opened by the button click, then passed with the items and onValue into
        // ComposeSlotLambda.
        val expanded = remember { mutableStateOf(false) }

        OutlinedButton(
            onClick = {
                expanded.value = true
            },
            shape = OutlinedTextFieldDefaults.shape,
            contentPadding = PaddingValues(0.dp)
        ) {
            ComposeSlotLambda(
                name = label,
                dropdownItems = dropdownItems,
                inputValue = inputValue,
                expanded = expanded,
                onValueChange = onValue,
            )
        }
    } else if (type == ParamType.Bool) {
        // Seeded once from the normalized value; only the exact string "true" counts as true.
        val boolValue = remember { mutableStateOf(inputValue.value == "true") }

        // Each click flips the flag and reports "true" or "false".
        OutlinedButton(
            modifier = Modifier,
            onClick = {
                // 切换布尔值
                boolValue.value = !boolValue.value
                onValue(boolValue.value.toString())
            },
            shape = OutlinedTextFieldDefaults.shape,
            contentPadding = PaddingValues(0.dp)
        ) {
            EditParamContent(label, Modifier, onValue, boolValue)
        }

        // The transformer sees the flag as "true" or "false".
        val transformedValue = transformer?.invoke(boolValue.value.toString())

        InputSupport(transformedValue, support) {
            // Any text other than "true" sets the flag to false, but the text itself is passed to
            // onValue unchanged.
            boolValue.value = it == "true"
            onValue(it)
        }
    } else if (type == ParamType.Text) {
        // 去掉两端的引号后编辑
        val textValue = remember {
            // Drops the first and last characters, the quotes added during normalization, so "abc"
            // is edited as abc.
            val value1 = inputValue.value
            mutableStateOf(value1.substring(1, value1.length - 1))
        }

        CopyPasteBox {
            // The field shows the bare text, while onValue always gets the quoted form.
            OutlinedTextField(
                modifier = Modifier,
                value = textValue.value,
                onValueChange = {
                    textValue.value = it
                    onValue(it.quoted())
                },
                label = {
                    Text(label)
                },
            )
        }

        // The transformer gets the quoted form, the same one reported through onValue.
        val transformedValue = transformer?.invoke(textValue.value.quoted())

        // Support text is treated as bare text and quoted before it is reported.
        InputSupport(transformedValue, support) {
            textValue.value = it
            onValue(it.quoted())
        }
    } else if (type == ParamType.Vector2) {
        // Parses the "(x, y)" form by dropping the outer characters and splitting on the comma;
        // for example, "(3, 4)" becomes the entries "3" and "4".
        val vector2Value = remember {
            val value1 = inputValue.value
            val split = value1.substring(1, value1.length - 1).split(',')
            mutableStateListOf(split[0].trim(), split[1].trim())
        }
        // Drives the checked state of the toggle between the two fields.
        val expanded = remember { mutableStateOf(false) }

        // Moves the shown marker to the typed point (SwitchAction kind 24); passed as the mode switch to both fields.
        val onY: () -> Unit = remember {
            { settings.SwitchAction(24, vector2Value, expanded)() }
        }

        // 按钮组
        Row(
            modifier = Modifier.widthIn(max = TextFieldDefaults.MinWidth),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Both fields share one state list, and index picks the entry each one edits. The
            // change handlers are built from the list, onY and onValue.
            CopyPasteBox(modifier = Modifier.weight(1f)) {
                InputValueField(
                    inputValue = vector2Value,
                    onValueChange = QuickPositionButton.onXInput(vector2Value, onY, onValue),
                    onSwitchMode = onY,
                    title = label,
                    index = 0
                )
            }

            // Toggling on shows the position marker at the typed point (SwitchAction kind 23); off hides it. The icon
            // shows it as the dialog opens and hides it when the dialog goes (toggleEffect).
            val showMark: () -> Unit = remember { { settings.SwitchAction(23, vector2Value, onValue)() } }
            // Checked state follows expanded; handleToggle builds the change callback from
            // expanded and showMark.
            FilledTonalIconToggleButton(
                checked = expanded.value,
                onCheckedChange = handleToggle(expanded, showMark),
                modifier = Modifier.size(28.dp)
            ) {
                // The returned composable content is invoked directly with the current composer.
                MenuIconContent(showMark, expanded).invoke(currentComposer, 0)
            }

            CopyPasteBox(modifier = Modifier.weight(1f)) {
                InputValueField(
                    inputValue = vector2Value,
                    onValueChange = QuickPositionButton.onYInput(vector2Value, onY, onValue),
                    onSwitchMode = onY,
                    title = label,
                    index = 1
                )
            }
        }

        // The transformer sees the pair rebuilt as "(x, y)" with a comma and a space.
        val transformedValue = transformer?.invoke("(${vector2Value[0]}, ${vector2Value[1]})")

        // The support click handler is built from the same list, onY and onValue as the fields.
        InputSupport(transformedValue, support, QuickPositionButton.onXYInput(vector2Value, onY, onValue))
    } else {
        // Only the on-screen keyboard is chosen by type; ParamType.Any falls through to plain
        // text.
        val keyboardType = when (type) {
            ParamType.Int -> KeyboardType.Number
            ParamType.Float -> KeyboardType.Decimal
            else -> KeyboardType.Text
        }
        // 输入框样式
        CopyPasteBox {
            // Every edit is stored and reported as typed, with no validation here; isError stays
            // false.
            OutlinedTextField(
                modifier = Modifier,
                value = inputValue.value,
                onValueChange = {
                    inputValue.value = it
                    onValue(it)
                },
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                label = {
                    Text(label)
                },
                isError = false
            )
        }
        // The transformer gets the raw field text.
        val formatted = transformer?.invoke(inputValue.value)
        // A support click replaces the field text and reports it unchanged.
        InputSupport(formatted, support) {
            inputValue.value = it
            onValue(it)
        }
    }
}

/** 用双引号包裹字符串 */
fun String.quoted(): String = "\"" + this + "\""
