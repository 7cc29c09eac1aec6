/*
 * Backs a component editor screen. It takes its repositories from the service holder and mirrors
 * the current script's components and the component under edit into Compose state. Node edits and
 * the picker and save flows are routed through dialogs built on the dialog repository. Two
 * collectors in init keep ownComponents in step with the current script, and rebuild currentNodes,
 * imageList and the decoded root NodeState whenever editingComponent changes. Saving is throttled:
 * autoSave only marks pendingSave, and saveEdits writes only while that flag is set.
 */
package com.evdanix.app.zalnebex.services.ui.editor

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evdanix.app.zalnebex.core.node.NodeConfig
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Script
import dialog.ComponentManageDialog
import dialog.ComponentPickerDialog
import dialog.MissingReferenceDialog
import dialog.NodeEditDialog
import dialog.SaveAsComponentDialog
import dialog.SaveComponentDialog
import holder.ClickerServiceHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nodetree.NodeState
import repository.ComponentRepository
import repository.DialogRepository
import repository.ScriptRepo
import repository.SelectionController
import repository.SettingsRepository
import repository.UserInfoRepo
import resolver.VariantResolver
import transform.TransformState
import variant.Variant
import variant.VariantContext

class EditorViewModel(
    val services: ClickerServiceHolder
) : ViewModel() {
    /**
     * These six fields are read from services.service once, at construction, so a later change to
     * the holder's service is not seen here.
     */
    val selectionController: SelectionController = services.service.selectionController
    val storageRepo: ScriptRepo = services.service.scriptRepo
    val userRepo: UserInfoRepo = services.service.userInfoRepo
    val preferences: SettingsRepository = services.service.settingsRepository
    val componentRepo: ComponentRepository = services.service.componentRepo
    val dialogManager: DialogRepository = services.service.dialogRepository

    // Screen info mapped to an IntSize and kept hot for the lifetime of the view model
    val canvasSizeState: StateFlow<IntSize> = selectionController.screenInfo.let { source ->
        source
            .map { IntSize(it.width, it.height) }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                source.value.let { IntSize(it.width, it.height) }
            )
    }

    /**
     * selectNodeWithOffset resets this to scale 1.0 and offset (24, 24) before it changes the
     * selection.
     */
    val panState = TransformState()

    /**
     * The script value may be null; the save and execute paths then return early without doing
     * anything.
     */
    val scriptState = storageRepo.currentScript

    /**
     * Set by the save-as dialog and by saveEdits. isEditingCurrentComponent compares its id with
     * editingComponent's.
     */
    val focusedComponent = mutableStateOf<Component?>(null)

    /**
     * Replaced as a whole on each script emission, and patched in place by saveEdits when the
     * edited component is not the focused one.
     */
    val ownComponents = mutableStateListOf<Component>()

    /**
     * Writing here drives the second collector in init, which reloads currentNodes, imageList and
     * currentNodeState.
     */
    val editingComponent = MutableStateFlow<Component?>(null)

    val editingComponentState: StateFlow<Component?> = editingComponent.asStateFlow()

    /**
     * Working copy of the edited component's variants. saveEdits writes it back, and
     * buildRunContext resolves it.
     */
    val currentNodes = mutableStateListOf<Variant>()

    val imageList = mutableStateListOf<String>()

    /**
     * Root of the edited component's node tree. It is null when no component is being edited or
     * when decoding returns null.
     */
    val currentNodeState = mutableStateOf<NodeState?>(null)

    val parentNodeState = mutableStateOf<NodeState?>(null)

    var dragState: Any? by mutableStateOf(null)

    var loadingState by mutableStateOf(false)

    /**
     * Starts at 0, so the first autoSave always passes the 300000 ms check, because the current
     * epoch time is far larger than that.
     */
    var lastRunMillis: Long = 0

    /**
     * Set by autoSave and cleared by saveEdits. saveEdits does nothing while this is false.
     */
    var pendingSave: Boolean = false

    init {
        viewModelScope.launch {
            scriptState.collect { script ->
                ownComponents.clear()
                // A null script or a null component list leaves ownComponents empty.
                script?.components?.let { list ->
                    ownComponents.addAll(list)
                }
            }
        }

        viewModelScope.launch {
            editingComponentState.collect { component ->
                currentNodes.clear()
                // Both lists are cleared first, so a null component leaves them empty rather than
                // stale.
                imageList.clear()
                if (component != null) {
                    currentNodes.addAll(component.variants)
                    imageList.addAll(component.images)
                }
                currentNodeState.value = component?.let {
                    NodeConfig.decode(it.node)
                }?.let {
                    // The root gets getComponent as its lookup, so component references inside the
                    // tree resolve by name through the same own, favorites, all order.
                    NodeState(it, ::getComponent)
                }
            }
        }

        viewModelScope.launch {
            userRepo.refresh()
        }

        // Runs on Main because autoSave can reach saveEdits, which mutates Compose state lists.
        // Each settings emission counts as an edit for throttling.
        viewModelScope.launch(Dispatchers.Main) {
            preferences.settings.collect {
                autoSave()
            }
        }
    }

    fun showConfirmDialog(
        title: String,
        content: String,
        confirmText: String = "确定",
        cancelText: String? = "取消",
        dismissible: Boolean = false,
        onConfirm: (Boolean) -> Unit
    ) {
        // The literal false and true and the repeated dismissible fill positional parameters of
        // DialogRepository.showDialog in its own order.
        dialogManager.showDialog(
            title,
            content,
            confirmText,
            cancelText,
            dismissible,
            false,
            true,
            dismissible,
            onConfirm
        )
    }

    fun showTip(title: String, content: String) {
        // The cancel text is null and the confirm action is empty, so the dialog only informs.
        dialogManager.showDialog(title, content, "确定", null, onConfirm = { })
    }

    /**
     * Each flag enables one step, and the steps run in a fixed order: params, display, variants,
     * then the missing-reference check.
     */
    fun updateNode(
        node: NodeState,
        updateParams: Boolean = true,
        updateDisplay: Boolean = true,
        updateVariants: Boolean = true,
        runChecks: Boolean = false
    ) {
        // The context is lazy, so it is built only if the params or display step needs it. The
        // variants step uses the raw currentNodes instead.
        val runContext by lazy { buildRunContext() }
        if (updateParams) {
            node.updateParams(runContext)
        }
        if (updateDisplay) {
            node.updateDisplay(runContext, storageRepo.scripts.value, collectAllComponents(), canvasSizeState.value)
        }
        if (updateVariants) {
            node.updateVariants(VariantContext(currentNodes, emptyMap()))
        }
        if (runChecks) {
            runNodeChecks(node)
        }
    }

    /**
     * Only shows the notice; nothing here counts nodes or blocks an insertion.
     */
    fun showNodeLimitDialog() {
        showConfirmDialog(
            title = "重要提示",
            content = "当前脚本或组件中节点数已达上限1000，为保证运行性能，无法添加更多节点。请使用组件对节点进行封装、复用，以减少脚本或单个组件中的节点数，提升运行性能。",
            confirmText = "我知道了",
            cancelText = null,
            onConfirm = { }
        )
    }

    /**
     * The pending edits are saved against the current script first, and only then is editing
     * switched. A null focused component sets editing to null, which empties the node and image
     * lists through the init collector.
     */
    fun commitComponent() {
        saveEdits(scriptState.value)
        editingComponent.update { getFocusedComponent() }
    }

    /**
     * Like updateNode, but it acts on the current node through the refresh methods. The display
     * step always runs, and updateOriginalCoords gates the variants step.
     */
    fun refreshNodeView(
        updateParams: Boolean,
        updateOriginalCoords: Boolean
    ) {
        val runContext by lazy { buildRunContext() }
        if (updateParams) {
            getCurrentNode()?.refreshParams(runContext)
        }
        getCurrentNode()?.refreshDisplay(runContext, storageRepo.scripts.value, collectAllComponents(), canvasSizeState.value)

        if (updateOriginalCoords) {
            getCurrentNode()?.refreshVariants(VariantContext(currentNodes, emptyMap()))
        }
    }

    fun selectNode(node: NodeState?) {
        // Only nodes whose define allows children can toggle. For example, a collapsed, unselected
        // container expands, while an expanded container that is not selected stays open.
        node?.define?.let {
            // Toggle expansion unless the node is already expanded and not selected
            if (it.maxChildrenCount > 0 && (node.isSelected() || !node.isExpanded())) {
                node.setExpanded(!node.isExpanded())
            }
        }
        // A null node clears the mark. parentNodeState is updated only for a non-null node, so a
        // null keeps the previous parent.
        selectionController.setMarkNode(node)
        node?.let {
            parentNodeState.value = node.parentNode()
        }
    }

    fun searchComponents(filterFunction: (Component) -> Boolean, onSelect: (Component) -> Unit) {
        // The list is snapshotted once, so the index the picker reports maps into the same list it
        // displayed, even if the repository emits meanwhile.
        val currentItems = componentRepo.components.value
        ComponentPickerDialog(dialogManager, currentItems, filterFunction).show(
            { index -> onSelect(currentItems[index]) },
            true
        )
    }

    fun saveComponent(
        onSave: (Component) -> Unit,
        saveNewComponent: Boolean
    ) {
        val scriptValue = scriptState.value ?: return
        // Here img is true when the edited component is the focused one. Inside the first branch
        // the name is shadowed by a copy of the image list.
        val img = isEditingCurrentComponent()
        val images = imageList
        val repo = componentRepo
        // The save-as path runs only when the focused component is edited and a new component is
        // requested. Its callbacks write components into the script, set the focus and refresh the
        // view.
        if (img && saveNewComponent) {
            val localRepos = storageRepo.scripts.value
            val img = images.let { list ->
                list.toList()
            }
            val currentComponent = editingComponentState.value ?: return
            SaveAsComponentDialog(
                dialogManager,
                scriptValue,
                localRepos,
                img,
                currentComponent,
                repo.favoriteComponents.value,
                repo.components.value,
                { name -> getComponent(name) },
                { component -> storageRepo.updateComponents(scriptValue.id, component, ownComponents.toList()) },
                { component -> focusedComponent.value = component },
                { refreshNodeView(true, true) }
            ).show(
                { },
                true
            )
        } else {
            val codeValue = let {
                currentNodes.toList()
            }
            val newImagesValue = let {
                images.toList()
            }
            val editingComponentValue = editingComponent
            val editingComponentValueInner = editingComponentValue.value ?: return
            val isFav = editingComponentValueInner.isFav
            // A favorite is saved against the favorites list; any other component is saved against
            // the script's own components.
            val existingList: List<Component> = if (isFav) {
                repo.favoriteComponents.value
            } else {
                ownComponents
            }

            // The stored copy with the same id is preferred, so the fields that are not
            // overwritten come from the repository version. The in-memory editing value is used
            // only as a fallback.
            val existing = existingList.find {
                it.id == editingComponentValue.value?.id
            }?.let {
                it
            } ?: editingComponentValue.value
            val nextComponent = existing ?: return
            val copyWithUpdate = nextComponent.copy(
                variants = if (img) emptyList() else codeValue,
                images = newImagesValue
            )
            // onSave is handed copyWithUpdate through the dialog's callback. When the focused
            // component is the one edited, that copy carries an empty variant list.
            SaveComponentDialog(
                dialogManager,
                repo,
                copyWithUpdate,
                existingList,
                isFav,
                false
            ).show(
                { onSave(copyWithUpdate) },
                true
            )
        }
    }

    /**
     * Variants are resolved through VariantResolver. Script args become a map through
     * toVariantPair; associate keeps the last pair for a repeated key, and a null script or null
     * args yield an empty map.
     */
    fun buildRunContext(): VariantContext {
        return VariantContext(
            VariantResolver.resolve(currentNodes),
            scriptState.value?.args?.associate { arg ->
                arg.toVariantPair()
            } ?: emptyMap()
        )
    }

    /**
     * Matches names exactly, searching own components, then favorites, then all components, and
     * returns the first hit. A name repeated within one list resolves to its earliest entry.
     */
    fun getComponent(name: String): Component? {
        return ownComponents.find {
            val v = it.name
            val iv = name
            v == iv
        } ?: componentRepo.favoriteComponents.value.find { component ->
            val iv = component.name
            val v = name
            iv == v
        } ?: componentRepo.components.value.find {
            val v = it.name
            val iv = name
            v == iv
        }
    }

    fun getFocusedComponent(): Component? {
        return focusedComponent.value
    }

    /**
     * Own components are left out while a favorite is being edited. A component present in both
     * repository lists appears twice. A fresh ArrayList is returned, so callers can change it
     * without touching the sources.
     */
    fun collectAllComponents(): ArrayList<Component> {
        val allComponents = if (editingComponentState.value?.isFav == true) {
            arrayListOf<Component>()
        } else {
            ArrayList(ownComponents)
        }

        allComponents.run {
            addAll(componentRepo.favoriteComponents.value)
            addAll(componentRepo.components.value)
        }

        return allComponents
    }

    fun getCurrentNode(): NodeState? {
        return currentNodeState.value
    }

    fun isEditingCurrentComponent(): Boolean {
        // This is also true when both are null, since null == null.
        return editingComponent.value?.id == getFocusedComponent()?.id
    }

    fun runNodeChecks(node: NodeState) {
        // The dialog opens only if at least one of the three missing sets is non-empty.
        if (node.missingComponents.isEmpty() && node.missingImages.isEmpty() && node.missingVariants.isEmpty()) {
            return
        }
        MissingReferenceDialog(dialogManager, this, node).show(null, true)
    }

    fun replaceNodeVariable(component: Component, oldName: String, newName: String) {
        val decoded = NodeConfig.decode(component.node)
        if (decoded != null) {
            NodeState(
                decoded,
                ::getComponent
            ).renameVariable(oldName, newName)
            // decoded is re-encoded after the rename and written only if the result differs from
            // the stored node, so a rename that matches nothing causes no repository write.
            val encoded = decoded.encode()
            if (encoded != component.node) {
                componentRepo.updateComponent(
                    component.id,
                    encoded,
                    component.variants,
                    component.images
                )
            }
        }
    }

    fun saveEdits(script: Script?) {
        if (pendingSave && script != null) {
            // The flag is cleared and the time stamped before writing, which restarts autoSave's
            // 300000 ms window from this save.
            pendingSave = false
            lastRunMillis = System.currentTimeMillis()
            editingComponent.value?.let { currentComponent ->
                val node = getCurrentNode()?.config?.encode() ?: ""
                val variants = currentNodes.toList()
                val images = imageList.toList()
                componentRepo.updateComponent(
                    currentComponent.id,
                    node,
                    variants,
                    images
                )

                // The own list's copy is used as the base when its id matches, so the other fields
                // stay as the script holds them.
                val c = ownComponents.find {
                    it.id == currentComponent.id
                }?.let {
                    it
                } ?: currentComponent
                val newNode = c.copy(
                    node = node,
                    variants = variants,
                    images = images
                )
                val isEditingCurrentComponent = isEditingCurrentComponent()

                // For another component, the own list is patched in place, which notifies Compose;
                // an id that is not in the list changes nothing. The focused component is replaced
                // instead.
                if (!isEditingCurrentComponent) {
                    val selector: (Component) -> Boolean = { it.id == currentComponent.id }
                    val foundIndex = ownComponents.indexOfFirst {
                        selector(it)
                    }

                    if (foundIndex >= 0) {
                        ownComponents[foundIndex] = newNode
                    }
                } else {
                    focusedComponent.value = newNode
                }

                // Favorites go only to the component repository. Own components are also written
                // into the script, together with the focused component and a snapshot of the own
                // list.
                if (!currentComponent.isFav) {
                    val name = script.id
                    val needSkip = getFocusedComponent()!!
                    val currentList = ownComponents.toList()

                    storageRepo.updateComponents(
                        name,
                        needSkip,
                        currentList
                    )
                }
            }
        }
    }

    fun setParentNode(node: NodeState?) {
        parentNodeState.value = node
        // The mark is dropped whenever the marked node's parent is not the new parent, including
        // when nothing is marked and node is non-null.
        if (selectionController.markStatus.value.node?.parentNode() != node) {
            selectionController.setMarkNode(null)
        }
    }

    /**
     * Resets the pan, selects and expands the node and its direct children, and makes it the
     * current node. The parentNodeState that selectNode set is then overwritten below by
     * insertionParent, or by null for a childless node.
     */
    fun selectNodeWithOffset(node: NodeState?, allowAutoPlay: Boolean) {
        panState.scale = 1.0f
        panState.offset = IntOffset(24, 24)
        selectNode(node)
        node?.setHighlight(null)
        node?.setExpanded(true)
        node?.children?.forEach { childNode ->
            childNode.setExpanded(true)
        }

        currentNodeState.value = node
        val curNode = getCurrentNode()
        val hasChild = curNode?.define?.maxChildrenCount?.let {
            it > 0
        } ?: false
        setParentNode(
            if (hasChild) curNode!!.insertionParent() else null
        )

        refreshNodeView(true, true)
        // The missing-reference check runs only on request and only for a real node.
        if (allowAutoPlay && node != null) {
            runNodeChecks(node)
        }
    }

    fun executeNode(state: NodeState) {
        // A missing script, or a script with null args, opens no dialog. The live Compose lists
        // are passed, so the dialog edits the working copy directly, and confirming requests an
        // autoSave.
        val script = scriptState.value ?: return
        val args = script.args ?: return
        val componentValue = componentRepo.favoriteComponents.value
        val strings = componentRepo.components.value
        val repoComponents = editingComponent.value
        val localRepoState = storageRepo.scripts.value
        val script0 = scriptState.value
        NodeEditDialog(
            dialogManager,
            state,
            args,
            currentNodes,
            imageList,
            ownComponents,
            componentValue,
            strings,
            repoComponents,
            localRepoState,
            script0,
            { name -> getComponent(name) },
            { refreshNodeView(true, true) }
        ).show(
            { autoSave() },
            true
        )
    }

    fun openComponentEditor() {
        val currentComponent = editingComponent.value
        // Its commit callback runs commitComponent, which saves the pending edits and switches
        // editing to the focused component.
        ComponentManageDialog(
            dialogManager,
            componentRepo,
            currentComponent,
            ownComponents,
            { commitComponent() },
            { name -> getComponent(name) },
            { refreshNodeView(true, true) }
        ).show(
            null,
            true
        )
    }

    /**
     * For example, with lastRunMillis at 1000000, a call at 1200000 gives 200000, which is under
     * 300000, so it only sets the flag. A later call at 1300000 reaches 300000 and saves.
     */
    fun autoSave() {
        pendingSave = true
        val lastSave = System.currentTimeMillis() - lastRunMillis
        if (lastSave >= 300000) saveEdits(scriptState.value)
    }
}
