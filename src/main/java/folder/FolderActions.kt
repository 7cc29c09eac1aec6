package folder

/** The folder editor's actions (kind 6: delete the folder with a loading text), in settings.SwitchAction. */
typealias FolderActions = settings.SwitchAction
