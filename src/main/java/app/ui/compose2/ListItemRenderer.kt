/*
 * Draws the list row at a given index, treating items as publish entries when kind is 0 and as pay
 * orders otherwise, each with its own click action and a divider below every row except the last.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.data.model.PayOrder
import com.evdanix.app.zalnebex.data.model.PublishInfo
import app.ui.widgets.SpaceDivider
import app.util.PagedLoader

class ListItemRenderer(
    private val kind: Int,
    private val items: List<Any>,
    private val navController: NavHostController?,
    private val model: PagedLoader
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // kind 0 renders publish entries, any other kind renders pay orders
        if (kind == 0) {
            // The cast throws ClassCastException if the list holds anything other than PublishInfo
            // for this kind.
            val item = items[index] as PublishInfo
            val onClick = remember(navController) { PublishDetailNavigator(navController) }
            MyPublishItem(info = item, onClick = onClick)
            // The last-row check uses model.items.size: with 5 items, indices 0 to 3 get a divider
            // and 4 does not.
            if (index < model.items.size - 1) {
                SpaceDivider.drawHorizontalDivider(Modifier.padding(top = 8.dp), 6)
            }
        } else {
            val item = items[index] as PayOrder
            // Keyed on item as well, since the action captures the order it navigates for.
            val onClick = remember(item, navController) { OrderClickAction(item, navController) }
            OrderItem(order = item, onClick = onClick)
            if (index < model.items.size - 1) {
                SpaceDivider.drawHorizontalDivider(Modifier.padding(top = 8.dp), 6)
            }
        }
    }
}
