/*
 * Loads more data when a lazy list is scrolled to its last item, and exposes loading, empty-result
 * and retry flags as Compose state. A coroutine started at construction watches readiness and
 * calls load, which runs the loader and stores its Boolean? result.
 */
package app.ui.widgets

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LazyLoader(
    val listState: LazyListState,
    coroutineScope: CoroutineScope,
    private val loader: suspend () -> Boolean?
) {

    /**
     * 是否正在加载
     */
    val loading = mutableStateOf(false)

    /**
     * 是否返回空结果
     */
    val resultIsNull = mutableStateOf(false)

    /**
     * 是否能重试
     */
    val canRetry = mutableStateOf(true)

    /**
     * 是否可以开始加载
     */
    val isReady = derivedStateOf {
        // An empty list has no visible item, so null never equals -1 and it is never ready.
        !loading.value && listState.layoutInfo.let { info ->
            info.visibleItemsInfo.lastOrNull()?.index == info.totalItemsCount - 1
        }
    }

    init {
        coroutineScope.launch {
            // snapshotFlow emits only when readiness changes, so load runs once per switch to
            // ready.
            snapshotFlow { isReady.value }
                .collect { ready ->
                    if (ready) {
                        load()
                    }
                }
        }
    }

    suspend fun load() {
        if (loading.value) return
        loading.value = true
        val result = loader()
        resultIsNull.value = result == null
        // Only an explicit false disables retry; true or null keep it true.
        canRetry.value = false != result
        loading.value = false
    }

    /**
     * 上次加载是否返回空结果
     */
    val isEmpty: Boolean
        get() = resultIsNull.value

}
