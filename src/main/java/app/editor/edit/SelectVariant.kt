/*
 * Shows a dialog for picking a variable to bind to a parameter, offering script args and variants
 * as selectable chips, with an optional search that filters only the variants. The current choice
 * lives in selectedKey as a plain string: a variant key as is, or an arg key prefixed with "#".
 * ContentView resolves that string to a VariantConfig only to print a summary line. onLoad
 * resolves it again with the type filter applied, looking in variants, then args, then, if
 * useGlobal is set, system variables. It reports an error if nothing matches and otherwise hands
 * the raw key to onDismiss.
 */
package app.editor.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expression.eval.VariantConfig
import app.overlay.SystemVariables
import app.publish2.DialogController
import app.ui.widgets.BaseDialog
import app.ui.widgets.CopyPasteBox
import app.ui.widgets.SpaceDivider
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.core.node.encodeValue
import com.evdanix.app.zalnebex.data.model.ScriptArg

class SelectVariant(
    dialogController: DialogController,
    initialKey: String?,
    private val args: List<ScriptArg>,
    private val variants: List<VariantConfig>,
    private val useGlobal: Boolean,
    val paramType: ParamType,
    val onPicked: (VariantConfig) -> Unit,
) : BaseDialog(dialogController) {

    /**
     * Shared between the chips, the summary line and onLoad; a null initialKey becomes an empty
     * string.
     */
    val selectedKey = mutableStateOf(initialKey.orEmpty())
    /**
     * Matches the exact ParamType; an Any param (an output such as assign's) takes a variable of any type.
     */
    private val typeFilter: (ParamType) -> Boolean = { it == paramType || paramType == ParamType.Any }

    override fun getKey2(): String? =
        "SelectVariant"

    override fun isDismissOnOutside(): Boolean = true
    override fun getTitle(): String? =
        null
    override fun getConfirmText(): String? = "确认选择"
    override fun isDismissOnBack(): Boolean = true
    val clearable = true
    override fun isScrollable(): Boolean = true

    @Composable
    override fun ColumnScope.ContentView() {
        // Three states drive the search UI: null shows the search button, an empty string opens
        // the search box with no filter, and any other text filters the variant chips.
        val expandedScriptId = remember { mutableStateOf<String?>(null) }
        val scripts = remember { mutableStateOf(variants) }

        val script = expandedScriptId.value
        LaunchedEffect(variants, script) {
            // Reruns whenever the variant list or the query changes, matching key substrings
            // case-insensitively; for example the query "cou" keeps "Counter" and "myCount", while
            // a null or empty query restores the full list.
            scripts.value = if (script.isNullOrEmpty()) variants else variants.filter { it.key.contains(script, true) }
        }

        Text(
            text = "选择变量",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            if (expandedScriptId.value == null) {
                // Setting the query to "" rather than null switches the branch above to the search
                // box without filtering anything yet.
                OutlinedButton(
                    onClick = { expandedScriptId.value = "" },
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .defaultMinSize(20.dp, 24.dp)
                        .align(Alignment.End),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colorScheme.outline,
                    ),
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
                ) {
                    Icon(Icons.Default.Search, contentDescription = null)
                }
            } else {
                CopyPasteBox {
                    // The box receives the same state holder, so text it writes there becomes the
                    // filter applied by the LaunchedEffect above.
                    ScriptSelectBox(expandedScriptId)
                }
            }

            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                val selectionColors =
                    FilterChipDefaults.filterChipColors(
                        selectedContainerColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        selectedLabelColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                        containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                        iconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    )

                // Args are never filtered by the search; each is stored with a "#" prefix so an
                // arg and a variant sharing a key stay distinguishable.
                args.forEach {
                    FilterChip(
                        modifier = Modifier.padding(top = 4.dp),
                        selected = selectedKey.value == "#" + it.key,
                        colors = selectionColors,
                        onClick = {
                            selectedKey.value = "#" + it.key
                        },
                        label = {
                            Text(text = "#" + it.key)
                        }
                    )
                }

                // The "$" in the label is display only; selecting stores the bare key, which is
                // what onLoad looks up in variants.
                scripts.value.forEach {
                    FilterChip(
                        modifier = Modifier.padding(top = 4.dp),
                        colors = selectionColors,
                        selected = selectedKey.value == it.key,
                        onClick = {
                            selectedKey.value = it.key
                        },
                        label = {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(text = "$${it.key}")
                            }
                        }
                    )
                }
            }
        }

        SpaceDivider.drawHorizontalDivider(Modifier.padding(12.dp))

        // Resolves in the same order as onLoad (variants, then "#" args, then system variables)
        // but without the type filter or the useGlobal check, so the summary can name a variable
        // that confirming will reject. A system variable with a null value is shown with an empty
        // value string.
        val selectedVariable =
            variants.find { it.key == selectedKey.value }
                ?: args.find { "#" + it.key == selectedKey.value }?.toVariantConfig()
                ?: SystemVariables.getVariable(selectedKey.value)?.let { variable ->
                    VariantConfig(
                        key = variable.key,
                        type = variable.type,
                        value = variable.value?.encodeValue() ?: ""
                    )
                }
        // Formats as "key: typeName = value", falling back to the "no variable selected" text when
        // nothing resolves.
        val selectionText =
            selectedVariable?.let { "${it.key}: ${it.type.typeName} = ${it.value}" }
                ?: "未选择变量"
        Text(
            text = selectionText,
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.titleSmall
        )
    }

    override fun onLoad() {
        // A variant wins only if its key matches exactly and its type passes typeFilter; otherwise
        // the search falls through to args and then globals.
        val selected = variants.find { it.key == selectedKey.value && typeFilter(it.type) }
        if (selected == null) {
            val arg = args.find { "#" + it.key == selectedKey.value && typeFilter(it.type) }
            if (arg == null) {
                // Without useGlobal, system variables are never considered, so any key that is not
                // a type-matching variant or arg is rejected here.
                if (!useGlobal) {
                    showError("请选择一个变量")
                    return
                }
                // Looks the key up directly in the variables map, whereas the summary uses
                // getVariable.
                val variable = SystemVariables.variables[selectedKey.value]
                if (variable == null) {
                    showError("请选择一个变量")
                    return
                }
                variable.value?.encodeValue()
                // A global found under the key still fails when its type does not pass typeFilter,
                // unless the parameter is Any.
                if (!typeFilter(variable.type)) {
                    showError("请选择一个变量")
                    return
                }
            }
        }
        // The raw key is passed on, so arg picks arrive with their "#" prefix; the !! throws if no
        // onDismiss callback has been set.
        onDismiss!!.invoke(selectedKey.value)
    }
}
