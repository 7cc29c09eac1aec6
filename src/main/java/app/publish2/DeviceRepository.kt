/*
 * Loads the signed-in user's enabled devices and sessions from Parse in pages, and wraps cloud
 * functions for buying devices, logging out a session and reading the device limit. Each query or
 * cloud call is awaited and checked through ParseQueries, then mapped into a RepoResult. The two
 * PagedLoader caches depend on the account flow: every emission of userFlow refreshes both. A
 * successful logout also drops that session from the session cache without a reload.
 */
package app.publish2

import android.content.Context
import com.parse.ParseCloud
import com.parse.ParseQuery
import com.parse.ParseSession
import com.evdanix.app.zalnebex.data.model.Device
import com.evdanix.app.zalnebex.data.model.PrepayResult
import com.evdanix.app.zalnebex.data.model.Session
import com.evdanix.app.zalnebex.data.model.parse
import com.evdanix.app.zalnebex.data.parse.ParseDevice
import com.evdanix.app.zalnebex.data.parse.asModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import results.ResultFactory
import app.util.PagedLoader
import app.util.ParseQueries

class DeviceRepository(val userRepo: AccountRepository, context: Context) {

    init {
        // collectLatest cancels a refresh still running when a new user value arrives, so only the
        // newest account's pages are loaded. The scope is created here and this class never
        // cancels it.
        CoroutineScope(Dispatchers.Main).launch(
            block = { userRepo.userFlow.collectLatest { sessionCache.refresh(); deviceCache.refresh() } }
        )
    }

    /**
     * Both loaders use page size 50 and the same second argument, 5 * 60_000 = 300000. Each passes
     * a limit and a skip offset to its load function.
     */
    val sessionCache =
        PagedLoader(50, 5 * 60_000, ::loadSessions)
    val deviceCache =
        PagedLoader(50, 5 * 60_000, ::loadDevices)

    /**
     * The user is read from the flow at call time, so a page requested with no user returns code
     * -1 instead of querying. Only rows with enable == true come back, newest first. skip is a row
     * offset, e.g. limit 50 with skip 100 gives the third page.
     */
    private suspend fun loadDevices(limit: Int, skip: Int): RepoResult<List<Device>?> {
        val user = userRepo.userFlow.value
        return if (user == null) {
            ResultFactory.error(
                -1,
                "用户未登录"
            )
        } else {
            val task = ParseQuery(
                ParseDevice::class.java
            ).whereEqualTo(
                "user",
                user.parse
            ).whereEqualTo(
                "enable",
                true
            ).orderByDescending(
                "createdAt"
            ).setLimit(
                limit
            ).setSkip(
                skip
            ).findInBackground()
            // 等待任务完成并转换为结果
            val result =
                ParseQueries.taskToResultChecked(
                    ParseQueries.awaitTask(task)
                )
            // A null data list stays null rather than becoming empty. A failure keeps the checked
            // result's code and message through ResultFactory.failure.
            if (result.success) {
                ResultFactory.success(
                    (result.data as List<ParseDevice>?)?.map { device ->
                        device.asModel
                    }
                )
            } else {
                ResultFactory.failure(result)
            }
        }
    }

    /**
     * This works the same way as loadDevices, but over ParseSession rows and with no enable
     * filter, so every session of the user is listed.
     */
    private suspend fun loadSessions(limit: Int, skip: Int): RepoResult<List<Session>?> {
        val user = userRepo.userFlow.value
        return if (user == null) {
            ResultFactory.error(
                -1,
                "用户未登录"
            )
        } else {
            val task = ParseQuery(
                ParseSession::class.java
            ).whereEqualTo(
                "user",
                user.parse
            ).orderByDescending(
                "createdAt"
            ).setLimit(
                limit
            ).setSkip(
                skip
            ).findInBackground()
            // 等待任务完成并转换为结果
            val result =
                ParseQueries.taskToResultChecked(
                    ParseQueries.awaitTask(task)
                )
            if (result.success) {
                ResultFactory.success(
                    (result.data as List<ParseSession>?)?.map { session ->
                        session.asModel
                    }
                )
            } else {
                ResultFactory.failure(result)
            }
        }
    }

    suspend fun buyDevices(
        count: Int,
        month: Int,
        startAt: Long,
        method: String
    ): Any {
        // The four purchase parameters go to the buyDevices cloud function as a map. On success
        // the returned map is decoded into a PrepayResult, and null data gives null.
        val task = ParseCloud.callFunctionInBackground<Any>(
            "buyDevices",
            mapOf(
                "count" to count,
                "month" to month,
                "startAt" to startAt,
                "method" to method
            )
        )
        // 等待任务完成并转换为结果
        val result =
            ParseQueries.taskToResultChecked(
                ParseQueries.awaitTask(task)
            )
        return if (result.success) {
            ResultFactory.success(
                (result.data as Map<String, Any>?)?.let { PrepayResult.decode(it) }
            )
        } else {
            ResultFactory.failure(result)
        }
    }

    suspend fun logoutDevice(sessionId: String): RepoResult<Any> {
        val task = ParseCloud.callFunctionInBackground<Any>(
            "deviceLogout",
            mapOf(
                "sessionId" to sessionId
            )
        )
        // 等待任务完成并转换为结果
        val result =
            ParseQueries.taskToResultChecked(
                ParseQueries.awaitTask(task)
            )
        // Removing the logged-out session here keeps the cached list in step without a refetch. On
        // failure the cache is left as is and the result is returned unchanged.
        if (result.success) {
            sessionCache.items.removeAll { it.id == sessionId }
        }
        return result
    }

    /**
     * No parameters are sent, and the checked result is returned as is, with its data left as
     * whatever the cloud function returned.
     */
    suspend fun fetchMaxDeviceCount(): RepoResult<Any> {
        val task = ParseCloud.callFunctionInBackground<Any>(
            "maxDeviceCount",
            emptyMap<String, Any>()
        )
        // 等待任务完成并转换为结果
        return ParseQueries.taskToResultChecked(
            ParseQueries.awaitTask(task)
        )
    }
}
