/*
 * Keeps the signed-in user's clocks in a StateFlow and keeps device alarms in step with them. The
 * init block starts two collectors: one reloads the clocks whenever the user id changes, and one
 * passes every pair of local clock counts and clock list to ClockSyncLambda(0), which schedules or
 * cancels the alarms. createClock, fetchClocks and deleteClock change the list, and each change
 * reaches the alarm collector. createClock pins under the same label that fetchClocks passes to
 * fetchFromNetworkOrPin.
 */
package app.publish2

import app.util.AndroidUtils
import app.util.ParseQueries
import com.parse.ParseACL
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.evdanix.app.zalnebex.data.model.Clock
import com.evdanix.app.zalnebex.data.parse.ParseClock
import com.evdanix.app.zalnebex.data.parse.ParseScript
import com.evdanix.app.zalnebex.data.parse.asModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.ResultFactory

/**
 * 负责管理和同步多组自动调度配置 (Clock)
 */
class ClockRepo(
    private val userRepo: UserRepository,
    private val localSettingsRepo: LocalSettingsStore,
) {
    /**
     * Holds model objects, not Parse objects: createClock appends one, fetchClocks replaces the
     * whole list, and deleteClock drops the first entry with a matching id.
     */
    private val _clocks = MutableStateFlow<List<Clock>>(emptyList())
    /**
     * The alarm collector in init combines this flow with the clock counts, so any write to it
     * leads to an alarm resync.
     */
    val clocks = _clocks

    init {
        // Both scopes are created here and not kept, so nothing in this class can cancel these
        // jobs.
        // The clocks are reloaded for each signed-in user, and the alarms follow the clocks and their counts.
        CoroutineScope(Dispatchers.IO).launch { userRepo.userFlow.map { it?.id }.distinctUntilChanged().collectLatest { fetchClocks() } }
        // combine emits only after both flows have a value; collectLatest cancels a resync still
        // in progress when a newer pair arrives.
        CoroutineScope(Dispatchers.Default).launch { combine(localSettingsRepo.clockCountsState, clocks) { counts, list -> counts to list }.collectLatest { ClockSyncLambda(0)(it) } }
    }

    /**
     * 创建一个新定时任务配置
     */
    suspend fun createClock(
        scriptId: String,
        beginTime: Long,
        beginOpen: Boolean,
        endTime: Long,
        endOpen: Boolean,
        autoLoopInterval: Long,
        autoLoopOpen: Boolean,
        aheadTime: Long,
    ): ApiResult<Clock> {
        // Builds a pointer to the script by id without fetching it.
        val script = ParseObject.createWithoutData(ParseScript::class.java, scriptId)
        val user = ParseUser.getCurrentUser()
        val clock = ParseClock().also {
            // The ACL grants read and write access only to the current user.
            it.acl = ParseACL(user)
            it.user = user
            it.beginTime = beginTime
            it.endTime = endTime
            it.interval = autoLoopInterval
            it.script = script
            it.beginOpen = beginOpen
            it.endOpen = endOpen
            it.againOpen = autoLoopOpen
            it.aheadTime = aheadTime
        }
        val saveTask = clock.saveInBackground()
        val clockRet = ParseQueries.toApiResult(ParseQueries.awaitTask(saveTask))
        // On a failed save, nothing is pinned and the list is left as it was.
        if (!clockRet.success) return ResultFactory.failure(clockRet)

        // The label matches the one fetchClocks uses.
        clock.pin("PIN_CLOCK")

        val m = clock.asModel
        // Appends to a copy, so the StateFlow gets a new list instance and emits it.
        _clocks.update { it.toMutableList().apply { add(m) } }
        return ResultFactory.success(m)
    }

    /**
     * 获取用户全部的定时器配置
     */
    suspend fun fetchClocks(): ApiResult<Unit> {
        val user = userRepo.userFlow.value
        // With no signed-in user, the list is cleared and the call still reports success.
        if (user == null) {
            _clocks.update { emptyList() }
            return ResultFactory.success(Unit)
        }

        // A pointer for the user id, so the query matches the "user" field by reference.
        val userObject = ParseObject.createWithoutData(ParseUser::class.java, user.id)
        val clockQuery = ParseQuery(ParseClock::class.java).whereEqualTo("user", userObject)
        val result = ParseQueries.fetchFromNetworkOrPin(clockQuery, "PIN_CLOCK") { (it as ParseQuery<ParseClock>).findInBackground() }
        if (!result.success) return ResultFactory.failure(result)
        // Null data is treated as no clocks, so the list ends up empty.
        val matches = (result.data as List<ParseClock>?) ?: ArrayList()

        // Replaces the list wholesale: a clock created locally but missing from this result is
        // dropped.
        _clocks.update {
            matches.map { p -> p.asModel }
        }
        return ResultFactory.success(Unit)
    }

    /**
     * 移除某个时间安排并且取消所依附的系统事件
     */
    fun deleteClock(clock: Clock) {
        // 1. 从系统级别底层拔除定时唤醒项
        AndroidUtils.cancelAlarm(clock.id.hashCode())
        // The end alarm uses the negated hash as its request code, and the begin alarm uses the
        // plain hash, as in ClockSyncLambda.
        AndroidUtils.cancelAlarm(-clock.id.hashCode())
        // 2. 调用 Parse 删除任务
        val pObj = ParseObject.createWithoutData(ParseClock::class.java, clock.id)
        // The deletion is queued and its task only observed, so the local list and settings change
        // before the server confirms.
        TaskUtils.observeTask(pObj.deleteEventually())
        ParseQueries.removeFirstByPredicate(_clocks) { it.id == clock.id }
        // 3. 更新到本地设置
        localSettingsRepo.removeClock(clock)
    }

}
