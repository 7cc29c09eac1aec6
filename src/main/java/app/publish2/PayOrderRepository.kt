/*
 * Pages the current user's pay orders out of Parse through a PagedLoader and keeps that loader
 * fresh. orderPoller pulls each page by calling queryOrderList with a limit and a skip. A
 * background loop, started when the repository is constructed, refreshes the loader every five
 * minutes. fetchOrder reads a single order by its object id.
 */
package app.publish2

import app.util.PagedLoader
import app.util.ParseQueries
import com.parse.ParseQuery
import com.parse.ParseUser
import com.evdanix.app.zalnebex.data.model.PayOrder
import com.evdanix.app.zalnebex.data.parse.ParsePayOrder
import com.evdanix.app.zalnebex.data.parse.asModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.ResultFactory
import javax.inject.Inject

class PayOrderRepository @Inject constructor(
    private val userInfoRepo: UserInfoRepository
) {
    val orderPoller = PagedLoader<PayOrder>(
        pageSize = 30,           // 每页30条
        startPage = 0,
        fetcher = this::queryOrderList
    )

    /**
     * Polling starts as soon as the repository is constructed (after orderPoller is set) and runs
     * on Dispatchers.Default.
     */
    init {
        CoroutineScope(Dispatchers.Default).launch {
            while (true) { orderPoller.refresh(); kotlinx.coroutines.delay(300_000L) } // 5分钟轮询一次
        }
    }

    suspend fun fetchOrder(orderId: String): ApiResult<ParsePayOrder> {
        val task = ParseQuery(ParsePayOrder::class.java).getInBackground(orderId)
        return ParseQueries.toResult(ParseQueries.awaitTask(task))
    }

    /**
     * Returns dataFail with code -1 when no user is logged in. Otherwise it returns that user's
     * orders with state 2, newest createdAt first, mapped to PayOrder. A failed query goes through
     * ResultFactory.handleDataFail, and null data becomes an empty list.
     */
    suspend fun queryOrderList(limit: Int, skip: Int): ApiResult<List<PayOrder>> {
        val user = ParseUser.getCurrentUser()
        if (user == null) {
            return ResultFactory.dataFail(-1, "用户未登录")
        }
        val task = ParseQuery(ParsePayOrder::class.java)
            .whereEqualTo("user", user)
            .whereEqualTo("state", 2)
            .orderByDescending("createdAt")
            .setLimit(limit)
            .setSkip(skip)
            .findInBackground()
        val result = ParseQueries.toResult(ParseQueries.awaitTask(task))
        if (!result.success) {
            return ResultFactory.handleDataFail(result)
        }
        return ResultFactory.dataSuccess((result.data ?: emptyList()).map { it.asModel })
    }

}
