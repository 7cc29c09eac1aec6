/*
 * Builds the scrollable body of a publish detail screen as a vertical stack of labeled rows, each
 * wrapped by RowTitle around content from helper lambdas chosen by small integer selectors. Most
 * rows read fields straight from publishDetail. The price and version rows also take the price
 * string, chargeable flag, version label-and-color pair and click callback passed into the
 * constructor. mediaState goes only to the video row, and a centered button at the end navigates
 * through navController.
 */
package app.publish

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import app.ui.TextContentLambda
import app.ui.compose.NavigateAction
import com.evdanix.app.zalnebex.data.model.PublishDetail
import androidx.compose.ui.graphics.Color

class PublishDetailContent(
    private val publishDetail: PublishDetail,
    private val script: String,
    private val mediaState: MutableState<Any?>,
    private val price: String,
    private val chargeable: Boolean?,
    private val versionState: Pair<String, Color>,
    private val onVersionClick: (PublishDetail?) -> Unit,
    private val navController: NavHostController,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Scroll comes before padding, so the incoming inner padding and the 12/8 dp margins sit
        // inside the scrolling area and move with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            RowTitle("脚本：") { TextContentLambda(script, 3)() }
            RowTitle("标题：") { DetailSlot(publishDetail, 6)() }
            // Description and instruction each get their own column, so the label sits above the
            // full-width text with 4 dp spacing instead of sharing one row with its value.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                RowTitle(label = "脚本介绍：", content = descriptionRowContent)
                Text(
                    text = publishDetail.description,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                RowTitle(label = "使用说明：", content = instructionRowContent)
                Text(
                    text = publishDetail.instruction,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // A null qqGroup drops this row entirely instead of showing an empty label.
            publishDetail.qqGroup?.let { RowTitle("QQ交流群：") { TextContentLambda(it, 4)() } }
            RowTitle("分辨率适配：") { DetailSlot(publishDetail, 7)() }
            RowTitle("视频：") { PublishVideoRow(publishDetail, mediaState) }
            RowTitle("截图：") { DetailSlot(publishDetail, 8)() }
            RowTitle("收费模式：") { DetailSlot(publishDetail, 9)() }
            // Price is built by DetailRowLambda from the price string and the chargeable flag, not
            // from publishDetail fields alone.
            RowTitle(label = "收费价格：") {
                DetailRowLambda(
                    9,
                    publishDetail,
                    price,
                    chargeable
                )()
            }
            RowTitle("允许用户查看并修改脚本：") { DetailSlot(publishDetail, 10)() }
            RowTitle("允许用户复制或分享脚本：") { DetailSlot(publishDetail, 11)() }
            RowTitle("允许用户查看脚本运行日志：") { DetailSlot(publishDetail, 4)() }
            // versionState and onVersionClick reach only this row.
            RowTitle("版本状态：") {
                DetailRowLambda(
                    8,
                    publishDetail,
                    versionState,
                    onVersionClick
                )()
            }
            RowTitle("更新时间：") { DetailSlot(publishDetail, 5)() }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                // remember keyed on navController keeps one NavigateAction across recompositions
                // and rebuilds it only when the controller changes.
                Button(
                    onClick = remember(navController) { NavigateAction(navController, 9) },
                    content = navigateButtonContent
                )
            }
        }
    }
}
