/*
 * Keeps the signed-in user's local playback and display settings as StateFlows and mirrors them
 * into one ParseLocalSettings object pinned in the Parse local datastore under
 * "pn_local_settings". The constructor combines the user and folder flows and calls load on each
 * change through collectLatest, so a newer emission cancels a load still in progress. On sign-out,
 * load resets every flow to its default. When signed in, it fills the flows from the pinned
 * object, or creates and pins one from the current values. Most setters update their flow and then
 * re-pin settings; updateControllerLocal changes memory only, and pinControllerLocal and
 * pinItemsLocal persist on demand.
 */
package app.publish2

import app.metadata.AnnotatedTypeInfo
import app.util.LogWriter
import app.util.ParseQueries
import app.util.SharedPrefsGetBoolean
import app.util.SharedPrefsPutBoolean
import com.evdanix.app.zalnebex.data.model.Clock
import com.evdanix.app.zalnebex.data.model.ControllerItemsLocal
import com.evdanix.app.zalnebex.data.model.ControllerLocal
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.parse.ParseLocalSettings
import com.evdanix.app.zalnebex.data.parse.asController
import com.evdanix.app.zalnebex.data.parse.asControllerItem
import com.evdanix.app.zalnebex.data.parse.from
import com.parse.ParseACL
import com.parse.ParseQuery
import com.parse.ParseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LocalSettingsStore(userRepo: UserRepository, folderRepo: FolderRepository) {
    /**
     * Each private MutableStateFlow is exposed read-only through the matching StateFlow. The
     * defaults here are the same values load restores on sign-out.
     */
    val _controllerFlow: MutableStateFlow<ControllerLocal> = MutableStateFlow(ControllerLocal())
    val controllerState: StateFlow<ControllerLocal> = _controllerFlow.asStateFlow()
    val _itemsFlow: MutableStateFlow<ControllerItemsLocal> = MutableStateFlow(ControllerItemsLocal())
    val itemsState: StateFlow<ControllerItemsLocal> = _itemsFlow.asStateFlow()
    val _selectedFolderFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val selectedFolderState: StateFlow<String?> = _selectedFolderFlow.asStateFlow()
    val _folderIdFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val folderIdState: StateFlow<String?> = _folderIdFlow.asStateFlow()
    val _hideCardFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val hideCardState: StateFlow<Boolean> = _hideCardFlow.asStateFlow()
    val _clockCountsFlow: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap())
    val clockCountsState: StateFlow<Map<String, Int>> = _clockCountsFlow.asStateFlow()
    val _pageIndexFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    val pageIndexState: StateFlow<Int> = _pageIndexFlow.asStateFlow()
    val _speedFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    val speedState: StateFlow<Int> = _speedFlow.asStateFlow()
    /**
     * Delegated with key "local_hide_card" and default false. It is separate from _hideCardFlow,
     * which load fills from the pinned object or resets to true.
     */
    var hideCard: Boolean by AnnotatedTypeInfo("local_hide_card", false, SharedPrefsGetBoolean, SharedPrefsPutBoolean)
    /**
     * Holds the pinned object. It is null while signed out and before the first load finishes, and
     * then setters change memory only.
     */
    var settings: ParseLocalSettings? = null

    init {
        // The folders while a user is signed in, null when signed out.
        val userFolders = combine(userRepo.userFlow, folderRepo.folders) { user, folders -> folders.takeIf { user != null } }
        CoroutineScope(Dispatchers.Default).launch { userFolders.collectLatest { load(it) } }
    }

    /**
     * Signed out, every setting goes back to its default. Signed in, the user's pinned settings are
     * read (created from the current values on first use), and the default folder is selected when
     * none is.
     */
    private suspend fun load(folders: List<Folder>?) {
        // The sign-in check reads ParseUser.getCurrentUser() rather than the user from the
        // combined flow. The folder list is only used to pick a default folder at the end.
        val user = ParseUser.getCurrentUser()
        if (user == null) {
            settings = null
            _controllerFlow.update { ControllerLocal() }
            _itemsFlow.update { ControllerItemsLocal() }
            _selectedFolderFlow.update { null }
            _folderIdFlow.update { null }
            _hideCardFlow.update { true }
            _clockCountsFlow.update { emptyMap() }
            _speedFlow.update { 0 }
            _pageIndexFlow.update { 0 }
            return
        }
        // Looks only in the local datastore for this user's pinned settings, and waits at most
        // 10000 ms.
        val task = ParseQuery(ParseLocalSettings::class.java).whereEqualTo("user", user).fromLocalDatastore().firstInBackground
        // A faulted task (no pinned row) reads as null.
        val result = ParseQueries.awaitTask(task, 10000L).result
        if (result != null) {
            // Stored fields map onto the flows as follows: scriptId to the selected folder,
            // recommendOpen to the hide-card flag, performance to speed and logLevel to the page
            // index. LogWriter's speed and logLevel are set to the same values.
            _controllerFlow.update { result.asController }
            _itemsFlow.update { result.asControllerItem }
            _selectedFolderFlow.update { result.scriptId }
            _folderIdFlow.update { result.folderId }
            _hideCardFlow.update { result.recommendOpen }
            _clockCountsFlow.update { result.clockLocal?.toMap() ?: emptyMap() }
            _speedFlow.update { result.performance }
            _pageIndexFlow.update { result.logLevel }
            LogWriter.speed = result.performance
            LogWriter.logLevel = result.logLevel
        }
        // When no pinned row exists, a new object owned by this user through its ACL and user
        // field is built from whatever the flows currently hold, then pinned.
        settings = result ?: ParseLocalSettings().also {
            it.acl = ParseACL(user)
            it.user = user
            it.from(_controllerFlow.value, _itemsFlow.value, _selectedFolderFlow.value, _folderIdFlow.value,
                _hideCardFlow.value, _clockCountsFlow.value, _speedFlow.value, _pageIndexFlow.value).pin("pn_local_settings")
        }
        // A default folder is picked only when no folderId was loaded and a folder list is
        // present, and setFolderId also pins it. Example: with folders [A, B(default)] and no
        // stored folderId, B is selected.
        if (_folderIdFlow.value == null) folders?.firstOrNull { it.isDefault }?.let { setFolderId(it.id) }
    }

    fun setSpeed(value: Int) {
        _speedFlow.update { value }
        LogWriter.speed = value
        val current = settings
        if (current != null) {
            // from returns the object to pin, or null, in which case nothing is written.
            val parseObject = current.from(performance = value)
            if (parseObject != null) {
                parseObject.pin("pn_local_settings")
            }
        }
    }

    fun updateControllerLocal(playIndex: Int, selectedId: Int) {
        // Changes memory only. Call pinControllerLocal to persist the new playIndex and
        // selectedId.
        _controllerFlow.update { it.copy(playIndex, selectedId) }
    }

    fun setFolderId(folderId: String) {
        _folderIdFlow.update { folderId }
        val current = settings
        if (current != null) {
            val parseObject = current.from(folderId = _folderIdFlow.value)
            if (parseObject != null) {
                parseObject.pin("pn_local_settings")
            }
        }
    }

    fun setSelectedFolder(value: String?) {
        _selectedFolderFlow.update { value }
        val current = settings
        if (current != null) {
            val parseObject = current.from(scriptId = _selectedFolderFlow.value)
            if (parseObject != null) {
                parseObject.pin("pn_local_settings")
            }
        }
    }

    fun incrementClockCount(id: String) {
        // Works on a copy so the map already emitted is not mutated. Only existing ids are
        // incremented: {a=2} becomes {a=3} for "a", while an unknown id changes nothing and pins
        // nothing.
        val counts = clockCountsState.value.toMutableMap()
        val count = counts[id]
        if (count != null) {
            counts[id] = count + 1
            _clockCountsFlow.update { counts }
            val current = settings
            if (current != null) {
                val parseObject = current.from(clockLocalMap = _clockCountsFlow.value)
                if (parseObject != null) {
                    parseObject.pin("pn_local_settings")
                }
            }
        }
    }

    fun removeClock(clock: Clock) {
        val counts = clockCountsState.value.toMutableMap()
        // Pins only when the clock id was actually present.
        if (counts.remove(clock.id) != null) {
            _clockCountsFlow.update { counts }
            val current = settings
            if (current != null) {
                val parseObject = current.from(clockLocalMap = _clockCountsFlow.value)
                if (parseObject != null) {
                    parseObject.pin("pn_local_settings")
                }
            }
        }
    }

    fun pinControllerLocal() {
        val current = settings
        if (current != null) {
            val parseObject = current.from(controller = _controllerFlow.value)
            if (parseObject != null) {
                parseObject.pin("pn_local_settings")
            }
        }
    }

    /**
     * Persists whatever _itemsFlow currently holds, whether it was set by load or updated directly
     * through the public flow.
     */
    fun pinItemsLocal() {
        val current = settings
        if (current != null) {
            val parseObject = current.from(controllerItem = _itemsFlow.value)
            if (parseObject != null) {
                parseObject.pin("pn_local_settings")
            }
        }
    }
}
