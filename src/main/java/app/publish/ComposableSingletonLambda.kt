/*
 * Draws one of several fixed pieces of Compose UI, chosen by the index set at construction, each
 * time the instance is invoked. Most branches emit a themed Text or an icon-and-label group.
 * Branches 16 to 18 instead show the argument as a large title. Only those three read the
 * argument, and an empty branch or an index outside 0 to 28 emits nothing.
 */
package app.publish

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.CameraAlt
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.widgets.drawLabeledDivider

/**
 * Several small composable contents (button labels, empty-list hints, dialog titles)
 * sharing one implementation; [lambdaIndex] selects which one is drawn.
 */
internal class ComposableSingletonLambda(
    private val lambdaIndex: Int,
) {
    /**
     * It reads colors and typography from MaterialTheme, so call it during composition. Because
     * the index is fixed per instance, an instance always draws the same branch.
     */
    @Composable
    operator fun invoke(p1: Any?) {
        when (lambdaIndex) {
            // The icon and text get no layout of their own, so the caller's layout decides how
            // they are arranged.
            0 -> {
                Icon(Icons.Outlined.Add, null, Modifier.size(18.dp), MaterialTheme.colorScheme.primary)
                Text(text = "关注", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
            }
            1 -> {
                drawLabeledDivider(
                    title = "近期发布",
                    titleStyle = MaterialTheme.typography.bodySmall,
                    titleColor = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            2 -> Text("重新发布")
            3 -> {}
            4 -> Text(text = "提取", color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelLarge)
            5 -> {}
            6 -> {}
            7 -> Text(text = "还没有关注的用户", color = MaterialTheme.colorScheme.outline)
            8 -> {}
            9 -> Text(text = "没有收藏任何脚本", color = MaterialTheme.colorScheme.outline)
            10 -> {}
            11 -> {}
            12 -> {}
            13 -> Text("确认提取")
            14 -> {}
            15 -> {}
            16 -> {
                // A null or non-String argument makes this cast throw, so callers of branches 16
                // to 18 must pass the title text.
                val title = p1 as String
                Text(title, style = MaterialTheme.typography.titleLarge)
            }
            17 -> {
                val title = p1 as String
                Text(title, style = MaterialTheme.typography.titleLarge)
            }
            18 -> {
                val title = p1 as String
                Text(title, style = MaterialTheme.typography.titleLarge)
            }
            19 -> Text("确定注销")
            20 -> Text("取消")
            21 -> {
                // The icon is stacked above its label, with both centered horizontally. Branch 22
                // uses the same layout with a different icon.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(Icons.Outlined.CameraAlt, null)
                    Text("拍照")
                }
            }
            22 -> {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(Icons.Outlined.PhotoLibrary, null)
                    Text("相册")
                }
            }
            23 -> {}
            24 -> Text(
                        text = "恢复默认设置",
                        style = MaterialTheme.typography.labelLarge,
                    )
            25 -> {}
            26 -> {
                // Unlike branch 0, this branch wraps its icon and label in its own Row, 8 dp apart
                // and centered vertically, so their spacing does not depend on the caller.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Outlined.Add, null, Modifier.size(18.dp, 18.dp), MaterialTheme.colorScheme.primary)
                    Text(
                        text = "新建分类",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
            27 -> {}
            // No color or style is given, so the text takes the surrounding content defaults.
            28 -> Text("前往设置")
            else -> {}
        }
    }
}
