package app.editor.edit

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

// Pieces of the function, help and variable-picker dialogs.

/** A group of FuncParamDialog's function tags from the Java operator tables (raw lists). */
@Composable
internal fun FuncParamDialog.Functions(title: String, list: List<*>) =
    Functions(title, list.filterIsInstance<ExpFuncData>())

/** A tapped function tag closes FuncParamDialog and hands the tag's ExpFuncData to the caller. */
internal val FuncParamDialog.onCallback: (Any?) -> Unit
    get() = { onDismiss?.invoke(it) }

/** A WebView with scripts and DOM storage on, the given clients, loading [url]. */
internal fun webView(context: Context, chromeClient: WebChromeClient, client: WebViewClient, url: String): WebView =
    WebView(context).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webChromeClient = chromeClient
        webViewClient = client
        loadUrl(url)
    }

/**
 * SelectVariant's search field: edits the search text in [search]; the close icon sets it back to
 * null, which collapses the field to the search button again.
 */
@Composable
internal fun ScriptSelectBox(search: MutableState<String?>) {
    OutlinedTextField(
        value = search.value.orEmpty(),
        onValueChange = { search.value = it },
        singleLine = true,
        placeholder = { Text("搜索变量") },
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        trailingIcon = {
            Icon(Icons.Outlined.Close, contentDescription = null, modifier = Modifier.clickable { search.value = null })
        },
    )
}
