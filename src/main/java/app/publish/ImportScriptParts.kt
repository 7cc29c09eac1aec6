package app.publish

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Pieces of ImportScriptViewModel's content: the name field's label, clear button and hint, the
// import button's text, the load of the script when the dialog opens, and the import click.

/** Loads the script and its suggested name when the dialog's content enters the composition. */
suspend fun ScriptLoadCoroutine(viewModel: ImportScriptViewModel) = viewModel.loadScript()

/** The import button's handler (ImportClickHandler mode 0). */
fun ImportClickHandler(viewModel: ImportScriptViewModel): () -> Unit {
    val handler = ImportClickHandler(viewModel, 0)
    return { handler.invoke() }
}

@Composable
fun ImportScriptLabel() {
    Text("脚本名称")
}

/** Clears the name field (ImportClickHandler's other mode). */
@Composable
fun ImportScriptTrailingIcon(viewModel: ImportScriptViewModel) {
    IconButton(onClick = { ImportClickHandler(viewModel, 1).invoke() }) {
        Icon(Icons.Filled.Clear, contentDescription = null)
    }
}

@Composable
fun ImportScriptSupportingText() {
    Text("中文、字母、数字或下划线，且不能以数字开头")
}

@Composable
fun LoadImportButtonContent() {
    Text("导入")
}
