/*
 * Pages through publish search results for `query`, adding each page to `list`, which Compose
 * observes.
 */
package app.ui.others

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.publish2.DialogController
import com.evdanix.app.zalnebex.data.model.PublishInfo
import app.publish2.PublishRepository
import app.publish2.VipRepo

@HiltViewModel
class SearchViewModel @Inject constructor(
    val publishRepo: PublishRepository,
    val dialogRepo: DialogController,
    val vipRepo: VipRepo,
) : ViewModel() {
    val list = mutableStateListOf<PublishInfo>()
    var query = ""

    /**
     * Returns false for an empty query and null on failure. Otherwise it returns true only when a
     * full page of 20 arrived. The offset is `list.size`, so the caller must clear `list` to
     * restart a search from offset 0.
     */
    suspend fun load(): Boolean? {
        if (query.isEmpty()) return false
        val result = publishRepo.searchPublishes(query, 20, list.size)
        return if (result.success) {
            val newItems = result.data!!
            list += newItems
            // A full page means more results may follow
            newItems.size == 20
        } else {
            null
        }
    }
}
