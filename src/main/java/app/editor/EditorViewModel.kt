/*
 * Holds the editing session for the selected script: the open component, its node tree, its local
 * variants and images, and the canvas zoom and pan. currentScript follows the repository's script
 * list and the selected folder id, and collecting it loads the script. After that,
 * editingComponentFlow drives everything else: each new value refills variants and images and
 * rebuilds the node tree through openNode. Edits set needsSave through autoSave, and save writes
 * the open component's encoded tree, variants and images to the component repository and the local
 * lists, then saves the script's components unless the open component is a favorite. Validation
 * and refresh both build a VariantContext from local variants plus script args and pass it, with
 * the scripts, the components and the screen size, to the node.
 */
package app.editor

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evdanix.app.zalnebex.core.node.NodeConfig
import com.evdanix.app.zalnebex.core.node.NodeDefine
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Script

import app.overlay.FloatingWindow as ComposableHolder

import app.publish2.AppStateHolder
import app.publish2.ComponentRepository
import app.publish2.DialogController
import app.publish2.ScriptRepository
import app.publish2.UserInfoRepository
import app.publish2.UserSettingsHolder

import motion.DragState as DensityHelper

import app.expression.eval.VariantConfig as Variant
import app.expression.eval.VariantRegistry as VariantContext

import app.editor.edit.ChooseNode


