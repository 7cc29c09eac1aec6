/*
 * Shows a static list of contact channels as tappable rows and sends each tap to an action picked
 * by that row's title. ConnectUsApp gets a Hilt view model and passes three of its methods to
 * ConnectWrapper. ConnectWrapper lays the list out in a Scaffold and LazyColumn and draws each
 * entry with ConnectItem. The titles in contacts both key the list and choose the action, so they
 * must stay in step with the strings matched in ConnectWrapper.
 */
package app.ui.others

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

/**
 * Titles must be unique because they serve as LazyColumn keys. Titles also select the click
 * action, so renaming one changes its behaviour.
 */
val contacts = listOf(
    ItemState("团队官网", "https://www.team.example"),
    ItemState("商务合作", "biz@team.example"),
    ItemState("产品反馈", "prod@team.example"),
    ItemState("技术咨询", "tech@team.example"),
    ItemState("QQ交流群", "100000001")
)

@Composable
fun ConnectItem(
    state: ItemState,
    click: () -> Unit
) {
    // The Max intrinsic height gives both halves the height of the taller one, so the inner Row's
    // fillMaxHeight stretches its background to match the label box.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .clip(RoundedCornerShape(4.dp))
            .clickable { click() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.secondary)
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            Text(
                text = state.title,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSecondary
            )
        }
        // fillMaxHeight resolves against the intrinsic height set on the outer Row. Without that,
        // its background could end short of the label's.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.outlineVariant)
                .padding(horizontal = 12.dp)
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the text take all leftover width, which keeps the chevron at the
            // row's end.
            Text(
                text = state.content,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                modifier = Modifier.weight(1f)
            )
            Icon(imageVector = Icons.Outlined.ChevronRight, contentDescription = null)
        }
    }
}

/**
 * ConnectWrapper receives plain function references, so it does not depend on the view model.
 */
@Composable
fun ConnectUsApp(viewModel: CommentIconActions = hiltViewModel()) =
    ConnectWrapper(viewModel::sendEmail, viewModel::joinQQGroup, viewModel::openWeb)

@Composable
fun ConnectWrapper(
    sendEmail: (Context, String) -> Unit,
    joinQQGroup: (Context) -> Unit,
    openWeb: (Context, String) -> Unit
) {
    // The context is read here in composable scope, because the click lambdas run outside
    // composition and cannot read composition locals.
    val ctx = LocalContext.current
    Scaffold(topBar = EmptyListItem.topBar, content = {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // A changed or unmatched title falls through to the e-mail branch, and a duplicate
            // title makes the lazy list fail on its key.
            items(items = contacts, key = { kt -> kt.title }) { state ->
                // Website opens in a browser, the group entry joins the group, the rest are e-mail addresses
                when (state.title) {
                    "团队官网" -> ConnectItem(state) { openWeb(ctx, state.content) }
                    "QQ交流群" -> ConnectItem(state) { joinQQGroup(ctx) }
                    else -> ConnectItem(state) { sendEmail(ctx, state.content) }
                }
            }
        }
    })
}
