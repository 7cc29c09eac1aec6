/*
 * Supplies small Compose UI fragments (text labels, leading icons and empty-state placeholders)
 * through one callable class whose behaviour is chosen by an integer index. ComposableLambda2
 * stores that index, and each call to invoke picks the matching body and runs it at once with the
 * three arguments the caller passes: a receiver scope, a Composer and an Int of change flags. The
 * helpers rowContent and itemContent only decide whether a body is typed against RowScope or
 * LazyItemScope, and return it untouched. Instances share no state, so a given instance always
 * renders the same fragment.
 */
package app.editor.edit

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.BorderColor
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The index is fixed at construction. Values 0 to 26 select a dedicated body, and any other value,
 * including negatives, falls to the else branch. All three type parameters are Any, so the object
 * fits any three-argument function slot. The real argument types are enforced only by the casts at
 * the end of invoke.
 */
class ComposableLambda2(private val index: Int) : Function3<Any, Any, Any, Unit> {
    /**
     * The body is chosen and wrapped again on every call. p1 is handed to it as the receiver
     * without any check. If p2 is not a Composer or p3 is not an Int, the casts at the end throw
     * ClassCastException before anything is drawn.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any) {
        // Several indices yield identical bodies. For example, 1, 2, 3, 18 and 25 all show the
        // same untinted AddCircleOutline icon. Likewise 4, 20, 22 and 24 each show a 20.dp Search
        // icon followed by the same label. Editing one of these branches leaves its twins
        // unchanged.
        val content: Any = when (index) {
            // Holding the label in a local renders the same as passing the literal directly, as
            // index 10 does.
            0 -> rowContent row_item@{
                val text = "进入"
                androidx.compose.material3.Text(
                    text = text
                )
            }
            1 -> rowContent row_item@{
                Icon(
                    imageVector = Icons.Outlined.AddCircleOutline,
                    contentDescription = null,
                )
            }
            2 -> rowContent row_item@{
                Icon(
                    imageVector = Icons.Outlined.AddCircleOutline,
                    contentDescription = null,
                )
            }
            3 -> rowContent row_item@{
                Icon(
                    imageVector = Icons.Outlined.AddCircleOutline,
                    contentDescription = null,
                )
            }
            // Icon and Text are emitted in this order. When the caller runs the body inside a Row,
            // the 20.dp icon therefore sits to the left of the label.
            4 -> rowContent row_item@{
                androidx.compose.material3.Icon(
                    imageVector = Icons.Outlined.Search,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
                androidx.compose.material3.Text(
                    text = "搜索"
                )
            }
            // bodySmall keeps this label smaller than most labels here, which take the default
            // Text style.
            5 -> rowContent row_item@{
                androidx.compose.material3.Text(
                    text = "清空",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            6 -> rowContent row_item@{
                val text = "录制"
                androidx.compose.material3.Text(
                    text = text
                )
            }
            7 -> rowContent row_item@{
                androidx.compose.material3.Text(
                    text = "恢复默认",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.primary,
                )
            }
            // Typed against LazyItemScope, like 16 and 26. fillMaxWidth comes before border, so
            // the hairline outline spans the full width. padding is applied after border, so the
            // 8.dp vertical space falls inside the outline rather than outside it.
            8 -> itemContent item@{
                androidx.compose.material3.Text(
                    text = "没有参数",
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.labelLarge,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            width = Dp.Hairline,
                            color = MaterialTheme.colorScheme.outlineVariant,
                        )
                        .padding(vertical = 8.dp),
                )
            }
            // The secondary tint sets this Add icon apart from the AddCircleOutline bodies, which
            // take the default content color.
            9 -> rowContent row_item@{
                androidx.compose.material3.Icon(
                    imageVector = Icons.Outlined.Add,
                    tint = MaterialTheme.colorScheme.secondary,
                    contentDescription = null,
                )
                androidx.compose.material3.Text(
                    text = "添加参数"
                )
            }
            10 -> rowContent row_item@{
                androidx.compose.material3.Text(
                    text = "录制"
                )
            }
            // Indices 11 and 13 are identical. Both draw a 20.dp HelpOutline icon in the outline
            // color.
            11 -> rowContent row_item@{
                androidx.compose.material3.Icon(
                    imageVector = Icons.AutoMirrored.Outlined.HelpOutline,
                    tint = MaterialTheme.colorScheme.outline,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            }
            // Index 15 draws the same 20.dp BorderColor icon and differs only by tinting it
            // secondary instead of outline.
            12 -> rowContent row_item@{
                androidx.compose.material3.Icon(
                    imageVector = Icons.Outlined.BorderColor,
                    tint = MaterialTheme.colorScheme.outline,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            }
            13 -> rowContent row_item@{
                androidx.compose.material3.Icon(
                    imageVector = Icons.AutoMirrored.Outlined.HelpOutline,
                    tint = MaterialTheme.colorScheme.outline,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            }
            // Only this body uses the theme's error color.
            14 -> rowContent row_item@{
                androidx.compose.material3.Icon(
                    imageVector = Icons.Outlined.ErrorOutline,
                    tint = MaterialTheme.colorScheme.error,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            }
            15 -> rowContent row_item@{
                androidx.compose.material3.Icon(
                    imageVector = Icons.Outlined.BorderColor,
                    tint = MaterialTheme.colorScheme.secondary,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            }
            // Unlike index 8, this placeholder has no border, no fillMaxWidth and no centered
            // alignment, so its width follows the text.
            16 -> itemContent item@{
                androidx.compose.material3.Text(
                    text = "没有符合条件的APP",
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.outline,
                    modifier = Modifier
                        .padding(vertical = 8.dp),
                )
            }
            17 -> rowContent row_item@{
                val text = "选择"
                androidx.compose.material3.Text(
                    text = text
                )
            }
            18 -> rowContent row_item@{
                Icon(
                    imageVector = Icons.Outlined.AddCircleOutline,
                    contentDescription = null,
                )
            }
            19 -> rowContent row_item@{
                androidx.compose.material3.Text(
                    text = "确定"
                )
            }
            20 -> rowContent row_item@{
                androidx.compose.material3.Icon(
                    imageVector = Icons.Outlined.Search,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
                androidx.compose.material3.Text(
                    text = "搜索"
                )
            }
            21 -> rowContent row_item@{
                val text = "选择"
                androidx.compose.material3.Text(
                    text = text
                )
            }
            22 -> rowContent row_item@{
                androidx.compose.material3.Icon(
                    imageVector = Icons.Outlined.Search,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
                androidx.compose.material3.Text(
                    text = "搜索"
                )
            }
            23 -> rowContent row_item@{
                val text = "选择"
                androidx.compose.material3.Text(
                    text = text
                )
            }
            24 -> rowContent row_item@{
                androidx.compose.material3.Icon(
                    imageVector = Icons.Outlined.Search,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
                androidx.compose.material3.Text(
                    text = "搜索"
                )
            }
            // Renders the same icon as indices 1, 2, 3 and 18.
            25 -> rowContent row_container@{
                Icon(
                    imageVector = Icons.Outlined.AddCircleOutline,
                    contentDescription = null,
                )
            }
            // Here the hairline border sits on the enclosing full-width Box rather than on the
            // Text. The outline therefore wraps the box, while the Text's own padding supplies the
            // 8.dp above and below the label.
            26 -> itemContent box_container@{
                // 空变量项
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            width = Dp.Hairline,
                            color = MaterialTheme.colorScheme.outlineVariant,
                        )
                ) {
                    // fillMaxWidth on the Text is needed for TextAlign.Center to take effect.
                    // Without it the Text would shrink to its content at the box's start edge.
                    Text(
                        text = "没有变量",
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                    )
                }
            }
            else -> rowContent row_item@{
                // 新增变量按钮
                Text("新增变量")
            }
        }
        // Runs the selected composable body with the given scope, composer and change flags
        @Suppress("UNCHECKED_CAST")
        (content as Function3<Any, Composer, Int, Unit>).invoke(p1, p2 as Composer, p3 as Int)
    }
}

/**
 * Returns the lambda unchanged. Its only effect is to type the literal as a RowScope-receiver
 * composable, so each when branch can produce its body as a common Any.
 */
private fun rowContent(content: @Composable RowScope.() -> Unit): Any = content

/**
 * Same role as rowContent, but for bodies meant as lazy list items, here indices 8, 16 and 26.
 */
private fun itemContent(content: @Composable LazyItemScope.() -> Unit): Any = content
