/*
 * Mirrors the logged-in user's profile (UserInfo) and the server-computed UserData as StateFlows
 * backed by Parse. A collector started at construction follows userRepo.userFlow. A null user
 * clears both flows, while a new user loads the profile through UserDataQuery and then forces a
 * refresh. refreshUserInfo fetches the UserInfo row, pins it, then calls the GetUserData cloud
 * function, and runs at most once per 30 seconds unless forceRefresh is set. Avatar and nickname
 * edits update the local flow at once and save through saveEventually.
 */
package app.publish2

import android.content.Context
import android.os.SystemClock
import app.util.ParseQueries
import coil.Coil
import coil.memory.MemoryCache
import com.parse.ParseCloud
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseUser
import com.evdanix.app.zalnebex.data.model.UserData
import com.evdanix.app.zalnebex.data.model.UserInfo
import com.evdanix.app.zalnebex.data.parse.ParseUserInfo
import com.evdanix.app.zalnebex.data.parse.asModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.ResultFactory
import javax.inject.Inject

class UserInfoRepository @Inject constructor(
    private val userRepo: UserRepository
){
    // 1. 创建可变状态（内部修改用）
    private val userInfoStore = MutableStateFlow<UserInfo?>(null)

    // 2. 暴露只读状态（外部只能读，不能改）
    val userInfoFlow: StateFlow<UserInfo?> = userInfoStore.asStateFlow()

    // 1. 创建可变状态（内部修改用）
    private val userDataStore = MutableStateFlow<UserData?>(null)

    // 2. 暴露只读状态（外部只能读，不能改）
    val userDataFlow: StateFlow<UserData?> = userDataStore.asStateFlow()

    /**
     * Holds the elapsedRealtime of the last fully successful refresh. Starting at 0 means the
     * throttle can block a first refresh only within 30 s of device boot.
     */
    private var lastRefreshTime = 0L

    init {
        CoroutineScope(Dispatchers.Default).launch {
            // collectLatest cancels loading for an older user value at its next suspension point
            // once a newer value arrives.
            userRepo.userFlow.collectLatest {
                if (it == null) {
                    userInfoStore.value = null
                    userDataStore.value = null
                } else {
                    // The user's row (from the server, else its pin) gives refreshUserInfo the id it reloads by.
                    val user = ParseObject.createWithoutData(ParseUser::class.java, it.id)
                    // The result is cast to ParseUserInfo?. A null clears UserData as well and
                    // leaves refreshUserInfo without an id, so that refresh returns its "not
                    // found" failure.
                    val info = (UserDataQuery(user, 0).invoke() as ParseUserInfo?)?.asModel
                    userInfoStore.value = info
                    if (info == null) userDataStore.value = null
                    // Bypasses the 30-second throttle, so every user change reloads from the
                    // server.
                    forceRefresh = true
                    refreshUserInfo()
                }
            }
        }
    }

    suspend fun fetchUserData(objectId: String): ApiResult<UserData> {
        val task = ParseCloud.callFunctionInBackground<Map<String, Any?>>("GetUserData", mapOf("userInfoId" to objectId))
        val result = ParseQueries.toResult(ParseQueries.awaitTask(task))
        if (!result.success) return ResultFactory.handleDataFail(result)
        return ResultFactory.dataSuccess(UserData.decode(result.data!!))
    }

    suspend fun refreshUserInfo(): ApiResult<Unit?> {
        val now = SystemClock.elapsedRealtime()
        // 30 秒内不重复刷新，除非强制刷新
        if (!forceRefresh && now - lastRefreshTime < 30000L) return ResultFactory.dataSuccess(null)
        // Needs the id already held in userInfoFlow; a missing info and a missing id both return
        // code -1.
        val oldInfo = userInfoFlow.value ?: return ResultFactory.dataFail(-1, "用户信息不存在")
        val id = oldInfo.id ?: return ResultFactory.dataFail(-1, "用户信息不存在")
        val task = ParseObject.createWithoutData(ParseUserInfo::class.java, id).fetchInBackground<ParseUserInfo>()
        val result = ParseQueries.toResult(ParseQueries.awaitTask(task))
        if (!result.success) return ResultFactory.handleDataFail(result)
        val latest = result.data
        if (latest != null) {
            // Pinned to the local datastore under PIN_USER_INFO before the new model is published.
            latest.pin("PIN_USER_INFO")
            userInfoStore.update { latest.asModel }
        }
        val getDataResult = fetchUserData(result.data!!.objectId)
        if (!getDataResult.success) return ResultFactory.handleDataFail(getDataResult)
        userDataStore.update { getDataResult.data!! }
        // Both values are set only after both fetches succeed, so any failure keeps a forced
        // refresh pending and the next call retries it.
        lastRefreshTime = now
        forceRefresh = false
        return ResultFactory.dataSuccess(Unit)
    }

    /**
     * Uploads the bytes as a PNG ParseFile named after userId. On success, the avatar is saved
     * with saveEventually without awaiting it, and the flow takes the new file at once. A failed
     * upload returns its result and changes nothing.
     */
    suspend fun uploadAvatar(data: ByteArray, context: Context): ApiResult<Void> {
        val oldInfo = userInfoStore.value ?: return ResultFactory.dataFail(-1, "用户信息不存在")
        val f = ParseFile("avatar-${oldInfo.userId}.png", data)
        val task = f.saveInBackground()
        val result = ParseQueries.toResult(ParseQueries.awaitTask(task))
        if (result.success) {
            ParseObject.createWithoutData<ParseUserInfo>(ParseUserInfo::class.java, oldInfo.id).apply {
                this.avatar = f
            }.let{
                it.saveEventually().observeTask()
                // 清除旧头像的内存缓存
                Coil.imageLoader(context).memoryCache?.remove(MemoryCache.Key(f.url))
                userInfoStore.update { it?.copy(avatar = f) }
            }
        }
        return result
    }

    /**
     * Does nothing while no UserInfo is loaded. Otherwise it queues the new nickname with
     * saveEventually and copies it into the flow straight away, without waiting for the server.
     */
    fun updateNickName(nickName: String) {
        val oldInfo = userInfoStore.value
        if (oldInfo != null) {
            ParseObject.createWithoutData<ParseUserInfo>(ParseUserInfo::class.java, oldInfo.id).apply {
                this.nickName = nickName
            }.let{
                it.saveEventually().observeTask()
                userInfoStore.update { it?.copy(nickName = nickName) }
            }
        }
    }

    companion object {
        /**
         * Lives on the companion, so one flag serves every instance. It is set true on each user
         * change and reset only after a refresh fully succeeds.
         */
        var forceRefresh = false
    }
}
