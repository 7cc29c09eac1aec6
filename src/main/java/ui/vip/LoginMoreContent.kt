/*
 * Draws the body of a logged-in devices screen as an object that is called with the scaffold's
 * PaddingValues. A header row shows how many devices the account may log in on and links to the
 * VIP_NUMBER route. When some devices are due to expire it adds a warning, and its button calls
 * AppLauncher with the new-devices launcher type. Below a labeled divider, a pull-to-refresh box
 * hosts a list built by ComposeSlotLambda from listState, sessionState, filter, onItemClick and
 * viewModel. viewModel drives both the refresh indicator and the refresh action.
 */
package ui.vip

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.widgets.ScrollTopController
import app.ui.widgets.SpaceDivider
import app.ui.ComposeSlotLambda
import app.util.PagedLoader

/**
 * Every input is a constructor val, so the counts, expiry info and filter stay fixed for one
 * instance. Showing changed values takes a new instance.
 */
class LoginMoreContent(
    private val viewModel: ScrollTopController,
    private val navController: NavHostController,
    private val userId: Long,
    private val expiryInfo: Pair<Int, Int>,
    private val deviceCount: Int,
    private val listState: LazyListState,
    private val sessionState: PagedLoader<com.evdanix.app.zalnebex.data.model.Session>,
    private val filter: String,
    private val onItemClick: (String) -> Unit
) :
    ComposeSlotLambda2 {
    @Composable
    override operator fun invoke(values: PaddingValues) {
        Column(
            modifier = Modifier.fillMaxSize().padding(values),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp, horizontal = 12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // weight(1f) gives the text column all the width left over, so the button keeps
                // its natural size at the right end of the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "当前账号可登录",
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.labelMedium
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Text(
                            "${deviceCount}台设备",
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // The click handler is attached after the padding, so the tappable area is
                        // the content inside the border's padding rather than the whole bordered
                        // box.
                        Row(
                            modifier = Modifier
                                .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(4.dp))
                                .padding(start = 4.dp, top = 2.dp, end = 2.dp, bottom = 2.dp)
                                .clickable { navController.navigate(Routes.VIP_NUMBER) },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                "详情",
                                color = MaterialTheme.colorScheme.outline,
                                style = MaterialTheme.typography.labelMedium
                            )
                            Icon(
                                Icons.Outlined.ChevronRight,
                                null,
                                modifier = Modifier.size(20.dp),
                                tint = MaterialTheme.colorScheme.outlineVariant
                            )
                        }
                    }

                    // The text reads as first devices expiring in second days. The warning appears
                    // only when the count is positive, so zero or a negative count hides it.
                    if (expiryInfo.first > 0) {
                        Text(
                            "${expiryInfo.first}台将于${expiryInfo.second}天后到期",
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                // The userId and the NEW_DEVICES type value are passed to AppLauncher on each tap.
                // The button content is built by calling ButtonNewDeviceContent each time this
                // composes.
                Button(
                    onClick = { AppLauncher(navController, userId, LauncherType.NEW_DEVICES.type) },
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                    content = ButtonNewDeviceContent()
                )
            }

            SpaceDivider.drawLabeledDivider(text = "已登录设备")

            // The indicator state is read from viewModel.isVisible() on every recomposition, so
            // the spinner shows or hides only as that value changes. Pulling calls
            // viewModel.refresh.
            val refreshing = viewModel.isVisible()
            // weight(1f) in the outer Column gives the list all the height left below the header
            // and divider. The list then scrolls inside that space instead of growing past the
            // screen.
            PullToRefreshBox(
                isRefreshing = refreshing,
                onRefresh = viewModel::refresh,
                state = rememberPullToRefreshState(),
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopCenter,
                content = ComposeSlotLambda(listState, sessionState, filter, onItemClick, viewModel),
            )
        }
    }
}
