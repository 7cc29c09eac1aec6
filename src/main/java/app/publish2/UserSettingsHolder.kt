package app.publish2

import com.parse.ParseObject
import com.parse.ParseUser
import com.evdanix.app.zalnebex.data.parse.asUserSettings
import kotlinx.coroutines.flow.collectLatest
import com.evdanix.app.zalnebex.data.model.UserSettings
import com.evdanix.app.zalnebex.data.parse.ParseUserSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 用户设置存储器
 */
class UserSettingsHolder(
    private val userRepo: UserRepository
) {
    /**
     * Starts from default UserSettings so collectors always get a value.
     */
    private val settingsState = MutableStateFlow(UserSettings())
    /** Writable: the settings screen changes a field here first, then queues the remote save. */
    val settingsFlow: MutableStateFlow<UserSettings> = settingsState
    val userSettings: StateFlow<UserSettings> get() = settingsFlow


    init {
        CoroutineScope(Dispatchers.Default).launch {
            // Each user's settings row (from the server, else its pin); signed out, the defaults.
            userRepo.userFlow.collectLatest { user ->
                val row = user?.let { UserDataQuery(ParseObject.createWithoutData(ParseUser::class.java, it.id), 1).invoke() }
                    as ParseUserSettings?
                settingsObjectId = row?.objectId
                settingsState.value = row?.asUserSettings ?: UserSettings()
            }
        }
    }

    /**
     * Stays null until assigned; getParseSettings returns null until then.
     */
    var settingsObjectId: String? = null
    fun getParseSettings(): ParseUserSettings? {
        return settingsObjectId?.let {
            // Builds a Parse reference from the objectId alone, without fetching its fields.
            ParseObject.createWithoutData(
                ParseUserSettings::class.java,
                it
            )
        }
    }

}