import app.editor.edit.EditScriptArgs as ComponentSaveDialog
import app.editor.edit.ComponentsDialog
import app.editor.edit.EditComponentDialog
import app.editor.edit.NodeEditDialog
import app.editor.edit.NodeIssuesDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import app.syveria.ScriptSyncer
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@OptIn(ExperimentalCoroutinesApi::class)
class ScriptEditorViewModel(val holder: ComposableHolder) : ViewModel() {
    val appState: AppStateHolder = holder.service.statusRepo
    val scriptRepo: ScriptRepository = holder.service.scriptRepo
    val userInfoRepo: UserInfoRepository = holder.service.gestureRepo
    val userSettings: UserSettingsHolder = holder.service.settingsRepo
    val componentRepo: ComponentRepository = holder.service.keyRepo
    val dialogs: DialogController = holder.service.dialogRepo
    /**
     * Uses SharingStarted.Eagerly with the current serviceUiFlow size as its seed, so the value is
     * usable from construction, before any new emission arrives.
     */
    val screenSize: StateFlow<IntSize> = appState.serviceUiFlow
        .mapLatest { it.size }
        .stateIn(viewModelScope, SharingStarted.Eagerly, appState.serviceUiFlow.value.size)
    val densityHelper = DensityHelper()
    /**
     * Recomputed whenever the script list or the selected id changes; it is null when no script in
     * the list has that id, and it starts as null.
     */
    val currentScript: StateFlow<Script?> = combine(scriptRepo.scriptListFlow, holder.service.localSettingsRepo.selectedFolderState) { list, id -> list.find { it.id == id } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * The script's main component. isEditingMain compares ids against it, and save replaces it
     * when the main component is the one being edited.
     */
    val mainComponentState: MutableState<Component?> = mutableStateOf(null)
    /**
     * The script's other components. getComponent searches this list first, and save replaces
     * entries in it by id.
     */
    val components: SnapshotStateList<Component> = mutableStateListOf()
    val editingComponentFlow = MutableStateFlow<Component?>(null)
    /**
     * Refers to the same MutableStateFlow, not a read-only view, so a write through either name
     * reaches the collectors started in init.
     */
    val editingComponent = editingComponentFlow
    val variants: SnapshotStateList<Variant> = mutableStateListOf()
    val images: SnapshotStateList<String> = mutableStateListOf()
    /**
     * Root of the tree shown on the canvas; currentNode, refreshCurrentNode and save all read it.
     */
    val currentNodeState: MutableState<NodeState?> = mutableStateOf(null)
    val containerNode: MutableState<NodeState?> = mutableStateOf(null)
    val pendingNode: MutableState<NodeState?> = mutableStateOf(null)
    val loading: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Time in milliseconds of the last save; autoSave measures its five-minute window from this
     * value.
     */
    var lastRunTime = 0L
    /**
     * Set by autoSave and cleared by save. While it is false, save does nothing.
     */
    var needsSave = false

    init {
        // The selected script is loaded and its main component opened (EditorLoadCoroutine mode 0).
        viewModelScope.launch { currentScript.collectLatest(ScriptSyncer(Ref.ObjectRef(), this@ScriptEditorViewModel, null, 2)) }
        // Clears the lists before refilling them, so they mirror only the newly opened component;
        // a null component leaves them empty.
        viewModelScope.launch {
            editingComponent.collect { component ->
                variants.clear()
                images.clear()
                if (component != null) {
                    variants.addAll(component.variants)
                    images.addAll(component.images)
                }
            }
        }
        viewModelScope.launch {
            editingComponent.collect { component ->
                val config = component?.let { NodeConfig.decode(it.node) }
                openNode(config?.let { NodeState(it, ::getComponent) }, false)
            }
        }
        viewModelScope.launch {
            // References are checked against screenSize, so a size change re-runs the reference
            // update on the current tree.
            screenSize.collect { refreshCurrentNode(false, false) }
        }
        viewModelScope.launch(Dispatchers.Main) {
            // A change to the favorites list can change which component names resolve, so the
            // references are updated again, on the main dispatcher.
            componentRepo.favComponentsView.collect { refreshCurrentNode(false, false) }
        }
    }

    fun showConfirmDialog(
        title: String,
        content: String,
        confirmText: String = "\u786e\u5b9a",
        cancelText: String? = "\u53d6\u6d88",
        dismissible: Boolean = false,
        onResult: (Boolean) -> Unit,
    ) {
        dialogs.showDialog(title, content, confirmText, cancelText, dismissible, false, true, dismissible, onResult)
    }

    fun showMessage(title: String, content: String) {
        dialogs.showDialog(title, content, "\u786e\u5b9a", null, onResult = { })
    }

    /**
     * Runs the check pass; refreshCurrentNode runs the matching update pass on the current node.
     * Because the context is lazy, it is built at most once and only when needed; with
     * checkVariants and checkReferences both false, it is never built. The local-variant check
     * sees only the local variants and an empty argument map.
     */
    fun validateNode(
        node: NodeState,
        checkVariants: Boolean = true,
        checkReferences: Boolean = true,
        checkLocalVariants: Boolean = true,
        showIssues: Boolean = false,
    ) {
        val context = lazy { variantContext() }
        if (checkVariants) {
            node.checkVariants(context.value)
        }
        if (checkReferences) {
            node.checkReferences(context.value, scriptRepo.scripts.value, availableComponents(), screenSize.value)
        }
        if (checkLocalVariants) {
            node.checkLocalVariants(VariantContext(variants, emptyMap()))
        }
        if (showIssues) {
            showNodeIssues(node)
        }
    }

    fun showNodeLimitDialog() {
        showConfirmDialog(
            "\u91cd\u8981\u63d0\u793a",
            "\u5f53\u524d\u811a\u672c\u6216\u7ec4\u4ef6\u4e2d\u8282\u70b9\u6570\u5df2\u8fbe\u4e0a\u96501000\uff0c\u4e3a\u4fdd\u8bc1\u8fd0\u884c\u6027\u80fd\uff0c\u65e0\u6cd5\u6dfb\u52a0\u66f4\u591a\u8282\u70b9\u3002\u8bf7\u4f7f\u7528\u7ec4\u4ef6\u5bf9\u8282\u70b9\u8fdb\u884c\u5c01\u88c5\u3001\u590d\u7528\uff0c\u4ee5\u51cf\u5c11\u811a\u672c\u6216\u5355\u4e2a\u7ec4\u4ef6\u4e2d\u7684\u8282\u70b9\u6570\uff0c\u63d0\u5347\u8fd0\u884c\u6027\u80fd\u3002",
            "\u6211\u77e5\u9053\u4e86",
            null,
            onResult = { },
        )
    }

    // Saves pending changes, then switches editing back to the script's main component.
    fun backToMainComponent() {
        // Saving first matters because the update below makes the collectors reload variants,
        // images and the tree from the main component, which would discard unsaved edits. save
        // writes only if needsSave is set.
        save(currentScript.value)
        editingComponentFlow.update { mainComponent() }
    }

    fun refreshCurrentNode(refreshVariants: Boolean, refreshLocalVariants: Boolean) {
        val context = lazy { variantContext() }
        if (refreshVariants) {
            currentNode()?.updateVariants(context.value)
        }
        // Unlike the variant passes, the reference update always runs, whenever a current node
        // exists.
        currentNode()?.updateReferences(context.value, scriptRepo.scripts.value, availableComponents(), screenSize.value)
        if (refreshLocalVariants) {
            currentNode()?.updateLocalVariants(VariantContext(variants, emptyMap()))
        }
    }

    fun onNodeClick(node: NodeState?) {
        if (node != null) {
            val define: NodeDefine? = node.define
            // Only nodes that can have children toggle. A collapsed node always expands, while an
            // expanded one collapses only when it is active. A node whose define has
            // maxChildrenCount 0 never changes.
            if (define != null && define.maxChildrenCount > 0 && (node.isActive || !node.isExpanded)) {
                node.isExpanded = !node.isExpanded
            }
        }
        // A null node is also passed on, which clears the mark; the container changes only for a
        // non-null node.
        appState.setMarkedNode(node)
        if (node != null) {
            containerNode.value = node.container()
        }
    }

    fun pickComponent(filter: ((NodeDefine) -> Any?)?, onResult: (NodeConfig) -> Unit) {
        val library = componentRepo.library.value
        // The wrapped filter accepts a definition only when the caller's filter returns exactly
        // true, so null or any other value rejects it. A picked result reaches onResult only if it
        // is a NodeConfig.
        ChooseNode(dialogs, library, filter?.let { f -> { define: NodeDefine -> f(define) == true } }).show({ (it as? NodeConfig)?.let(onResult) }, true)
    }

    /**
     * With the main component open and fromMain set, shows the argument dialog: saving args
     * updates the script in the repository, and its other callbacks put the main component back
     * into mainComponentState and editingComponentFlow. Otherwise it opens EditComponentDialog on
     * the open component and calls onSaved only when the dialog returns something other than a
     * Boolean.
     */
    fun showSaveComponentDialog(onSaved: (Component) -> Unit, fromMain: Boolean) {
        val script = currentScript.value
        if (script != null) {
            val editingMain = isEditingMain()
            if (editingMain && fromMain) {
                val scripts = scriptRepo.scripts.value
                val imageList = images.toList()
                val editing = editingComponent.value
                if (editing != null) {
                    val favorites = componentRepo.favorites.value
                    val library = componentRepo.library.value
                    // An arg row's pen opens EditArg (SwitchAction kind 25) on this dialog.
                    lateinit var argsDialog: ComponentSaveDialog
                    argsDialog = ComponentSaveDialog(
                        dialogs,
                        script,
                        scripts,
                        imageList,
                        editing,
                        favorites,
                        library,
                        { _, args -> scriptRepo.updateScriptArgs(script.id, args) },
                        { arg -> settings.SwitchAction(25, argsDialog, arg)() },
                        { mainComponentState.value = editing },
                        { _, _ -> editingComponentFlow.value = editing },
                    )
                    argsDialog.show({ }, true)
                    return
                }
            } else {
                val variantList = variants.toList()
                val imageList = images.toList()
                val editing = editingComponentFlow.value
                if (editing != null) {
                    val isFav = editing.isFav
                    // A favorite is looked up among the repository favorites, any other component
                    // among the script's own list.
                    val source = if (isFav) componentRepo.favorites.value else components
                    val found = source.firstOrNull { it.id == editingComponentFlow.value?.id }
                    // The stored copy found by id is preferred, and the flow value is the fallback
                    // when no entry has that id.
                    val base = found ?: editingComponentFlow.value
                    if (base != null) {
                        val updated = base.copy(
                            variants = if (editingMain) emptyList() else variantList,
                            images = imageList,
                        )
                        EditComponentDialog(dialogs, componentRepo, updated, source, isFav, false)
                            .show({ saved -> if (saved !is Boolean) onSaved(saved as Component) }, true)
                    }
                    return
                }
            }
        }
    }

    // Local variants plus the script's arguments.
    fun variantContext(): VariantContext {
        val list = variants.toList()
        // A missing script or null args gives an empty map; otherwise each arg becomes one entry
        // through toVariantPair.
        val map = currentScript.value?.args?.associate { it.toVariantPair() } ?: emptyMap()
        return VariantContext(list, map)
    }

    fun getComponent(name: String): Component? {
        // Search order is local components, then favorites, then the library, and the first name
        // match wins. A local component therefore hides a favorite or library component with the
        // same name.
        return components.firstOrNull { it.name == name }
            ?: componentRepo.favorites.value.firstOrNull { it.name == name }
            ?: componentRepo.library.value.firstOrNull { it.name == name }
    }

    fun mainComponent(): Component? {
        return mainComponentState.value
    }

    fun availableComponents(): ArrayList<Component> {
        val editing = editingComponent.value
        // While a favorite is open, the script's own components are left out. Favorites and
        // library are always appended, with no removal of duplicates.
        val list: ArrayList<Component> = if (editing != null && editing.isFav) {
            ArrayList()
        } else {
            ArrayList(components)
        }
        list.addAll(componentRepo.favorites.value)
        list.addAll(componentRepo.library.value)
        return list
    }

    fun currentNode(): NodeState? {
        return currentNodeState.value
    }

    fun isEditingMain(): Boolean {
        // Compares ids only, so it is also true when nothing is open and there is no main
        // component, since null equals null.
        return editingComponentFlow.value?.id == mainComponent()?.id
    }

    fun showNodeIssues(node: NodeState) {
        // The dialog opens only if at least one of the three error lists is non-empty.
        if (node.variantErrors.isEmpty() && node.referenceErrors.isEmpty() && node.localErrors.isEmpty()) {
            return
        }
        NodeIssuesDialog(dialogs, this, node).show(null, true)
    }

    fun renameComponentReference(component: Component, oldName: String, newName: String) {
        val config = NodeConfig.decode(component.node)
        if (config != null) {
            // The rename goes through a NodeState built on this config; the config is then
            // re-encoded. The repository is written only if the text changed, so a component
            // without the old name causes no write.
            NodeState(config, ::getComponent).renameComponent(oldName, newName)
            val encoded = config.encode()
            if (encoded != component.node) {
                componentRepo.updateComponent(component.id, encoded, component.variants, component.images)
            }
        }
    }

    fun save(script: Script?) {
        if (needsSave && script != null) {
            // The flag is cleared and the time stamped before writing, so an autoSave within the
            // next five minutes only sets the flag again.
            needsSave = false
            lastRunTime = System.currentTimeMillis()
            val editing = editingComponentFlow.value
            if (editing != null) {
                // With no current node, the empty string is saved as the component's node.
                val node = currentNode()?.config?.encode() ?: ""
                val variantList = variants.toList()
                val imageList = images.toList()
                componentRepo.updateComponent(editing.id, node, variantList, imageList)
                val existing = components.firstOrNull { it.id == editing.id }
                // Starting from the list entry keeps any fields the stored copy holds beyond node,
                // variants and images.
                val updated = (existing ?: editing).copy(node = node, variants = variantList, images = imageList)
                if (!isEditingMain()) {
                    val index = components.indexOfFirst { it.id == editing.id }
                    // If the id is not in the list, the list is left unchanged while the
                    // repository still gets the update.
                    if (index >= 0) {
                        components[index] = updated
                    }
                } else {
                    mainComponentState.value = updated
                }
                // Favorites are written only through componentRepo above; the script's own
                // component set is saved only for a non-favorite.
                if (!editing.isFav) {
                    scriptRepo.saveComponents(script.id, mainComponent()!!, components.toList())
                }
            }
        }
    }

    fun setContainer(node: NodeState?) {
        containerNode.value = node
        val marked = appState.markStatus.value.node
        // The mark is kept only while the marked node's container equals the new container; any
        // other container clears it.
        if (marked?.container() != node) {
            appState.setMarkedNode(null)
        }
    }

    fun openNode(node: NodeState?, validate: Boolean) {
        // Reset zoom and pan
        (densityHelper.scale as MutableFloatState).floatValue = 1.0f
        (densityHelper.offset as MutableState<IntOffset>).value = IntOffset(24, 24)
        // Runs before currentNodeState changes, so the root is marked and its container is set
        // first; the root and its direct children are then expanded.
        onNodeClick(node)
        node?.isExpanded = true
        node?.children?.forEach { it.isExpanded = true }
        currentNodeState.value = node
        val current = currentNode()
        // A root that can have children becomes the target container through insertContainer;
        // otherwise the container is cleared.
        setContainer(if (current != null && current.define.maxChildrenCount > 0) current.insertContainer() else null)
        // Both variant passes run, so a newly opened tree is checked in full; the issues dialog
        // appears only when validate is set and a node exists.
        refreshCurrentNode(true, true)
        if (validate && node != null) {
            showNodeIssues(node)
        }
    }

    fun editScriptArgs(state: NodeState) {
        val script = currentScript.value
        if (script != null) {
            val args = script.args
            if (args != null) {
                val favorites = componentRepo.favorites.value
                val library = componentRepo.library.value
                val editing = editingComponentFlow.value
                val scripts = scriptRepo.scripts.value
                val latestScript = currentScript.value
                // The dialog opens only when a script is selected and its args are non-null; when
                // it returns, the current node gets a full refresh.
                NodeEditDialog(dialogs, this, state).show({ refreshCurrentNode(true, true) }, true)
            }
        }
    }

    fun showComponentsDialog() {
        val editing = editingComponentFlow.value
        // Gets the live components list, so changes the dialog makes to it show up in this view
        // model.
        ComponentsDialog(
            dialogs,
            componentRepo,
            editing,
            components,
            EditorActionHandler(this, 5),
            EditorLambda(this, 12),
            EditCallback(1, this),
        ).show(null, true)
    }

    // Marks changes as pending; writes them at most once every five minutes.
    fun autoSave() {
        needsSave = true
        // The window is 300000 ms. Example: after a save at time t, a call at t+120000 only sets
        // the flag, while a call at t+300000 or later saves. Flagged changes wait for such a call,
        // an explicit save or backToMainComponent.
        if (System.currentTimeMillis() - lastRunTime < 300000L) {
            return
        }
        save(currentScript.value)
    }

    // Names the editor's screens, dialogs and callbacks use for the members above.
    val localComponents get() = components
    /** Variables added from a parameter dialog go into variants too. */
    val operations get() = variants
    val selectedComponent get() = mainComponentState
    val scriptState get() = currentScript
    val canvasSize get() = screenSize
    val markRepo get() = appState
    val clickerRepo get() = userSettings
    val focusedNode get() = containerNode
    /** The node marked on the canvas. */
    val selectedNode: NodeState? get() = appState.markFlow.value.node

    /**
     * These members forward to the methods above with the same arguments.
     */
    fun getCurrentNode(): NodeState? = currentNode()
    fun setCurrentNode(node: NodeState?, validate: Boolean) = openNode(node, validate)
    fun getSelectedComponent(): Component? = mainComponent()
    fun isCurrentComponent(): Boolean = isEditingMain()
    fun selectNode(node: NodeState?) = onNodeClick(node)
    fun setFocusedNode(node: NodeState?) = setContainer(node)
    fun updateNodeDisplay(
        node: NodeState,
        checkVariants: Boolean = true,
        checkReferences: Boolean = true,
        checkLocalVariants: Boolean = true,
    ) = validateNode(node, checkVariants, checkReferences, checkLocalVariants)
    /**
     * Refreshes only; unlike scheduleSave it does not set needsSave.
     */
    fun markModified(refreshVariants: Boolean, refreshLocalVariants: Boolean) =
        refreshCurrentNode(refreshVariants, refreshLocalVariants)
    fun scheduleSave() = autoSave()
    /**
     * Despite its name, this schedules a save through autoSave rather than refreshing the tree.
     */
    fun refresh() = autoSave()
    fun saveScript(script: Script?) = save(script)
    fun showNodeLimitWarning() = showNodeLimitDialog()
    fun showMessageDialog(title: String, message: String) = showMessage(title, message)

    /**
     * The result goes to onConfirm, which defaults to action, and it is dropped when both are
     * null.
     */
    fun showConfirmDialog(
        title: String,
        message: String,
        confirmText: String = "\u786e\u5b9a",
        cancelText: String? = "\u53d6\u6d88",
        action: ((Boolean) -> Any?)? = null,
        onConfirm: ((Boolean) -> Any?)? = action,
    ) {
        dialogs.showDialog(title, message, confirmText, cancelText, onResult = { onConfirm?.invoke(it) })
    }

    /** Test run of one node: the current script runs with this node as its whole tree. */
    fun executeNode(node: NodeState) {
        val script = currentScript.value ?: return
        // Pending edits are written first. The copy used for the run swaps the main component's
        // node for this node's encoding and carries the current local components, while the stored
        // script is left unchanged.
        saveScript(script)
        val main = script.mainComponent.copy(node = node.config.encode())
        val runScript = script.copy(mainComponent = main, components = components.toList())
        // Same start as the controller's run button (ClickerService.engine().executor).
        (holder.service.engine().executor as state.TaskHolder).runScript(runScript)
    }
}
