/*
 * Keeps the signed-in user as a state flow and wraps Parse user operations as suspend calls that
 * return RepoResult. These operations cover password and third-party login, linking and unlinking
 * platforms, cloud functions for codes, tokens, password reset and deregistration, and logout.
 * Each call awaits a Parse task through awaitTaskTimeout and converts it; on success it pushes the
 * new user model into _userState, which only this class writes. Construction starts background
 * coroutines that refresh the user, watch busyState to log out, and report each signed-in user id.
 * logOut sets the flow to null, and deregister calls it after the server accepts.
 */
package app.publish2

import android.content.Context
import app.ads.AdCoroutine
import app.util.ParseInitializer
import app.util.ParseQueries.awaitTaskTimeout
import app.util.ParseQueries.taskToResult
import app.util.ParseQueries.taskToResultChecked
import com.parse.Parse
import com.parse.ParseCloud
import com.parse.ParseObject
import com.parse.ParseUser
import com.umeng.analytics.MobclickAgent
import com.evdanix.app.zalnebex.data.model.User
import com.evdanix.app.zalnebex.data.parse.asModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.ResultFactory

/** Callers' other name for this class; Java callers use AccountRepository. */
typealias UserRepository = AccountRepository

class AccountRepository {

    /**
     * Seeded synchronously from the cached Parse session, so collectors see a user (or null)
     * before the first refresh finishes.
     */
    private val _userState = MutableStateFlow(ParseUser.getCurrentUser()?.asModel)

    /**
     * userFlow, currentUser and user all return this same read-only view; as with any StateFlow, a
     * new value equal to the current one is not re-emitted.
     */
    val userFlow = _userState.asStateFlow()
    val currentUser get() = userFlow
    val user get() = userFlow

    init {
        // These coroutines run side by side, so the first refresh and the auto-refresh loop
        // have no fixed order.
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch { autoRefresh() }
        scope.launch { refresh() }
        // Each signed-in user reports this device (AdCoroutine kind 1: updateDevice).
        scope.launch { userFlow.mapNotNull { it?.id }.collectLatest { AdCoroutine(1)(it) } }
    }

    /** A request that met an invalid session sets busyState (TaskUtils.observeTask); the session then ends here. */
    private suspend fun autoRefresh() { busyState.collectLatest { invalid -> if (invalid && userFlow.value != null) logOut() } }

    /** Refetches the session's user from the server and publishes it. */
    suspend fun refresh(): RepoResult<Any?> {
        // With no cached session there is nothing to fetch: success(null) is returned and the flow
        // is left unchanged.
        val user = ParseUser.getCurrentUser() ?: return ResultFactory.success(null)
        // fetchInBackground updates this same ParseUser instance, so mapping user again after
        // success reflects the server copy; on failure the flow keeps the old model.
        return awaitTaskTimeout(user.fetchInBackground<ParseUser>()).taskToResultChecked()
            .also { if (it.success) _userState.update { user.asModel } }
    }

    /**
     * The cloud result is returned as is; none of the cloud-function calls in this class touch
     * _userState.
     */
    suspend fun sendVerifyCode(phone: String): RepoResult<Any?> {
        val resultTask = ParseCloud.callFunctionInBackground<Any?>(
            "SendVerifyCode", mapOf(
                "phone" to phone
            )
        )

        return awaitTaskTimeout(resultTask).taskToResultChecked()
    }

    suspend fun requestWechatAccessToken(code: String): RepoResult<Any?> {
        val resultTask = ParseCloud.callFunctionInBackground<Any?>(
            "GetWechatAccessToken", mapOf(
                "code" to code
            )
        )
        return awaitTaskTimeout(resultTask).taskToResultChecked()
    }

    suspend fun requestZhifubaoAccessToken(code: String): RepoResult<Any?> {
        val resultTask = ParseCloud.callFunctionInBackground<Any?>(
            "GetZhifubaoAccessToken", mapOf(
                "code" to code
            )
        )
        return awaitTaskTimeout(resultTask).taskToResultChecked()
    }

    /**
     * No parameters are needed, but an empty map must still be passed to the cloud call.
     */
    suspend fun requestZhifubaoAuthInfo(): RepoResult<Any?> {
        val resultTask = ParseCloud.callFunctionInBackground<Any?>(
            "GetZhifubaoAuthInfo", emptyMap<String, Any?>()
        )
        return awaitTaskTimeout(resultTask).taskToResultChecked()
    }

    /**
     * On success the locally updated user is republished. On failure a fetch is started but not
     * awaited, so the local object resyncs with the server without delaying the caller, and that
     * fetch does not update the flow.
     */
    suspend fun linkQq(id: String, accessToken: String): RepoResult<Any?> {
        val user = ParseUser.getCurrentUser()
        val resultTask = user.linkWithInBackground(
            "qq", mapOf(
                "id" to id,
                "access_token" to accessToken
            )
        )
        // run returns this in both branches, so callers always get the link outcome, never the
        // fetch outcome.
        return awaitTaskTimeout(resultTask).taskToResultChecked().run {
            if (success) {
                _userState.update { user.asModel }
            } else {
                user.fetchInBackground<ParseUser>()
            }
            this
        }
    }

