/*
 * Tracks the user's profit total and paged lists of profit orders and transfers through Parse
 * cloud functions and queries. The total is refreshed at most once per 30 seconds unless the
 * shared profitDirty flag forces a request; transfer and loading the first profit page set that
 * flag, and other code can set it through needsRefresh. Construction launches one immediate
 * refresh and an endless loop that refreshes every 30 seconds on the main dispatcher. Two
 * PagedLoaders fetch 50 records per page through queryRecentProfits and queryTransferRecords.
 */
package app.publish2

import android.os.SystemClock
import app.util.PagedLoader
import app.util.ParseQueries.awaitTaskTimeout
import app.util.ParseQueries.taskToResultChecked
import com.parse.ParseCloud
import com.parse.ParseQuery
import com.parse.ParseUser
import com.evdanix.app.zalnebex.data.model.ProfitData
import com.evdanix.app.zalnebex.data.model.ProfitOrder
import com.evdanix.app.zalnebex.data.parse.ParseTransfer
import com.evdanix.app.zalnebex.data.model.Transfer
import com.evdanix.app.zalnebex.data.parse.asModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.failure
import result.success
import result.toFailure2

class ProfitRepository(timeRepo: ServerClock, private val userInfoRepo: UserInfoRepository) {

    /**
     * Holds elapsedRealtime milliseconds of the last successful refresh, zero before the first
     * one.
     */
    private var lastRefreshTime = 0L

    /**
     * Pages of 50 records.
     */
    val recentProfitsCache = PagedLoader<ProfitOrder>(
        pageSize = 50,
        startPage = 0,
        fetcher = this::queryRecentProfits
    )

    /**
     * Stays null until the first successful refresh.
     */
    val profitState = MutableStateFlow<ProfitData?>(null)

    init {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            refreshTotalProfit()
        }
        scope.launch {
            // The loop has no exit and its scope is never cancelled, so it runs as long as the
            // process does; its interval matches the throttle window.
            while (true) {
                delay(30_000L)
                refreshTotalProfit()
            }
        }
    }

    val transferRecordsCache = PagedLoader<Transfer>(
        pageSize = 50,
        startPage = 0,
        fetcher = this::queryTransferRecords
    )

    // Skips the request when refreshed within the last 30 seconds, unless marked dirty
    suspend fun refreshTotalProfit(): RepoResult<Unit?> {
        val now = SystemClock.elapsedRealtime()
        // With the last refresh at 100_000 ms and a call at 120_000 ms, the gap of 20_000 is under
        // 30_000, so it returns success(null) with no request; a success carrying Unit means a
        // real fetch happened.
        if (!profitDirty && (now - lastRefreshTime) < 30_000L) {
            return success(null)
        }
        val json = taskToResultChecked(awaitTaskTimeout(
            ParseCloud.callFunctionInBackground<Any>(
                "totalProfit",
                emptyMap<String, Any>()
            )
        ))
        if (json.isSuccess) {
            profitState.update {
                ProfitData.decode(json.data!! as Map<String, Any>)
            }
            // The timestamp and the dirty flag change only on success, so a failed refresh is
            // tried again on the next call.
            lastRefreshTime = now
            profitDirty = false
            return success(Unit)
        }
        return json.toFailure2()
    }



    suspend fun queryTransferRecords(limit: Int, skip: Int): RepoResult<List<Transfer>> {
        // With no current user it returns failure code -1; otherwise it returns this user's
        // transfers, newest first, using the limit and skip passed in by the PagedLoader.
        return ParseUser.getCurrentUser()?.let { user ->
            val json = taskToResultChecked(awaitTaskTimeout(
                ParseQuery<ParseTransfer>(ParseTransfer::class.java)
                .whereEqualTo("user", user)
                    .orderByDescending("createdAt")
                    .setLimit(limit)
                    .setSkip(skip)
                    .findInBackground()
            ))
            if (json.isSuccess) {
                return success((json.data)!!.map {it.asModel})
            }
            return json.toFailure2()
        } ?: failure(-1, "用户未登录")
    }

    companion object {
        /**
         * Lives in the companion, so every instance shares it.
         */
        private var profitDirty = false
        /** Set when the next refresh must reach the server (e.g. after signing in). */
        var needsRefresh: Boolean
            get() = profitDirty
            set(value) { profitDirty = value }
    }

    suspend fun transfer(amount: Int, method: String, openId: String, name: String): RepoResult<Any> {
        val json = taskToResultChecked(awaitTaskTimeout(
            ParseCloud.callFunctionInBackground<Any>(
                "transfer", mapOf<String, Any?>(
                    "amount" to amount,
                    "method" to method,
                    "openId" to openId,
                    "name" to name
                )
            )
        ))
        if (json.isSuccess) {
            // Inserts the new transfer at index 0 to match the newest-first order; the cast throws
            // if the function returns some other type, and setting dirty makes the next total
            // refresh reach the server.
            transferRecordsCache.items.add(0, (json.data!! as ParseTransfer).asModel)
            profitDirty = true
        }
        return json
    }

    suspend fun queryRecentProfits(limit: Int, skip: Int): RepoResult<List<ProfitOrder>?> {
        // Loading the first page (skip 0) forces a fresh total, and a failed total stops the page
        // load.
        if (skip == 0) {
            profitDirty = true
            val totalRet = refreshTotalProfit()
            if (!totalRet.isSuccess) {
                return totalRet.toFailure2()
            }
        }
        // Without user info it fails with code -1 before calling the server.
        val authorId = userInfoRepo.userInfoFlow.value?.id?: return failure(-1, "用户未登录")
        val params = mapOf(
            "authorId" to authorId,
            "limit" to limit,
            "skip" to skip
        )
        val json = taskToResultChecked(awaitTaskTimeout(ParseCloud.callFunctionInBackground<Any>("recentProfits", params)))
        if (json.isSuccess) {
            // Null data gives success(null); otherwise each element is decoded as a map.
            return success((json.data as List<*>?)?.let { list -> list.map{ ProfitOrder.decode(it as Map<String, Any>) } })
        }
        return json.toFailure2()
    }

    suspend fun publishProfits(ids: ArrayList<out String>): RepoResult<Map<String, ProfitData>> {
        // The ids go out as publishIds; each value of the returned map is decoded into ProfitData
        // and the keys are kept.
        val json = taskToResultChecked(awaitTaskTimeout(ParseCloud.callFunctionInBackground<Any>("publishProfits", mapOf("publishIds" to ids))))
        if (json.isSuccess) {
            return success((json.data!! as Map<String, Any?>).mapValues { (_, v) ->
                ProfitData.decode(v as Map<String, Any>)
            })
        }
        return json.toFailure2()
    }
}
