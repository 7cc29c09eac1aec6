/*
 * Shows tutorials grouped into collapsible sections, with at most one section open at a time.
 * HelpScreen starts loading through the view model's cache and collects its map of section title
 * to tutorials. It keeps the index of the open section itself and passes each HelpPart only
 * whether it is open and a callback to change that. Tapping a HelpItem that has a URL goes to a
 * web view route.
 */
package app.ui.others

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.ui.AppLocalNavHost
import app.ui.widgets.TitleColumn
import app.ui.components.drawHorizontalDivider
import com.evdanix.app.zalnebex.data.model.Tutorial

/**
 * `initialIndex` sets which section starts open; -1 opens none.
 */
@Composable
fun HelpScreen(
    viewModel: HelpViewModel = hiltViewModel(),
    initialIndex: Int = -1,
) {
    val navController = AppLocalNavHost.current
    // The index is a position in the map's entry list, not a key. If the map's order or size
    // changes, the saved value can point at a different section or at none. rememberSaveable keeps
    // it across configuration changes.
    var select by rememberSaveable { mutableIntStateOf(initialIndex) }
    // Keyed on Unit, so loading runs once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.tutorialRepo.loadTutorials()
    }
    Scaffold(
        topBar = { AppTitleBar() },
    ) { innerPadding ->
        val parts by viewModel.tutorials.collectAsState()
        LazyColumn(Modifier.padding(innerPadding)) {
            // Opening a section sets `select` to its index, which closes any other one. Closing
            // sets -1. For example, tapping section 2 while section 0 is open gives `select` = 2.
            itemsIndexed(parts.entries.toList()) { index, (title, items) ->
                HelpPart(
                    title = title,
                    items = items,
                    expanded = select == index,
                    onExpandChanged = { select = if (it) index else -1 },
                )
            }
        }
    }
}

@Composable
fun HelpPart(
    title: String,
    items: List<Tutorial>,
    expanded: Boolean,
    onExpandChanged: (Boolean) -> Unit,
) {
    // The up arrow turns through 180° when open, so it points down.
    val angle by animateFloatAsState(if (expanded) 180f else 0f, label = "")
    Column {
        // HelpPart keeps no state of its own. The whole header reports the opposite of `expanded`,
        // and the caller decides.
        Box(
            Modifier
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .fillMaxWidth()
                .clickable { onExpandChanged(!expanded) },
        ) {
            Row(Modifier.padding(end = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                TitleColumn(
                    modifier = Modifier.weight(1f),
                    title = title,
                )
                Icon(
                    imageVector = Icons.Outlined.KeyboardArrowUp,
                    contentDescription = null,
                    modifier = Modifier.rotate(angle),
                    tint = MaterialTheme.colorScheme.outline,
                )
            }
        }
        // Items are composed only while shown. After the shrink animation ends, they leave
        // composition.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            Column {
                items.forEach { HelpItem(it) }
            }
        }
    }
}

@Composable
fun HelpItem(tutorial: Tutorial) {
    val nav = AppLocalNavHost.current
    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .clickable { if (tutorial.url.isNotEmpty()) nav.navigate("webView/${android.net.Uri.encode(tutorial.title)}/" + java.net.URLEncoder.encode(tutorial.url, "UTF-8")) },
    ) {
        Column {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp, horizontal = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    tutorial.title,
                    Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Icon(
                    Icons.Outlined.ChevronRight,
                    null,
                    tint = MaterialTheme.colorScheme.outline,
                )
            }
            // Every item gets a divider below it, including the last one in a section.
            drawHorizontalDivider()
        }
    }
}
