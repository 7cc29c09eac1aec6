/*
 * A view model that holds the dialog, script, folder and local settings stores. It exposes the
 * folder repository's folders as folderState.
 */
package app.ui.others

import androidx.lifecycle.ViewModel
import app.publish2.DialogController
import app.publish2.FolderRepository
import app.publish2.LocalSettingsStore
import app.publish2.ScriptRepository

class DialogViewModel2(
  @JvmField
  val dialogRepo: DialogController,
  @JvmField
  val scriptRepo: ScriptRepository,
  @JvmField
  val folderRepo: FolderRepository,
  @JvmField
  val localSettingsRepo: LocalSettingsStore,
) : ViewModel() {
  @JvmField
  val folderState = folderRepo.folders
}
