package ui.editor.canvas

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.editor.EditorLambda
import app.editor.ScriptEditorViewModel

@Composable
fun ToolBar(viewModel: ScriptEditorViewModel) {

    // Fills the full width. Secondary becomes the default colour for the text and icons drawn
    // inside.
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.secondary
    ) {
        // the tool bar's content is drawn by the editor's composable for this view model
        app.editor.EditorToolBarContent(viewModel)

    }

}
