/*
 * Lets one class act as several two-argument functions, chosen by the integer kind fixed at
 * construction. Kinds 8 and 9 are fold steps over coroutine context elements: one builds a
 * comma-separated string, the other merges an element into a context. Kind 15 is a no-op. Every
 * other kind runs composable content that draws an icon, a text label, an icon button or nothing.
 * invoke casts its arguments to the types the chosen branch expects, so wrong argument types throw
 * ClassCastException.
 */
package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material.icons.outlined.DeleteForever
import androidx.compose.material.icons.outlined.FilterAlt
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.ui.localEntryHost
import app.ui.compose.NavigateAction
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * kind is never validated; any value not listed in either when reaches the final else branch of
 * Content.
 */
class ComposeLambda(val kind: Int) : Function2<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): Any {
        when (kind) {
            8 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Folding elements A then B from an empty string gives "A", then "A, B".
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            9 -> {
                // Adds the element to the context, keeping the continuation interceptor last
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Removing the element's own key first means a same-key element replaces the old
                // one instead of appearing twice.
                val removed = acc.minusKey(element.key)
                return if (removed === EmptyCoroutineContext) element
                else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) removed + element
                    else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        // Example: acc [Job, Dispatcher] plus element Name removes nothing, finds
                        // Dispatcher, leaves [Job], and returns Job + Name + Dispatcher.
                        if (left === EmptyCoroutineContext) element + interceptor
                        else left + element + interceptor
                    }
                }
            }
            // Both arguments are ignored here.
            15 -> return Unit
        }
        // Every other kind is composable content, invoked with (Composer, changed)
        val content: @Composable () -> Unit = { Content() }
        @Suppress("UNCHECKED_CAST")
        val call = content as (Composer, Int) -> Unit
        // p1 must be the current Composer and p2 an Int of change flags; kinds 8, 9 and 15 return
        // before this point.
        call(p1 as Composer, p2 as Int)
        return Unit
    }

    @Composable
    private fun Content() {
        when(kind) {
            // Kinds 0, 2, 17, 18, 23, 24 and 25 emit no UI.
            0 -> return
            1 ->
                Icon(Icons.Outlined.MoreVert, null)
            2 -> return
            3 -> Text("视频链接")
            4 -> Text("仅支持抖音或B站视频链接")
            5 ->
                Icon(Icons.Outlined.Cancel, null)
            6 -> Text("大力连点器")
            7 -> {
                // The controller comes from a composition local, and remember is keyed on it so
                // the click action is rebuilt only when the controller changes.
                val controller: NavHostController = localEntryHost.current
                IconButton(
                    onClick = remember(controller) { NavigateAction(controller, 19) },
                    content = NavIconContent);
            }
            10 ->
                Icon(Icons.Outlined.FilterAlt, null)
            11 ->
                Icon(Icons.Outlined.DeleteForever, null)
            12 -> Text("请输入关键词")
            13 ->
                Icon(Icons.Outlined.FilterAlt, null)
            14 ->
                Icon(Icons.Outlined.Clear, null, modifier = Modifier.clickable(onClick = remember { ClearQueryAction(
                    14
                ) }))
            16 -> if ("备注".isBlank()) Unit else Text("备注")
            17 -> return
            18 -> return
            19 ->
                Icon(Icons.Outlined.AddCircleOutline, null, tint = MaterialTheme.colorScheme.outline)
            20 -> Text("添加子节点")
            21 -> Text("插入子节点")
            22 -> Text("录制子节点")
            23 -> return
            24 -> return
            25 -> return
            26 -> Text("删除本节点")
            27 -> Text("删除本节点及其子节点")
            28 -> Text("复制节点")
            else -> Text("复制节点到...")
        }
    }

}
