/*
 * Shows a search screen. Search takes the result list and the callbacks from a Hilt-provided
 * SearchViewModel and passes them to SearchContent. SearchContent keeps the typed keyword in
 * remembered state and gives it, with the search callback, to the top bar. It shows the results in
 * a lazy column whose scroll state also feeds a LazyLoader for paging. SearchTextField is a
 * separate outlined-style field built on BasicTextField.
 */
package app.ui.others

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.ui.compose.LazyColumnContent
import app.ui.TopBarContent
import app.ui.localEntryHost
import app.ui.widgets.LazyLoader
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo

@Composable
fun Search(viewModel: SearchViewModel = hiltViewModel()) {
    // The method references are bound to this viewModel instance, so SearchContent receives only
    // plain functions and the current list.
    SearchContent(
        list = viewModel.list,
        load = viewModel::load,
        isVip = viewModel::publisherIsVip,
        clickLike = viewModel::clickLike,
        clickFav = viewModel::clickFav,
        search = viewModel::search,
    )
}

@Composable
fun SearchContent(list: List<PublishInfo>, load: suspend () -> Boolean?, isVip: (UserInfo?) -> Boolean, clickLike: suspend (Boolean, PublishInfo) -> Unit, clickFav: suspend (Boolean, PublishInfo) -> Unit?, search: (String?) -> Unit) {
    // The keyword starts empty and survives recomposition through remember, but it is reset if the
    // composition is recreated.
    val keyword = remember { mutableStateOf("") }
    val navController = localEntryHost.current
    val listState = rememberLazyListState()
    // The loadMore wrapper is rebuilt only when the load reference changes identity, and each call
    // simply forwards to load.
    val loadMore = remember(load) { suspend { load() } }
    // Loads the next page when the list scrolls near its end
    val coroutineScope = rememberCoroutineScope()
    // remember has no keys here, so the LazyLoader is built once and keeps the first listState,
    // scope and loadMore even if load changes later.
    val scrollListener = remember { LazyLoader(listState, coroutineScope, loadMore) }
    Scaffold(topBar = {
        TopBarContent(keyword = keyword, navController = navController, search = search)
    }, content = { padding ->
        Box(modifier = Modifier.padding(padding)) {
            LazyColumnContent(listState = listState, list = list, isVip = isVip, clickLike = clickLike, clickFav = clickFav, navController = navController, scrollListener = scrollListener)
        }
    })
}

@Composable
fun SearchTextField(modifier: Modifier, value: String, onValueChange: (String?) -> Unit, leadingContent: (@Composable () -> Unit)?, trailingContent: (@Composable () -> Unit)?, shape: Shape, maxLines: Int = 1, enabled: Boolean = true, colors: TextFieldColors = OutlinedTextFieldDefaults.colors()) {
    // The field, the decoration box and the container share one interaction source, so focus and
    // press state reach all three.
    val interactionSource = remember { MutableInteractionSource() }
    BasicTextField(value = value, onValueChange = onValueChange, modifier = modifier, maxLines = maxLines, interactionSource = interactionSource, decorationBox = { innerTextField ->
        OutlinedTextFieldDefaults.DecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            leadingIcon = leadingContent,
            trailingIcon = trailingContent,
            colors = colors,
            container = {
                OutlinedTextFieldDefaults.Container(
                    enabled = enabled,
                    isError = false,
                    interactionSource = interactionSource,
                    colors = colors,
                    shape = shape,
                )
            },
        )
    })
}
