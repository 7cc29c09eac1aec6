/*
 * Keeps the scripts of the selected folder in one in-memory StateFlow list, and copies every
 * create, copy, save, move, delete and reorder done against Parse into that list. An init
 * collector reloads the list from Parse whenever the selected folder changes, and caches the
 * results under that folder's pin name. The creation paths first call checkScriptLimit, then save
 * through awaited Parse tasks, and change the list only after the save succeeds. Argument and
 * component edits change the list at once and queue their saves. Reordering takes two calls:
 * moveScript on each drag step, then updateSortIndices to store the order.
 */
package app.publish2

import com.parse.ParseACL
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.PublishUser
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ScriptArg
import com.evdanix.app.zalnebex.data.parse.ParseComponent
import com.evdanix.app.zalnebex.data.parse.ParseFolder
import com.evdanix.app.zalnebex.data.parse.ParseScript
import com.evdanix.app.zalnebex.data.parse.ParseShortCut
import com.evdanix.app.zalnebex.data.parse.asModel
import com.evdanix.app.zalnebex.data.parse.asModelOrNull
import com.evdanix.app.zalnebex.data.parse.asParseWithoutId
import app.math.CommonUtils
import app.util.ParseQueries
import app.util.TaskRunner
import app.util.TimeoutAwait
import app.zalnebex.util.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Manages script state, loading, creation, pinning, counting, and deletion.
 * */
