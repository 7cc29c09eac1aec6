/*
 * Lays out the device list as a full-size LazyColumn inside a Box, with fixed content padding, 4
 * dp gaps between rows and the caller's scroll state.
 */
package ui.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.widgets.ScrollTopController
import app.util.PagedLoader

import java.util.Date

class PullRefreshContent(
    private val listState: LazyListState,
    private val refreshing: Boolean?,
    private val lastUpdate: Long,
    private val date: Date,
    private val model: PagedLoader,
    private val section: ScrollTopController,
) {
    @Composable
    operator fun BoxScope.invoke() {
        // remember builds a new DeviceListBuilder only when one of its five keys changes by
        // equals, so recompositions with the same values reuse one content object; listState is no
        // key because it goes to LazyColumn directly.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            content = remember(refreshing, lastUpdate, date, model, section) {
                DeviceListBuilder(model, section, refreshing, lastUpdate, date) // 绑定状态到lambda
            }
        )
    }
}
