package app.ui.widgets

import app.publish2.LocalSettingsStore
import app.publish2.setSelectedId

/** Makes [folderId] the current folder (the controller's script picker, [LambdaDispatch] kind 2). */
fun LocalSettingsStore.selectFolder(folderId: String) = setFolderId(folderId)

/** Makes the script [id] the selected one; null clears the selection. */
fun LocalSettingsStore.selectScript(id: String?) = setSelectedId(id)
