/*
 * Builds the device list body as a LazyListScope function: first one decoration item from the
 * refresh flag, last update time and date, then one row per loaded item, then the header added by
 * the scroll controller, in that order.
 */
package ui.vip

import androidx.compose.foundation.lazy.LazyListScope

import app.ui.compose.ListItemGetter
import app.ui.widgets.ScrollTopController
import app.util.PagedLoader

import java.util.Date

// LazyColumn 的列表内容构建
class DeviceListBuilder(
    private val model: PagedLoader,
    private val section: ScrollTopController,
    private val refreshing: Boolean?,
    private val lastUpdate: Long,
    private val date: Date,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val refreshing = refreshing
        val lastUpdate = lastUpdate
        val date = date
        scope.item {
            DeviceListDecoration(refreshing, lastUpdate, date)
        }

        model.items.let { data ->
            scope.items(
                count = data.size,
                key = null,
                contentType = ListItemGetter(data, 15),
                itemContent = DeviceListItem(data, lastUpdate)
            )
        }

        with(section) {
            scope.addHeader()
        }
    }
}
