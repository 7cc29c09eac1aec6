/*
 * Creates or edits a Variable in a dialog. Name, type and initial value live in three mutable
 * states seeded from the original variable, the given type or Int, and empty text. The composed
 * content edits these states, and onLoad validates them before passing a new Variable to
 * onDismiss. A null original means a new variable and chooses the title.
 */
package app.editor.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.core.node.decodeValue
import app.publish2.DialogController
import app.variable.Variable
import app.overlay.SystemVariables
import app.ui.widgets.BaseDialog
import app.ui.widgets.CopyPasteBox
import java.util.regex.Pattern

class VariantEditDialog(
    dialogRepo: DialogController,
    private val original: Variable?,
    private val variants: List<Variable>,
    paramType: ParamType?
) : BaseDialog(dialogRepo) {
    val nameState = mutableStateOf(original?.key.orEmpty())
    val typeState = mutableStateOf(paramType ?: ParamType.Int)
    val valueState = mutableStateOf(original?.value.orEmpty())

    override fun getKey2(): String? = "EditVariant"
    override fun getTitle(): String? = if (original == null) "新增变量" else "编辑变量"

    // Initial value offered for each type
    private val defaultValues = mapOf(
        ParamType.Int to "0", ParamType.Float to "0",
        ParamType.Bool to "false", ParamType.Text to "", ParamType.Vector2 to "(500, 500)")

    val name get() = nameState.value
    val type get() = typeState.value

    @Composable
    override fun ColumnScope.ContentView() {
        // The map is remembered across recompositions, and each recomposition overwrites the
        // current type's entry with the typed value. For example, typing 3 under Int stores "3"
        // for Int while Float keeps "0"; the dropdown receives this map.
        val newVaValue = remember { defaultValues.toMutableMap() }
        newVaValue[type] = valueState.value
        Column(
            Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            CopyPasteBox {
                OutlinedTextField(value = name, onValueChange = { nameState.value = it }, singleLine = true)
            }
            val expanded = remember { mutableStateOf(false) }
            OutlinedButton(onClick = { expanded.value = true },
                shape = OutlinedTextFieldDefaults.shape,
                contentPadding = PaddingValues(0.dp)) { VariantDropdown(expanded, newVaValue) }
            InputValue("初始值", valueState.value, type, onValue = { valueState.value = it })
        }
    }

    override fun onLoad() {
        // Names must start with an underscore, an ASCII letter or a CJK ideograph, then continue
        // with letters, digits, underscores or ideographs: "_x1" passes, while "1abc" and an empty
        // name fail.
        val p = Pattern.compile("^[_a-zA-Z\\u4e00-\\u9fa5][\\w\\u4e00-\\u9fa5]*$")
        // Checks run in this order, and only the first failing check shows its error; only when
        // all pass is a Variable built from the current states.
        if (!p.matcher(name).matches()) showError("非法变量名，只能为中文、字母、数字和下划线，且不能以数字开头")
        else if(name != original?.key && variants.any { it.key == name })
            showError("变量名已存在，请修改后再试")
        else if (decodeValue(type.kClass, valueState.value) == null)
            showError("初始值格式不符合${type.typeName}类型")
        else if(SystemVariables.variables.containsKey(name))
            showError("变量名与系统变量冲突，请修改后再试")
        else onDismiss!!(Variable(name, type, valueState.value))
    }
}