    /**
     * Same flow as linkQq, but under the "telephone" auth type, with the verify code as proof
     * instead of an access token.
     */
    suspend fun linkTelephone(id: String, verifyCode: String): RepoResult<Any?> {
        val user = ParseUser.getCurrentUser()
        val resultTask = user.linkWithInBackground(
            "telephone", mapOf(
                "id" to id,
                "code" to verifyCode
            )
        )
        return awaitTaskTimeout(resultTask).taskToResultChecked().run {
            if (success) {
                _userState.update { user.asModel }
            } else {
                user.fetchInBackground<ParseUser>()
            }
            this
        }
    }

    /**
     * Same as linkQq, written with if/else instead of run, under the "wechat" auth type.
     */
    suspend fun linkWechat(id: String, accessToken: String): RepoResult<Any?> {
        val user = ParseUser.getCurrentUser()
        val resultTask = user.linkWithInBackground(
            "wechat", mapOf(
                "id" to id,
                "access_token" to accessToken
            )
        )
        val result = awaitTaskTimeout(resultTask).taskToResultChecked()
        return if (result.success) {
            _userState.update { user.asModel }
            result
        } else {
            user.fetchInBackground<ParseUser>()
            result
        }
    }

    /**
     * On success result.data is the logged-in ParseUser; a failure is rewrapped by
     * ResultFactory.failure so the return type becomes RepoResult<User?>.
     */
    suspend fun logIn(username: String, password: String): RepoResult<User?> {
        val result = awaitTaskTimeout(ParseUser.logInInBackground(username, password))
            .taskToResultChecked()
        if (!result.success) return ResultFactory.failure(result)
        val user = result.data?.asModel
        // Publishing a user with an id wakes the collector started in init; collectLatest cancels
        // a still-running report for the previous id.
        _userState.update { user }
        return ResultFactory.success(user)
    }

    /**
     * logInWithInBackground logs in the user bound to this auth data, creating one if none exists;
     * the publish steps match logIn.
     */
    suspend fun logInWithQq(id: String, accessToken: String): RepoResult<User?> {
        val result = awaitTaskTimeout(
            ParseUser.logInWithInBackground(
                "qq", mapOf(
                    "id" to id,
                    "access_token" to accessToken
                )
            )
        ).taskToResultChecked()
        if (!result.success) return ResultFactory.failure(result)
        val user = result.data?.asModel
        _userState.update { user }
        return ResultFactory.success(user)
    }

    suspend fun logInWithWechat(id: String, accessToken: String): RepoResult<User?> {
        val result = awaitTaskTimeout(
            ParseUser.logInWithInBackground(
                "wechat", mapOf(
                    "id" to id,
                    "access_token" to accessToken
                )
            )
        ).taskToResultChecked()
        if (!result.success) return ResultFactory.failure(result)
        val user = result.data?.asModel
        _userState.update { user }
        return ResultFactory.success(user)
    }

    suspend fun logInWithTelephone(id: String, verifyCode: String): RepoResult<User?> {
        val result = awaitTaskTimeout(
            ParseUser.logInWithInBackground(
                "telephone", mapOf(
                    "id" to id,
                    "code" to verifyCode
                )
            )
        ).taskToResultChecked()
        if (!result.success) return ResultFactory.failure(result)
        val user = result.data?.asModel
        _userState.update { user }
        return ResultFactory.success(user)
    }

    /**
     * The server logout task starts first, then local teardown runs and the flow is cleared, and
     * only then is the task awaited. Because of this order the UI sees null even if the server
     * call fails or times out.
     */
    suspend fun logOut(): RepoResult<Any?> {
        val resultTask = ParseUser.logOutInBackground()
        MobclickAgent.onProfileSignOff()
        try {
            // Re-initialize Parse so that no cached session survives the logout
            val context: Context = Parse.getApplicationContext()
            Parse::class.java.getDeclaredMethod("destroy").apply { isAccessible = true }.invoke(null) // public in Parse SDK 4.x, package-private in 1.17
            ParseInitializer.initParse(context)
            ParseObject.unpinAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // autoRefresh checks userFlow.value != null, so after this line a repeated invalid-session
        // signal does not call logOut again.
        _userState.update { null }
        val task = awaitTaskTimeout(resultTask)
        return taskToResult(false, task)
    }

    suspend fun resetPassword(phone: String, password: String, verifyCode: String): RepoResult<Any?> {
        val resultTask =
            ParseCloud.callFunctionInBackground<Any?>(
                "ResetPassword", mapOf(
                    "phone" to phone,
                    "password" to password,
                    "code" to verifyCode
                )
            )
        return awaitTaskTimeout(resultTask).taskToResultChecked()
    }

    /**
     * The local logout happens only after the server confirms. The caller gets the Deregister
     * result, and the result of logOut is ignored.
     */
    suspend fun deregister(): RepoResult<Any?> {
        val resultTask =
            ParseCloud.callFunctionInBackground<Any?>(
                "Deregister", emptyMap<String, Any?>()
            )
        val result = awaitTaskTimeout(resultTask).taskToResultChecked()
        if (!result.success) return ResultFactory.failure(result)
        logOut()
        return result
    }

    /**
     * platform is an auth type string such as "qq", "telephone" or "wechat". Unlike the link
     * methods, a failure here starts no refetch and leaves the flow as it was.
     */
    suspend fun unlinkPlatform(platform: String): RepoResult<Any?> {
        val parseUser = ParseUser.getCurrentUser()
        return awaitTaskTimeout(parseUser.unlinkFromInBackground(platform)).taskToResultChecked()
            .also { result ->
                if (result.success) _userState.update { parseUser.asModel }
            }
    }
}
