package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose2.LoadStateFooter
import app.ui.widgets.ScrollTopController
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.Session
import ui.vip.DeviceItem

/**
 * The session list of the logged-in devices screen (inside its pull-to-refresh box): one row per
 * session of [loader], [currentId] marking this device; a row's button hands the session id to
 * [onLogout]. The load-state footer of [controller] ends the list.
 */
fun ComposeSlotLambda(
    listState: LazyListState,
    loader: PagedLoader<Session>,
    currentId: String,
    onLogout: (String) -> Unit,
    controller: ScrollTopController,
): @Composable BoxScope.() -> Unit = {
    LazyColumn(
        Modifier.fillMaxSize(),
        listState,
        PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        items(loader.items.size) { index -> DeviceItem(currentId, loader.items[index]) { onLogout(it.id) } }
        item { LoadStateFooter(controller) }
    }
}
