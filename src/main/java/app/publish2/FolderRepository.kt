/*
 * Keeps the signed-in user's folders in a state flow and reloads them whenever the user flow
 * emits. Loading reads folders through the network-or-pin helper and creates a default folder when
 * that yields none. Create, delete and update first write to the Parse server and change the local
 * list only after that succeeds. The default folder is refused for delete and update.
 */
package app.publish2

import app.util.ParseQueries
import com.parse.ParseACL
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import bolts.Task
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.parse.ParseFolder
import com.evdanix.app.zalnebex.data.parse.asModel
import common.asSuccess
import common.errorResult
import common.forwardError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 分类仓库
 *
 */
class FolderRepository(val userRepo: UserRepository) {

    /**
     * Loading replaces this list, createFolder appends to it, and delete and update edit single
     * entries; callers outside the module read it through folders.
     */
    internal val folderState = MutableStateFlow<List<Folder>>(emptyList())
    val folders = folderState.asStateFlow()

    /**
     * Loading starts on the main dispatcher at construction and again for each signed-in user (as
     * FolderObserver follows the user flow), so folders stays empty until the first load finishes.
     */
    init {
        //启动时加载分类
        CoroutineScope(Dispatchers.Main).launch {
            // A new user value cancels a loadFolders call that is still running before starting
            // the next one.
            userRepo.userFlow.collectLatest { loadFolders() }
        }
    }

    /**
     * Returns null while the list is empty, so until a load finishes the default-folder guards
     * below let any id through.
     */
    fun getDefaultFolder(): Folder? = folders.value.find { it.isDefault }

    /**
     * 「分类」：静默同步
     */
    suspend fun loadFolders(): ApiResult<*> {
        // With no user, the list is cleared and the call still reports success.
        val user = userRepo.userFlow.value ?: let {
            folderState.update { emptyList() }
            return Unit.asSuccess()
        }
        // This is a pointer that carries only the user's id, used to match and own the folders.
        val parseUser =
            ParseObject.createWithoutData(ParseUser::class.java, user.id) as ParseUser

        //远端同步
        val query = ParseQuery(ParseFolder::class.java)
            .whereEqualTo("user", parseUser)
            .orderByAscending("sortIndex")
        val sync = ParseQueries.fetchFromNetworkOrPin(query, "PIN_FOLDER") { (it as ParseQuery<ParseFolder>).findInBackground() }
        if (!sync.success) return sync.forwardError()
        // Null data becomes a new empty mutable list so that the default folder can be appended to
        // it.
        val list = sync.data ?: mutableListOf()

        //分类表系统默认分类「默认」
        if (sync.message == null && list.isEmpty()) {
            val folder = ParseFolder().also {
                it.acl = ParseACL(parseUser)
                it.user = parseUser
                it.sortIndex = 0
                it.name = "默认"
                it.icon = "💼"
                it.isDefault = true
            }
            // If the save fails, the error is returned and the local list is left unchanged.
            val saved = ParseQueries.toResult(ParseQueries.awaitTask(folder.saveInBackground()))
            if (!saved.success) return saved.forwardError()
            // Pinned under the same label that createFolder reads from, so the default's sortIndex
            // 0 is counted there.
            folder.pin("PIN_FOLDER")
            list.add(folder)
        }
        folderState.update { list.map { it.asModel } }
        // sync.success is already true here; the payload is Unit when data came back non-null,
        // otherwise null.
        return if (sync.success) {
            (if (sync.data != null) Unit else null).asSuccess()
        } else {
            sync.forwardError()
        }
    }

    /**
     * 创建分类
     */
    suspend fun createFolder(name: String, icon: String): ApiResult<Folder?> {
        val parseUserCurrent = ParseUser.getCurrentUser()
        //查找当前用户的最新排序
        val firstInBackground =
            ParseQuery(ParseFolder::class.java)
                .whereEqualTo("user", parseUserCurrent)
                .orderByDescending("sortIndex") //降序
                .fromPin("PIN_FOLDER")
                .firstInBackground
        // The highest sortIndex is read from the local pin, not from the server.
        val firstTask = ParseQueries.awaitTask(firstInBackground, 10000L)
        // Example: pinned indices 0, 1 and 3 give 3, so the new folder gets 4; with no pinned
        // folder the result is null, so 0 is used and the new index is 1.
        val maxIndex = ((firstTask as Task<*>).result as ParseFolder?)?.sortIndex ?: 0

        //在服务器上创建新分类
        val pf = ParseFolder().apply {
            acl = ParseACL(parseUserCurrent)
            user = parseUserCurrent!!
            //当前用户最大排序+1
            sortIndex = maxIndex + 1
            this.name = name
            this.icon = icon
            isDefault = false
        }
        // The folder is saved to the server first; on failure nothing is pinned or added locally.
        val void = ParseQueries.toResult(ParseQueries.awaitTask(pf.saveInBackground()))
        if (!void.success) return void.forwardError()
        //更新本地
        pf.pin("PIN_FOLDER")
        val model = pf.asModel
        // A new list is built rather than mutating the current one, and the folder is appended at
        // the end, matching its highest sortIndex.
        folderState.update { list -> ArrayList(list).apply { add(model) } }
        return model.asSuccess()
    }

    /**
     * 删除分类
     */
    suspend fun deleteFolder(folderId: String): ApiResult<*> {
        if (getDefaultFolder()?.id == folderId) {
            return errorResult(-1, "不能删除默认分类")
        }
        //云盘
        val pf =
            ParseObject.createWithoutData(ParseFolder::class.java, folderId) as ParseFolder
        // The server result is returned unchanged; the local entry is removed only when the delete
        // succeeds.
        val void = ParseQueries.toResult(ParseQueries.awaitTask(pf.deleteInBackground()))
        if (void.success) {
            //更新本地
            ParseQueries.removeFirstMatching(folderState) { it.id == folderId }
        }
        return void
    }

    /**
     * 更新分类
     */
    suspend fun updateFolder(id: String, name: String, icon: String): ApiResult<*> {
        if (getDefaultFolder()?.id == id) {
            return errorResult(-1, "默认分类无法修改")
        }
        //云盘
        val folder =
            ParseObject.createWithoutData(ParseFolder::class.java, id) as ParseFolder
        // Only name and icon are set on the pointer, so the save sends just those two fields.
        folder.apply {
            this.name = name
            this.icon = icon
        }
        val void = ParseQueries.toResult(ParseQueries.awaitTask(folder.saveInBackground()))
        // On success, the matching local folder is replaced by a copy with the new name and icon.
        if (void.success) {
            //更新本地
            ParseQueries.updateWhere(folderState, { it.id == id }, { it.copy(name = name, icon = icon) })
        }
        return void
    }
}
