package app.editor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DataObject
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material.icons.outlined.Widgets
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.editor.edit.VariantsDialog
import com.evdanix.app.zalnebex.data.model.Component

/**
 * Editor callbacks handed to the dialogs. Kinds 4 and 10, called with a component and its image
 * list: the images of the edited component changed (kept and saved). Other kinds, called with one
 * value: the component list changed, so the open tree re-reads its components.
 */
class EditorLambda(private val viewModel: ScriptEditorViewModel, private val kind: Int) :
    (Any?) -> Unit, (Component?, List<String>) -> Unit {
    override fun invoke(p1: Any?) {
        viewModel.getCurrentNode()?.refresh()
        viewModel.refreshCurrentNode(false, false)
    }

    override fun invoke(component: Component?, images: List<String>) {
        if (component == null || component.id == viewModel.editingComponent.value?.id) {
            viewModel.images.clear()
            viewModel.images.addAll(images)
            viewModel.scheduleSave()
        }
    }
}

/** The editor's tool bar: components, variables, save. */
@Composable
fun EditorToolBarContent(viewModel: ScriptEditorViewModel) {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = { viewModel.showComponentsDialog() }) {
            Icon(Icons.Outlined.Widgets, contentDescription = null)
            Text("组件")
        }
        TextButton(onClick = {
            VariantsDialog(viewModel.dialogs, viewModel.getCurrentNode(), viewModel.variants, EditorLambda(viewModel, 12), EditCallback(0, viewModel))
                .show(null, true)
        }) {
            Icon(Icons.Outlined.DataObject, contentDescription = null)
            Text("变量")
        }
        TextButton(onClick = {
            viewModel.needsSave = true
            viewModel.saveScript(viewModel.scriptState.value)
        }) {
            Icon(Icons.Outlined.Save, contentDescription = null)
            Text("保存")
        }
    }
}
