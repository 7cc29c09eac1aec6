/*
 * Loads a list in pages of pageSize items through fetcher, appending them to Compose state that
 * the UI observes. loadPage passes items.size as the skip, so it asks for the next page, while
 * refresh fetches from zero and replaces the list. One mutex serializes reset, loadPage and
 * refresh, so each skip matches the list it extends.
 */
package app.util

import android.os.SystemClock
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.publish2.RepoResult
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PagedLoader<T>(
    private val pageSize: Int,
    val startPage: Int,
    private val fetcher: suspend (amount: Int, skip: Int) -> RepoResult<List<T>?>,
) {
    private val mutex = Mutex()
    val items = mutableStateListOf<T>()
    val loading = mutableStateOf(false)
    val hasMore = mutableStateOf(true)
    val error = mutableStateOf(false)
    var lastLoadTime = SystemClock.elapsedRealtime()
        private set

    suspend fun reset() = mutex.withLock {
        items.clear()
        hasMore.value = true
        error.value = false
    }

    fun canLoadMore(): Boolean = hasMore.value

    suspend fun loadPage() {
        // A call made while a load is running returns at once instead of waiting on the mutex.
        if (loading.value) return
        loading.value = true
        try { mutex.withLock {
            if (!canLoadMore()) return@withLock
            error.value = false
            val result = fetcher(pageSize, items.size)
            if (result.isSuccess) {
                val newItems = result.data!!
                // Only the first page sets lastLoadTime; later pages leave it.
                if (items.isEmpty()) lastLoadTime = SystemClock.elapsedRealtime()
                items.addAll(newItems)
                // With pageSize 20, a full page of 20 keeps hasMore true and a page of 13 ends
                // paging.
                hasMore.value = newItems.size == pageSize
            } else {
                error.value = true
            }
        } } finally { loading.value = false } // a page left while loading (the pager's scope cancelled) may load again
    }

    suspend fun refresh() = mutex.withLock {
        loading.value = true
        try {
        error.value = false
        val result = fetcher(pageSize, 0)
        // The list is cleared even when the fetch fails, so a failed refresh leaves it empty with
        // error set.
        items.clear()
        if (result.isSuccess) {
            val newItems = result.data!!
            hasMore.value = newItems.size == pageSize
            items.addAll(newItems)
            lastLoadTime = SystemClock.elapsedRealtime()
        } else {
            hasMore.value = true
            error.value = true
        }
        } finally { loading.value = false }
    }
}

/** The comment and reply lists' name for the same loader. */
typealias ListLoader<T> = PagedLoader<T>
