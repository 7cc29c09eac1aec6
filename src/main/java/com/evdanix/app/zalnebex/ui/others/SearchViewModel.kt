/*
 * Loads keyword search results from publishRepo into a Compose list one page at a time. Each
 * loadNextPage call appends the next 20 items after those already held.
 */
package com.evdanix.app.zalnebex.ui.others

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel

import com.evdanix.app.zalnebex.data.model.Publish

import repository.DialogRepository
import repository.PublishRepo
import repository.VipRepo

class SearchViewModel(
    private val publishRepo: PublishRepo,
    private val dialogRepo: DialogRepository,
    private val vipRepo: VipRepo
) : ViewModel() {

    // 数据分页
    val results = mutableStateListOf<Publish>()
    var keyword = ""

    // 加载
    suspend fun loadNextPage(): Boolean? {
        if (keyword.isEmpty()) {
            return false
        }
        // The current list size is used as the offset, so after two full pages skip is 40. The
        // list has to be cleared when the keyword changes, or the offset carries over from the old
        // keyword.
        val skip = results.size
        val result = publishRepo.search(
            keyword = keyword,
            limit = 20,
            skip = skip,
        )
        if (!result.isSuccess) {
            // Null means the request failed, which is different from false for an empty keyword,
            // and the results list is left unchanged.
            return null
        }
        val data = result.data!!
        // 添加到结果
        results.addAll(data)
        // 满页表示可能还有下一页
        return data.size == 20
    }

}
