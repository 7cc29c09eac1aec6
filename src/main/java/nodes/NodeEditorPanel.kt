package nodes

/** The floating script editor, as the editor's coroutine blocks name it. */
typealias NodeEditorPanel = app.editor.ScriptEditorViewModel
