package app.publish2

import com.parse.ParseObject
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
            // Each user's settings row: loaded, or made from the defaults when the user has none (CoroutineTask kind 3).
            userRepo.userFlow.collectLatest(app.publish.CoroutineTask(null, null, this@UserSettingsHolder, null, 3))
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