class ScriptRepository(
    private val localSettingsRepo: LocalSettingsStore, // 本地配置仓库
    private val folderRepo: FolderRepository,          // 目录仓库
    val componentRepo: ComponentRepository,       // 组件仓库
    private val shortCutRepo: ShortCutRepository,      // 快捷方式仓库
    private val vipRepo: VipRepo                       // VIP状态仓库
) {
    /** 当前目录下的所有脚本列表（原始数据）。 */
    private val _scriptListState = MutableStateFlow<List<Script>>(mutableListOf())
    /**
     * Read-only view of the list. findScriptById reads it. getScriptNamesInFolder and
     * nextSortIndexInFolder answer from it when asked about the folder in currentFolderFlow, so it
     * must hold that folder's scripts.
     */
    val scriptListFlow: StateFlow<List<Script>> = _scriptListState.asStateFlow()

    /**
     * 当前选中的脚本：本地配置里保存的脚本 id 在已加载列表中对应的脚本。
     */
    val sortedScriptsFlow: StateFlow<Script?> =
        ParseQueries.combineWithState(
            _scriptListState, localSettingsRepo.selectedFolderState, CoroutineScope(Dispatchers.Default)
        ) { list, id -> list.find { it.id == id } }

    /**
     * 当前选中的文件夹对象，用于在 UI 上显示当前目录路径或名称。
     */
    val currentFolderFlow: StateFlow<Folder?> = ParseQueries.combineWithState(
        folderRepo.folders, localSettingsRepo.folderIdState, CoroutineScope(Dispatchers.Default)
    ) { items, folderId -> items.find { it.id == folderId } }

    /**
     * A StateFlow hands its current value to a new collector, so this collector also does the
     * first load. collect waits for each load before it takes the next value, and a StateFlow
     * keeps only the newest value, so quick folder switches may skip the folders passed over.
     * loadScriptsInCurrentFolder reads currentFolderFlow.value itself rather than the emitted
     * folder.
     */
    init {
        // 监听当前选中目录的变化，并自动加载该目录下的脚本。
        CoroutineScope(Dispatchers.Main).launch {
            // The ApiResult of the load is dropped here. A failed load leaves the previous list in
            // place.
            currentFolderFlow.collect { loadScriptsInCurrentFolder() }
        }
    }

    /** Moves one script within the loaded list while it is dragged; indices out of range are ignored. */
    fun moveScript(from: Int, to: Int) {
        // update reruns the lambda if the list changed in the meantime, so the move applies to the
        // latest list. removeAt runs before add: for [A, B, C] with from 0 and to 2, the list
        // becomes [B, C] and then [B, C, A]. to may be the last index because the shorter list
        // accepts an add at its own size.
        _scriptListState.update { list ->
            if (from == to || from !in list.indices || to !in list.indices) list
            else list.toMutableList().apply { add(to, removeAt(from)) }
        }
    }

    /** Stores each script's list position as its sortIndex, so the next load keeps the dragged order. */
    fun updateSortIndices() {
        // Each pointer carries only the id and the new sortIndex, so the save sends just that
        // field. Positions count from 0 in the current list order.
        val pointers = _scriptListState.value.mapIndexed { i, script ->
            ParseObject.createWithoutData(ParseScript::class.java, script.id).apply { put("sortIndex", i) }
        }
        // The batch save is started but not awaited, and its outcome is not checked. An empty list
        // starts no save.
        if (pointers.isNotEmpty()) ParseObject.saveAllInBackground(pointers)
        // The models get the same numbers as the saved pointers, so [B, C, A] becomes B 0, C 1, A
        // 2.
        _scriptListState.update { list -> list.mapIndexed { i, script -> script.copy(sortIndex = i) } }
    }

    /**
     * Returns null when a new script may be created, or an error result that names the limit. The
     * checks run in this order: 50 per folder for everyone, then VIP users pass, then non-VIP
     * users are held to 10 in the folder and 10 in total. For example, a non-VIP user with 3
     * scripts here but 12 overall gets -1001 with the total-count message, and a VIP user with 50
     * here gets -1002.
     */
    suspend fun checkScriptLimit(): ApiResult<*>? {
        val maxScripts = 50
        val maxScriptsNormalVip = 10
        val folderId = currentFolderFlow.value?.id
        // With no selected folder, or when the count fails and gives no data, the folder count is
        // taken as 0, and only the later checks can refuse.
        val curFolderItemCount = if (folderId == null) 0 else (countScriptsInFolder(folderId).data ?: 0)
        if (curFolderItemCount >= maxScripts) {
            return ApiResult.error(-1002, "每个分类最多可创建${maxScripts}个脚本，请删除一些脚本或切换一个分类")
        }
        // Compared with true, so a null answer counts as not VIP.
        if (vipRepo.isVipActive() == true) {
            return null
        }
        if (curFolderItemCount >= maxScriptsNormalVip) {
            return ApiResult.error(-1001, "普通会员最多可创建${maxScriptsNormalVip}个脚本，开通高级会员可不受此限制")
        }
        val user = currentParseUser()
            ?: return ApiResult.error(-1, "用户未登录")
        // Counts every script of the user on the server, across all folders.
        val query = ParseQuery.getQuery(ParseScript::class.java)
            .whereEqualTo("user", user)
        val count = ParseQueries.awaitTask(ParseQueries.instance, query.countInBackground())
        val result = ParseQueries.taskToResult(ParseQueries.instance, count)
        // When the count fails, success is false and the method returns null, so creation goes
        // ahead. The !! relies on a successful result always carrying data.
        if (result.success && result.data!! >= maxScriptsNormalVip) {
            return ApiResult.error(-1001, "当前脚本数量已超上限，开通高级会员可解除此限制")
        } else {
            return null
        }
    }

    /**
     * 复制脚本。
     * 核心功能：创建一个该脚本的副本，归属于当前用户和原脚本所在的文件夹。
     */
    suspend fun copyScript(script: Script, nullableName: String?, nullableDesc: String?): ApiResult<*> {
        // Only sharable scripts may be copied. The setSharable call below then always marks the
        // copy as sharable.
        if (!script.sharable) {
            return ApiResult.error(-1, "该脚本不允许复制")
        }
        val err = checkScriptLimit()
        if (err != null) return err
        // Reads the SDK's current user, unlike the methods that build a pointer through
        // currentParseUser, and reports a missing user as -2.
        val user = ParseUser.getCurrentUser()
            ?: return ApiResult.error(-2, "用户未登录")
        // A null name or description keeps the original main component's value.
        val componentName = nullableName ?: script.mainComponent.name
        val description = nullableDesc ?: script.mainComponent.description
        val curFolderId = script.folderId
        // The main component and each extra component become Parse objects through
        // asParseWithoutId, and each gets an ACL that grants read and write to this user.
        val mainCom = script.mainComponent.asParseWithoutId
        mainCom.setName(componentName)
        mainCom.setDescription(description)
        mainCom.acl = ParseACL(user)
        val components = script.components.map {
            val component = it.asParseWithoutId
            component.acl = ParseACL(user)
            component
        }

        val parseScript = ParseScript()
        parseScript.setUser(user)
        parseScript.setFolder(ParseObject.createWithoutData(ParseFolder::class.java, curFolderId))
        // The copy takes the source's sortIndex, so both share one value until updateSortIndices
        // runs on the list.
        parseScript.setSortIndex(script.sortIndex)
        parseScript.setArgs(script.args.map { it.encode() }.toMutableList())
        parseScript.setMainComponent(mainCom)
        parseScript.setComponents(components.toMutableList())
        parseScript.setPublishInfoId(script.publishInfoId)
        parseScript.setExpireAt(script.expireAt)
        parseScript.setSharable(true)
        parseScript.setModifiable(script.modifiable)
        parseScript.setLogChecked(script.logChecked)
        parseScript.setACL(ParseACL(user))
        // Saving the script also saves the unsaved component objects it points to, because Parse
        // saves unsaved children together with their parent.
        val saveScript = ParseQueries.awaitTask(ParseQueries.instance, parseScript.saveInBackground())
        val apiResult = ParseQueries.taskToResult(ParseQueries.instance, saveScript)
        if (!apiResult.success) {
            return ApiResult.errorFrom(apiResult)
        }
        // Local state changes only if the copy is in the selected folder: it is then pinned under
        // that folder's pin name and inserted into the list. Otherwise the list is left alone.
        if (curFolderId == currentFolderFlow.value?.id) {
            parseScript.pin(CommonUtils.getPinName(curFolderId))
            // 副本插入到原脚本之后
            val insertIndex = _scriptListState.value.indexOfFirst { it.id == script.id } + 1
            val newScript = parseScript.asModel
            _scriptListState.update { old ->
                val existingList = old.toMutableList()
                existingList.add(insertIndex, newScript)
                existingList
            }
        }
        // Succeeds with Unit, not with the new script.
        return ApiResult.success(Unit)
    }

    /**
     * 统计指定文件夹下的脚本数量。
     */
    suspend fun countScriptsInFolder(folderId: String): ApiResult<Int> {
        // Counts on the server through a folder pointer built from the id alone, so the folder
        // object does not need to be loaded.
        val parseFolder = ParseObject.createWithoutData(ParseFolder::class.java, folderId)
        val count = ParseQuery.getQuery(ParseScript::class.java)
            .whereEqualTo("folder", parseFolder)
            .countInBackground()
        return ParseQueries.taskToResult(ParseQueries.instance, ParseQueries.awaitTask(ParseQueries.instance, count))
    }

    /**
     * Looks in the loaded list first, then in the whole local datastore, which is searched
     * synchronously on the calling thread. Parse's get throws when nothing matches; that exception
     * and any other give null.
     */
    fun findScriptById(id: String): Script? {
        val script = scriptListFlow.value.find { it.id == id }
        if (script != null) return script
        return try {
            (ParseQuery.getQuery(ParseScript::class.java)
                .fromLocalDatastore()
                .get(id) as ParseScript?)?.asModel
        } catch (_: Exception) {
            null
        }
    }

    /**
     * For the selected folder, the names come from memory. For any other folder they come only
     * from that folder's pin, so a folder with nothing pinned yields no names. When the wait gives
     * no result list, an empty list is returned.
     */
    suspend fun getScriptNamesInFolder(folderId: String): List<String> {
        if (folderId == currentFolderFlow.value?.id) {
            return scriptListFlow.value.map { it.name }
        }
        val parseFolder = ParseObject.createWithoutData(ParseFolder::class.java, folderId)
        val task = ParseQuery.getQuery(ParseScript::class.java)
            .whereEqualTo("folder", parseFolder)
            .include("mainComponent")
            .fromPin(CommonUtils.getPinName(folderId))
            .findInBackground()
        val result = TaskRunner.run(TimeoutAwait(10000L, task, null))
        return result.result?.map { it.mainComponent.name } ?: emptyList()
    }

    /**
     * Builds a user pointer from the id held by the user repository instead of reading the SDK's
     * current user. Returns null when that state holds no user.
     */
    fun currentParseUser(): ParseUser? {
        val user = folderRepo.userRepo.userState.value ?: return null
        return ParseObject.createWithoutData(ParseUser::class.java, user.id)
    }

    /**
     * With script null, a new row is made. Otherwise the row with script.id is overwritten, its
     * component lists are replaced by fresh copies, and the old component rows are deleted after
     * the save succeeds. Publish settings come from publishDetail and the expiry from publishUser.
     * checkScriptLimit runs in both cases, so an edit is refused under the same counts as a new
     * script.
     */
    suspend fun saveScript(
        script: Script?,
        folderId: String,
        componentName: String,
        description: String?,
        args: List<ScriptArg>,
        mainComponent: Component,
        components: List<Component>,
        publishDetail: PublishDetail,
        publishUser: PublishUser?
    ): ApiResult<*> {
        val err = checkScriptLimit()
        if (err != null) return err
        val user = currentParseUser()
            ?: return ApiResult.error(-1, "用户未登录")
        val parseMainComponent = mainComponent.asParseWithoutId
        parseMainComponent.acl = ParseACL(user)
        // A null description keeps the component's own description.
        parseMainComponent.name = componentName
        parseMainComponent.description = description ?: mainComponent.description
        val parseComponents = components.map { component ->
            val parseComponent = component.asParseWithoutId
            parseComponent.acl = ParseACL(user)
            parseComponent
        }
        val parseScript = script?.let {
            ParseObject.createWithoutData(ParseScript::class.java, it.id)
        } ?: ParseScript()
        parseScript.setUser(user)
        parseScript.setFolder(ParseObject.createWithoutData(ParseFolder::class.java, folderId))
        // An existing script keeps its place. A new one goes after the largest sortIndex in the
        // folder: a largest value of 7 gives 8, and an empty folder gives 0 + 1 = 1.
        parseScript.setSortIndex(script?.sortIndex ?: (nextSortIndexInFolder(folderId) + 1))
        parseScript.setArgs(args.map { it.encode() }.toMutableList())
        parseScript.setMainComponent(parseMainComponent)
        parseScript.setComponents(parseComponents.toMutableList())
        parseScript.setPublishInfoId(publishDetail.publishId)
        // Without a publishUser, the expiry is set to null.
        parseScript.setExpireAt(publishUser?.expireAt)
        parseScript.setSharable(publishDetail.sharable)
        parseScript.setModifiable(publishDetail.modifiable)
        parseScript.setLogChecked(publishDetail.logChecked)
        parseScript.acl = ParseACL(user)
        val save = ParseQueries.awaitTask(ParseQueries.instance, parseScript.saveInBackground())
        val result = ParseQueries.taskToResult(ParseQueries.instance, save)
        if (script != null && result.success) {
            // 删除旧脚本的组件
            val removeObjects = mutableListOf<ParseComponent>()
            // Pointers for every old extra component plus the old main component, built from ids
            // alone.
            script.components.forEach {
                removeObjects.add(
                    ParseObject.createWithoutData(ParseComponent::class.java, it.id)
                )
            }
            removeObjects.add(
                (ParseObject.createWithoutData(ParseComponent::class.java, script.mainComponent.id))
            )
            // The old components are deleted without waiting and the result is ignored. This
            // starts only after the new save succeeds, so a failed save keeps them.
            ParseObject.deleteAllInBackground(removeObjects) { }
        }
        // An edited script is replaced in place, matched by objectId, which equals script.id
        // because the object was built from that id. A new script is appended at the end of the
        // list whatever folderId names, and unlike in copyScript it is not pinned here.
        if (result.success) {
            if (script != null) {
                ParseQueries.updateFirstMatching(
                    _scriptListState,
                    { it.id == parseScript.objectId },
                    { parseScript.asModel }
                )
                return result
            }
            val newScript = parseScript.asModel
            _scriptListState.update { old ->
                val list = old.toMutableList()
                list.add(newScript)
                list
            }
        }
        return result
    }

    /**
     * Takes the same steps in the same order as saveScript, but clears the publish fields and sets
     * the sharable, modifiable and log flags to true.
     */
    suspend fun createScript(
        script: Script?,
        folderId: String,
        componentName: String,
        description: String?,
        args: List<ScriptArg>,
        mainComponent: Component,
        components: List<Component>,
    ): ApiResult<*> {
        val err = checkScriptLimit()
        if (err != null) return err
        val user = currentParseUser()
            ?: return ApiResult.error(-1, "用户未登录")
        val parseMainComponent = mainComponent.asParseWithoutId
        parseMainComponent.acl = ParseACL(user)
        parseMainComponent.name = componentName
        parseMainComponent.description = description ?: mainComponent.description
        val parseComponents = components.map { component ->
            val parseComponent = component.asParseWithoutId
            parseComponent.acl = ParseACL(user)
            parseComponent
        }
        val parseScript = script?.let {
            ParseObject.createWithoutData(ParseScript::class.java, it.id)
        } ?: ParseScript()
        parseScript.setUser(user)
        parseScript.setFolder(ParseObject.createWithoutData(ParseFolder::class.java, folderId))
        parseScript.setSortIndex(script?.sortIndex ?: (nextSortIndexInFolder(folderId) + 1))
        parseScript.setArgs(args.map { it.encode() }.toMutableList())
        parseScript.setMainComponent(parseMainComponent)
        parseScript.setComponents(parseComponents.toMutableList())
        parseScript.setPublishInfoId(null)
        parseScript.setExpireAt(null)
        parseScript.setSharable(true)
        parseScript.setModifiable(true)
        parseScript.setLogChecked(true)
        parseScript.acl = ParseACL(user)
        val save = ParseQueries.awaitTask(ParseQueries.instance, parseScript.saveInBackground())
        val result = ParseQueries.taskToResult(ParseQueries.instance, save)
        if (script != null && result.success) {
            // 删除旧脚本的组件
            val removeObjects = mutableListOf<ParseComponent>()
            script.components.forEach {
                removeObjects.add(
                    ParseObject.createWithoutData(ParseComponent::class.java, it.id)
                )
            }
            removeObjects.add(
                (ParseObject.createWithoutData(ParseComponent::class.java, script.mainComponent.id))
            )
            // As in saveScript, the old component rows are deleted only after a successful save,
            // without waiting, and the outcome is ignored.
            ParseObject.deleteAllInBackground(removeObjects) { }
        }
        if (result.success) {
            if (script != null) {
                ParseQueries.updateFirstMatching(
                    _scriptListState,
                    { it.id == parseScript.objectId },
                    { parseScript.asModel }
                )
                return result
            }
            val newScript = parseScript.asModel
            // A new script goes to the end of the list without comparing folderId with the
            // selected folder.
            _scriptListState.update { old ->
                old.toMutableList().apply { add(newScript) }
            }
        }
        return result
    }

    /**
     * 返回文件夹中最大的 sortIndex，没有脚本时为 0。
     */
    suspend fun nextSortIndexInFolder(folderId: String): Int {
        // The selected folder is answered from the loaded list without a server call.
        if (folderId == currentFolderFlow.value?.id) {
            return scriptListFlow.value.maxOfOrNull { it.sortIndex } ?: 0
        }
        val parseFolder = ParseObject.createWithoutData(ParseFolder::class.java, folderId)
        // Other folders ask the server for the single highest row. getFirst fails when the folder
        // has no scripts, and that failure, like any other, gives 0.
        val find = ParseQuery.getQuery(ParseScript::class.java)
            .whereEqualTo("folder", parseFolder)
            .orderByDescending("sortIndex")
            .getFirstInBackground()
        val result = ParseQueries.taskToResult(ParseQueries.instance, ParseQueries.awaitTask(ParseQueries.instance, find))
        val findData = if (result.success) result.data else null
        return findData?.sortIndex ?: 0
    }

    /**
     * Unlike the other creators, this one checks the user before the limit. It saves a script with
     * a main component only, without setting args or extra components.
     */
    suspend fun createScriptWithComponent(folderId: String, name: String, description: String, iconName: String): ApiResult<*> {
        val user = currentParseUser()
            ?: return ApiResult.error(-1, "用户未登录")
        val err = checkScriptLimit()
        if (err != null) return err
        val parseFolder = ParseObject.createWithoutData(ParseFolder::class.java, folderId)
        val comp = ParseComponent()
        comp.name = name
        comp.description = description
        comp.setNode(iconName)
        comp.setFav(false)
        comp.acl = ParseACL(user)
        val sc = ParseScript()
        sc.acl = ParseACL(user)
        sc.setUser(user)
        val nextIndex = nextSortIndexInFolder(folderId)
        sc.setSortIndex(nextIndex + 1)
        sc.setFolder(parseFolder)
        sc.setMainComponent(comp)
        val save = ParseQueries.awaitTask(ParseQueries.instance, sc.saveInBackground())
        val result = ParseQueries.taskToResult(ParseQueries.instance, save)
        if (!result.success) {
            return ApiResult.errorFrom(result)
        }
        // Pinned under the target folder's pin name, so a later fromPin query on that folder, as
        // in getScriptNamesInFolder, finds it.
        sc.pin(CommonUtils.getPinName(folderId))
        val newScript = sc.asModel
        // folderIdState holds the selected folder id, as in currentFolderFlow. The new script is
        // shown only if that folder is selected.
        if (localSettingsRepo.folderIdState.value == folderId) {
            _scriptListState.update { old ->
                old.toMutableList().apply { add(newScript) }
            }
        }
        // Succeeds with the new model, unlike copyScript, which returns Unit.
        return ApiResult.success(newScript)
    }

    /**
     * 根据发布信息ID更新脚本 (强制刷新)。
     */
    suspend fun fetchScriptsByPublishId(publishId: String): ApiResult<*> {
        // Refreshes only this user's scripts with the given publish id that sit in the selected
        // folder's pin. With no selected folder, or none found, it succeeds without doing
        // anything.
        val user = ParseUser.getCurrentUser()
            ?: return ApiResult.error(-1, "用户未登录")
        // curFolderId holds the whole Folder, and its id gives the pin name.
        val curFolderId = currentFolderFlow.value ?: return ApiResult.success(Unit)
        // 1. 查询本地所有此 publishId 的脚本
        val findTask = ParseQuery.getQuery(ParseScript::class.java)
            .whereEqualTo("publishInfoId", publishId)
            .whereEqualTo("user", user)
            .fromPin(CommonUtils.getPinName(curFolderId.id))
            .findInBackground()
        val findResult = ParseQueries.taskToResult(ParseQueries.instance, ParseQueries.awaitTask(ParseQueries.instance, findTask))
        val scripts = if (findResult.success) findResult.data else null
        // A failed local query is treated like an empty one and still reports success.
        if (scripts.isNullOrEmpty()) {
            return ApiResult.success(Unit)
        }
        // Fetches fresh copies of the found scripts from the server. A failure returns before
        // anything is pinned again or changed in the list.
        val task = ParseObject.fetchAllInBackground(scripts)
        val result = ParseQueries.taskToResult(ParseQueries.instance, ParseQueries.awaitTask(ParseQueries.instance, task))
        if (!result.success) return ApiResult.errorFrom(result)

        // The fetched objects are pinned again under the same folder pin.
        result.data?.let { fetchedScripts ->
            ParseObject.pinAll(CommonUtils.getPinName(curFolderId.id), fetchedScripts)
        }
        // The list is updated through updateFirstMatching, matching each queried object by
        // objectId.
        scripts.forEach { script ->
            ParseQueries.updateFirstMatching(
                _scriptListState,
                { it.id == script.objectId },
                { script.asModel }
            )
        }
        return ApiResult.success(Unit)
    }

    /**
     * 加载当前选中目录下的脚本列表，并写入 _scriptListState。
     */
    suspend fun loadScriptsInCurrentFolder(): ApiResult<*> {
        // With no selected folder, the list is cleared and the load reports success.
        val curFolderId = currentFolderFlow.value?.id
        if (curFolderId == null) {
            _scriptListState.update { emptyList() }
            return ApiResult.success(Unit)
        }
        val parseFolder = ParseObject.createWithoutData(ParseFolder::class.java, curFolderId)
        // Brings in the folder, main component and extra components with each script. Sorting by
        // ascending sortIndex makes the list show the order that updateSortIndices saved.
        val query = ParseQuery.getQuery(ParseScript::class.java)
            .whereEqualTo("folder", parseFolder)
            .include("folder")
            .include("mainComponent")
            .include("components")
            .orderByAscending("sortIndex")
        val pinName = CommonUtils.getPinName(curFolderId)
        // fetchAndCache gets the query, the folder's pin name and the function that runs the find.
        // A failure returns before the list is touched, so the old list stays.
        val result = ParseQueries.instance.fetchAndCache(query, pinName, 20000L, { (it as ParseQuery<ParseScript>).findInBackground() })
        if (!result.success) {
            return ApiResult.errorFrom(result)
        }
        val parseScripts = result.data!!
        // Rows that asModelOrNull cannot turn into a Script are left out of the list.
        val list = parseScripts.mapNotNull { it.asModelOrNull }
        // 删除无法转换为模型的脚本
        val invalidScripts = parseScripts.filter { parseScript -> list.none { it.id == parseScript.objectId } }
        if (invalidScripts.isNotEmpty()) {
            // These rows are deleted from the server with a bounded wait. The outcome of that
            // delete does not change the result of the load.
            val task = ParseObject.deleteAllInBackground(invalidScripts)
            TaskRunner.run(TimeoutAwait(10000L, task, null))
        }
        // The whole list is replaced, not merged.
        _scriptListState.update { list }
        return ApiResult.success(Unit)
    }

    /**
     * 删除脚本。
     */
    suspend fun deleteScript(scriptId: String): ApiResult<*> {
        // Only scripts in the loaded list can be deleted, so the script's folder must be the
        // selected one.
        if (_scriptListState.value.find { it.id == scriptId } == null) {
            return ApiResult.error(-1, "请前往当前文件夹后，再执行删除")
        }
        val parseScript = ParseObject.createWithoutData(ParseScript::class.java, scriptId)
        // 删除相关的快捷方式
        try {
            // Only the first shortcut in the local datastore that points to this script is
            // unpinned, not deleted. A missing shortcut throws, and the exception is caught and
            // ignored.
            val shortCut = ParseQuery.getQuery(ParseShortCut::class.java)
                .whereEqualTo("script", parseScript)
                .fromLocalDatastore().getFirst()
            shortCut.unpin()
        } catch (e: Exception) {
        }
        // Deletes through a fresh pointer with the same id.
        val task = ParseObject.createWithoutData(ParseScript::class.java, scriptId).deleteInBackground()
        val result = ParseQueries.taskToResult(ParseQueries.instance, ParseQueries.awaitTask(ParseQueries.instance, task))
        if (result.success) {
            // The list and the selection change only after the server delete succeeds. The
            // selection is cleared when its id equals the deleted script's id, the same id that
            // sortedScriptsFlow looks up.
            ParseQueries.removeFirstMatching(_scriptListState) { it.id == scriptId }
            // 如果删除的是当前选中的，重置选中状态
            if (scriptId == localSettingsRepo.selectedFolderState.value) {
                localSettingsRepo.setSelectedId(null)
            }
        }
        return result
    }

    fun updateScriptComponents(
        scriptId: String,
        mainCom: Component,
        components: List<Component>,
    ) {
        // Only pointers are saved, so component rows with these ids must already exist.
        val sc = ParseObject.createWithoutData(ParseScript::class.java, scriptId)
        sc.setMainComponent(ParseObject.createWithoutData(ParseComponent::class.java, mainCom.id))
        sc.setComponents(components.map { ParseObject.createWithoutData(ParseComponent::class.java, it.id) }.toMutableList())
        // saveEventually queues the save to run when the network allows, and the list below
        // changes at once, before that save ends. The task is handed to logTask.
        val task = sc.saveEventually()
        AppUtils.logTask(task)
        ParseQueries.updateFirstMatching(
            _scriptListState,
            { it.id == scriptId },
            { it.copy(mainComponent = mainCom, components = components) }
        )
    }

    /**
     * 更新脚本参数 (本地更新 + 网络保存)。
     */
    fun updateScriptArgs(scriptId: String, args: List<ScriptArg>) {
        // Follows the same pattern as updateScriptComponents: a queued save of only the args, then
        // an immediate list update.
        val sc = ParseObject.createWithoutData(ParseScript::class.java, scriptId)
        sc.setArgs(args.map { it.encode() }.toMutableList())
        val task = sc.saveEventually()
        AppUtils.logTask(task)
        // 同步更新内存缓存
        ParseQueries.updateFirstMatching(
            _scriptListState,
            { it.id == scriptId },
            { it.copy(args = args) }
        )
    }

    /**
     * 将脚本移动到其他文件夹，并从当前列表中移除。
     */
    suspend fun moveScriptToFolder(scriptId: String, folderId: String): ApiResult<*> {
        // A move into the selected folder reports success and changes nothing.
        if (currentFolderFlow.value?.id == folderId) {
            return ApiResult.success(Unit)
        }
        // Uses the same per-folder cap of 50 as checkScriptLimit, and a failed count counts as 0.
        // No VIP check applies to a move.
        val count = countScriptsInFolder(folderId).data ?: 0
        if (count >= 50) {
            return ApiResult.error(-1002, "目标分类脚本数量已超上限50，请切换其他分类")
        }
        val parseScript = ParseObject.createWithoutData(ParseScript::class.java, scriptId)
        parseScript.setFolder(ParseObject.createWithoutData(ParseFolder::class.java, folderId))
        // The target is not the selected folder, so the next index comes from the server: the
        // target's largest sortIndex plus 1.
        parseScript.setSortIndex(nextSortIndexInFolder(folderId) + 1)
        val task = parseScript.saveInBackground()
        val result = ParseQueries.taskToResult(ParseQueries.instance, ParseQueries.awaitTask(ParseQueries.instance, task))
        if (!result.success) {
            return ApiResult.errorFrom(result)
        }
        // After a successful save, the script leaves the loaded list because it no longer belongs
        // to the shown folder.
        ParseQueries.removeFirstMatching(_scriptListState) { it.id == scriptId }
        return ApiResult.success(Unit)
    }

    companion object {
        // --- 命名工具 ---

        /**
         * 生成唯一的脚本名称。
         * 逻辑：如果名称已存在，尝试在末尾添加或递增数字后缀。
         * - "Script" -> "Script_1" (如果已存在)
         * - "Script_1" -> "Script_2"
         *
         * @param name 期望的名称
         * @param contextList 参考的列表 (用于判重)
         */
        @JvmStatic
        fun uniqueScriptName(name: String, contextList: List<Script>): String {
            // Tries names until none in contextList matches. Only the part after the first '_' is
            // read as a number: if "Script_1" is taken, it becomes "Script_2". "a_b" becomes
            // "a_b_1", and if that is taken too it becomes "a_b_1_1", because "b_1" is not a
            // number. A suffix of "-1" also parses, so "x_-1" becomes "x_0". A suffix equal to
            // Int.MAX_VALUE wraps to a negative number on +1.
            var newName = name
            while (contextList.any { it.name == newName }) {
                val index = newName.indexOf('_')
                if (index >= 0 && newName.substring(index + 1).toIntOrNull() != null) {
                    // 已存在且有数字后缀，递增数字
                    val number = newName.substring(index + 1).toInt()
                    newName = "${newName.substring(0, index + 1)}${number + 1}"
                } else {
                    // 已存在无数字后缀，拼接 _1
                    newName = "${newName}_1"
                }
            }
            // Returns the name unchanged when nothing clashes, including when contextList is
            // empty.
            return newName
        }
    }
}
