/*
 * Renders one row of a lazy list of PublishInfo items in one of four layouts, picked by the
 * constructor's index, and its signature matches a lazy-list item-content function. Layouts 0, 1
 * and the fallback call marketItem with a flag computed from kv. Layout 2 calls FavItem and passes
 * kv and trailingAction on as callbacks. Every layout adds a PublishInfoCallback tagged with its
 * layout number, and draws a divider after each row except the last, taking the row count from
 * deletedInfos.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.compose2.FavItem
import app.ui.others.AuthorNavAction
import app.ui.widgets.SpaceDivider
import app.ui.widgets.marketItem
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.PublishInfo

class PublishItemContent(
    private val items: List<PublishInfo>,
    private val kv: Function<*>,
    private val rowContent: Function3<Any?, Any?, Any?, Unit>,
    private val trailingAction: Function<*>,
    private val favNav: NavHostController,
    private val deletedInfos: Any?,
    private val index: Int
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    /**
     * The casts are unchecked, so if a constructor value has the wrong function or collection type
     * for the chosen layout, the row fails with a ClassCastException when it is drawn.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerPadding: LazyItemScope, index: Int, composer: Composer?, changed: Int) {
        // The constructor's index picks the list variant; the parameter is the row position.
        when (this.index) {
            0 -> {
                val item = items[index]
                // kv is given the row's author, and the Boolean it returns is passed to
                // marketItem.
                val kv = (kv as Function1<Any?, Boolean>).invoke(item.author)
                marketItem(item, kv, rowContent, trailingAction as Function3<Any?, Any?, Any?, Unit>, PublishInfoCallback(favNav, 0), AuthorNavigator(item, favNav))
                // The divider goes only between rows: with 3 items, rows 0 and 1 get one and row 2
                // does not.
                if (index < (deletedInfos as PagedLoader<*>).items.size - 1) {
                    SpaceDivider.drawHorizontalDivider(Modifier.padding(top = 16.dp))
                }
            }
            1 -> {
                val item = items[index]
                // Here kv takes no argument, so every row gets the same flag, and no author
                // navigation action is passed.
                val kv = (kv as Function0<Boolean>).invoke()
                marketItem(item, kv, rowContent, trailingAction as Function3<Any?, Any?, Any?, Unit>, PublishInfoCallback(favNav, 1))
                if (index < (deletedInfos as List<*>).size - 1) {
                    SpaceDivider.drawHorizontalDivider(Modifier.padding(top = 16.dp))
                }
            }
            2 -> {
                val item = items[index]
                // In this layout kv and trailingAction are not invoked here but are handed to
                // FavItem as callbacks.
                FavItem(info = item, kv = kv as (Any?) -> Unit, rowContent = rowContent, trailingAction = trailingAction as (Any?) -> Unit, PublishInfoCallback(favNav, 2))
                if (index < (deletedInfos as PagedLoader<*>).items.size - 1) {
                    // The divider's top padding differs by layout: 16 dp for layouts 0 and 1, 8 dp
                    // here and 12 dp in the fallback.
                    SpaceDivider.drawHorizontalDivider(Modifier.padding(top = 8.dp))
                }
            }
            else -> {
                val item = items[index]
                val kv = (kv as Function1<Any?, Boolean>).invoke(item.author)
                // This branch handles any index other than 0, 1 or 2, and uses AuthorNavAction
                // where layout 0 uses AuthorNavigator.
                marketItem(item, kv, rowContent, trailingAction as Function3<Any?, Any?, Any?, Unit>, PublishInfoCallback(favNav, 3), AuthorNavAction(item, favNav))
                if (index < (deletedInfos as List<*>).size - 1) {
                    SpaceDivider.drawHorizontalDivider(Modifier.padding(top = 12.dp))
                }
            }
        }
    }
}
