package app.ui.widgets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.publish2.DialogController

class InviteCodeDialog(dialogRepo: DialogController, code:String) : BaseDialog(dialogRepo) {
    val tag: String = "InviteDialog";
    private val title: String = "填写邀请码";
    private val confirmText: String = "确定";

    /**
     * The constructor code is only the starting value. Edits and clearing replace it here, and the
     * confirm and load steps read this state.
     */
    val codeState = mutableStateOf(code);
    @Composable
    override fun ColumnScope.ContentView() {
        val data = codeState.value;
        // The change handler is remembered per dialog instance, so recompositions reuse one
        // lambda.
        OutlinedTextField(
            value = data,
            onValueChange = remember(this@InviteCodeDialog) { { v: String ->
                codeState.value = v;
            } },
            label = { androidx.compose.material3.Text("邀请码") },
            trailingIcon = {
                // 清空邀请码
                IconButton(onClick = { codeState.value = "" }) {
                    Icon(Icons.Filled.Clear, contentDescription = null)
                }
            },
        )
    }

    override fun getTitle(): String {
        return title;
    }

    override fun getKey2(): String {
        return tag;
    }

    override fun getConfirmText(): String? {
        return confirmText;
    }

    override fun onLoad() {

        // A non-blank code dismisses the dialog right on load, passing that code. Empty or
        // whitespace-only codes pass nothing: the result callback gets the confirm's true. onDismiss must be set by then, or this throws.
        if (!codeState.value.isBlank()) {
            onDismiss!!.invoke(codeState.value)
        }
    }
}
