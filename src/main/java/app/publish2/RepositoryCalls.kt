package app.publish2

import app.math.CommonUtils
import app.zalnebex.util.AppUtils
import bolts.Task
import com.evdanix.app.zalnebex.data.parse.ParseComponent
import com.evdanix.app.zalnebex.data.parse.ParseFolder
import com.evdanix.app.zalnebex.data.parse.ParseScript
import com.parse.ParseUser
import java.util.Date

// Names and call forms the repositories of this package use for members that exist under other names.

/** The pin of the scripts of one folder in the local datastore. */
fun CommonUtils.getPinName(folderId: String): String = "PIN_SCRIPT_$folderId"

/** Logs the failure of a task that nobody waits for (saveEventually and the like). */
fun AppUtils.Companion.logTask(task: Task<*>?) {
    task?.continueWith { t ->
        if (t.isFaulted) android.util.Log.e("AppUtils", "background task failed", t.error)
        null
    }
}

/** The signed-in user, as the callers name it. */
val AccountRepository.userState get() = userFlow

/** Whether the current user is VIP; null while no user info is loaded. */
fun VipRepo.isVipActive(): Boolean? = fetchCurrentVipStatus()

/** The selected script id (stored by [LocalSettingsStore.setSelectedFolder]). */
fun LocalSettingsStore.setSelectedId(id: String?) = setSelectedFolder(id)

// Setter call forms for the delegated properties of ParseScript and ParseComponent.
fun ParseScript.setUser(value: ParseUser) { user = value }
fun ParseScript.setFolder(value: ParseFolder) { folder = value }
fun ParseScript.setSortIndex(value: Int) { sortIndex = value }
fun ParseScript.setArgs(value: MutableList<String>?) { args = value }
fun ParseScript.setMainComponent(value: ParseComponent) { mainComponent = value }
fun ParseScript.setComponents(value: MutableList<ParseComponent>?) { components = value }
fun ParseScript.setPublishInfoId(value: String?) { publishInfoId = value }
fun ParseScript.setExpireAt(value: Date?) { expireAt = value }
fun ParseScript.setSharable(value: Boolean?) { sharable = value }
fun ParseScript.setModifiable(value: Boolean?) { modifiable = value }
fun ParseScript.setLogChecked(value: Boolean?) { logChecked = value }
fun ParseComponent.setName(value: String?) { if (value != null) name = value else remove("name") }
fun ParseComponent.setDescription(value: String?) { description = value }
fun ParseComponent.setNode(value: String) { node = value }
fun ParseComponent.setFav(value: Boolean) { isFav = value }
