/*
 * Keeps the app's UI state in six typed MutableStateFlow groups (permission, script, service UI,
 * record, editor, mark) plus one untyped nullable flow, and exposes read-only StateFlow views of
 * them. Every setter replaces the group's value with a copy, so collectors always see whole new
 * objects. Several setters touch two groups at once, and setRecording reads the script group, so
 * calling setScriptRunning first changes what it records.
 */
package app.publish2

import androidx.compose.ui.unit.IntRect
import app.editor.FlowNode
import com.evdanix.app.zalnebex.data.model.EditorStatus
import com.evdanix.app.zalnebex.data.model.MarkStatus
import com.evdanix.app.zalnebex.data.model.PermissionStatus
import com.evdanix.app.zalnebex.data.model.RecordStatus
import com.evdanix.app.zalnebex.data.model.ScriptStatus
import com.evdanix.app.zalnebex.data.model.ServiceUIStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AppStateHolder(userRepo: UserRepository) {
    /**
     * Public and mutable, unlike most groups, so any holder of this instance can write it
     * directly; permissionStatus returns this same flow.
     */
    val permissionState = MutableStateFlow(PermissionStatus())
    val permissionFlow = permissionState.asStateFlow()

    private val _scriptState = MutableStateFlow(ScriptStatus())
    val scriptFlow = _scriptState.asStateFlow()

    private val _serviceUiState = MutableStateFlow(ServiceUIStatus())
    val serviceUiFlow = _serviceUiState.asStateFlow()
    /** The service UI state itself, for the overlay host to write the screen size (AdHelper.updateScreenSize). */
    val mStateData: MutableStateFlow<ServiceUIStatus> get() = _serviceUiState

    private val _recordState = MutableStateFlow(RecordStatus())
    val recordFlow = _recordState.asStateFlow()

    private val _editorState = MutableStateFlow(EditorStatus())
    val editorFlow = _editorState.asStateFlow()

    /**
     * No setter here writes it and resetAndSetPermission leaves it alone, so it keeps whatever
     * value callers store.
     */
    val nullableState = MutableStateFlow<Any?>(null)
    val nullableFlow = nullableState.asStateFlow()

    private val _markState = MutableStateFlow(MarkStatus())
    val markFlow = _markState.asStateFlow()

    /**
     * The collector body is empty, so each user the repository emits is received and ignored on
     * Dispatchers.Default.
     */
    init { CoroutineScope(Dispatchers.Default).launch { userRepo.currentUser.collectLatest { } } }

    /**
     * Only isAccessibilityEnabled changes on the permission state; the other state groups return to
     * their defaults, while the UI flag keeps its value.
     */
    fun resetAndSetPermission(granted: Boolean) {
        permissionState.update { it.copy(isAccessibilityEnabled = granted) }
        _scriptState.update { ScriptStatus() }
        _serviceUiState.update { ServiceUIStatus() }
        _recordState.update { RecordStatus() }
        _editorState.update { EditorStatus() }
        _markState.update { MarkStatus() }
    }

    fun setServiceUiVisible(visible: Boolean) { _serviceUiState.update { it.copy(isControllerOpen = visible) } }
    fun setServiceUiOverlay(overlay: Boolean) {
        // The editor is hidden before isEditorOpen changes, so collectors of editorFlow see
        // isVisible false first.
        _editorState.update { it.copy(isVisible = false) }; _serviceUiState.update { it.copy(isEditorOpen = overlay) }
    }
    fun setEditorBounds(rect: IntRect) { _editorState.update { it.copy(floatRect = rect) } }
    /**
     * Writes isMinimize on the editor group, not the service UI group.
     */
    fun setServiceUiMinimized(minimized: Boolean) { _editorState.update { it.copy(isMinimize = minimized) } }
    fun setMarkedNode(node: FlowNode?) {
        // Flags the nodes directly, outside the flow update. The previous node is cleared before
        // the new one is set, so passing the node already marked leaves it running; passing null
        // only clears.
        _markState.value.node?.isRunning = false; node?.isRunning = true
        _markState.update { it.copy(node = node, isDrag = false) }
    }
    fun setEditorVisible(visible: Boolean) { _editorState.update { it.copy(isVisible = visible) } }
    fun setRecording(active: Boolean, paused: Boolean) {
        // Recording can only become active while no script is running.
        val effectively = active && !_scriptState.value.isScriptRunning
        // Example: active true while a script runs gives false, so recordMoreOpen, isRecording and
        // isRecordOpen are all false; generateScript still takes paused either way.
        _recordState.update { it.copy(recordMoreOpen = effectively, isRecording = effectively, generateScript = paused) }
        _serviceUiState.update { it.copy(isRecordOpen = effectively) }
    }
    /** Names other callers use for the flows above. */
    val permissionStatus: MutableStateFlow<PermissionStatus> get() = permissionState
    /**
     * uiStatus and status are read-only views, while uiStatusFlow, mutableStatus and mStateData
     * return the same mutable flow, so a write through any of them appears in serviceUiFlow.
     */
    val uiStatus: StateFlow<ServiceUIStatus> get() = serviceUiFlow
    val status: StateFlow<ServiceUIStatus> get() = serviceUiFlow
    val uiStatusFlow: MutableStateFlow<ServiceUIStatus> get() = _serviceUiState
    val mutableStatus: MutableStateFlow<ServiceUIStatus> get() = _serviceUiState
    val recordStatus: StateFlow<RecordStatus> get() = recordFlow
    val markState: MutableStateFlow<MarkStatus> get() = _markState

    /** Pauses or resumes the running script (ServiceWaiter pauses it while the active window is awaited). */
    fun setSuspended(paused: Boolean) { _scriptState.update { it.copy(isScriptPaused = paused) } }
    /**
     * Leaves the record group untouched, so a recording already active stays active when a script
     * starts.
     */
    fun setScriptRunning(running: Boolean) { _scriptState.update { it.copy(isScriptRunning = running) } }
    fun setEditorActive(active: Boolean) {
        _editorState.update { it.copy(isVisible = active) }
        // Activating or deactivating the editor always clears isScriptRunning and isScriptPaused.
        _scriptState.update { it.copy(isScriptPaused = false, isScriptRunning = false) }
    }
}
