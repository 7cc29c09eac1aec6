/*
 * Shows a dialog holding a wrapping row of emoji strings, and tapping one hands that emoji to
 * onDismiss, which is how the choice leaves the dialog. Returning null from getConfirmText leaves
 * it without a confirm text, and the single dismissOnBack flag drives both the close button and
 * back-press dismissal.
 */
package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.publish2.DialogController

class SelectFolderIconDialog(dialogRepo: DialogController,val icon: String) :BaseDialog(dialogRepo) {

    private val title: String = "选择图标"
    private val dismissOnBack:Boolean = true
    //可选是否有关闭按钮
    override fun isCloseButton(): Boolean = dismissOnBack

    @Composable
    override fun ColumnScope.ContentView() {

FlowRow()
    {
    // The cast checks only that emojis is a List, and each element is then read as a String.
    val icons = EmojiIcons.emojis as List<String>
    // The entry equal to the current icon is drawn in red. If none matches, every icon keeps its
    // default colour.
    for (item in icons) {
        Text(
            text = item,
            modifier = Modifier
                .clickable() {
                    // If onDismiss is unset, the tap does nothing.
                    onDismiss?.invoke(item)
                }
                .padding(12.dp)
                .size(30.dp),
            color = if (item == icon) Color.Red else Color.Unspecified,
        )
    }
}
    }

    override fun getTitle(): String {
       return  title
    }

    override fun isDismissOnBack(): Boolean {
        return dismissOnBack;
    }

    override fun getConfirmText(): String? {
        return null;
    }

}
