/*
 * A dialog that lists common expression functions as tappable tags, grouped by category.
 * ContentView stacks six groups taken from ExpressionOperators. Functions wraps each group's items
 * in a FlowRow, and Tag draws one item. A tap hands that item's ExpFuncData to the inherited
 * onCallback.
 */
package app.editor.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.publish2.DialogController
import app.ui.widgets.BaseDialog

/**
 * 函数参数选择弹窗
 * @param dialogRepo 对话框仓库
 */
internal class FuncParamDialog(dialogRepo: DialogController) : BaseDialog(dialogRepo) {

    override fun getTitle(): String? = "常用函数"

    @Composable
    override fun ColumnScope.ContentView() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Groups appear from top to bottom in this fixed order.
            Functions("数学", ExpressionOperators.arithmeticOps)
            Functions("比较", ExpressionOperators.compareOps)
            Functions("逻辑", ExpressionOperators.logicOps)
            Functions("文本", ExpressionOperators.stringOps)
            Functions("坐标", ExpressionOperators.pointOps)
            Functions("其它", ExpressionOperators.miscOps)
        }
    }

    /**
     * No confirm label is supplied here. Choices are made by tapping a tag.
     */
    override fun getConfirmText(): String? =
        null

    @Composable
    fun Functions(
        title: String,
        list: List<ExpFuncData>,
    ) {
        // FlowRow moves tags onto a new line when the row is full, with 4dp gaps both across and
        // down.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            list.forEach { item ->
                Tag(item) {
                    // The whole ExpFuncData is passed to onCallback, not only its symbol.
                    onCallback.invoke(item)
                }
            }
        }
    }

    @Composable
    fun Tag(
        param: ExpFuncData,
        onClick: () -> Unit,
    ) {
        // clip comes before background so the fill takes the rounded corners. clickable comes
        // before padding so the padded area also reacts to taps.
        Row(
            modifier = Modifier.clip(RoundedCornerShape(4.dp))
                .background(MaterialTheme.colorScheme.secondaryContainer)
                .clickable(onClick = onClick).padding(horizontal = 6.dp, vertical = 3.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The name is followed by a colon and a space, and then the symbol in the secondary
            // colour, so each tag reads "name: symbol".
            Text(
                text = param.name + ": ",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSecondaryContainer
            )
            Text(
                text = param.symbol,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.secondary
            )
        }
    }
}
