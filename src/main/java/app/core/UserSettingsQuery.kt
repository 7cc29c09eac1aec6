package app.core

import com.evdanix.app.zalnebex.data.parse.ParseUserSettings
import com.parse.ParseQuery
import com.parse.ParseUser
import kotlin.coroutines.Continuation

/**
 * Reads the stored settings of [user] from the server (blocking: run it through
 * AsyncUtils.runSuspend). The value is the ParseUserSettings, or null when the user has none yet.
 * [kind] names the caller; every kind reads the same way.
 */
class UserSettingsQuery(
    private val user: ParseUser,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        ParseQuery(ParseUserSettings::class.java).whereEqualTo("user", user).setLimit(1).find().firstOrNull()
}
