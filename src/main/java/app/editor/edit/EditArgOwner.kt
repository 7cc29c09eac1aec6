package app.editor.edit

/** EditArg is opened from the script-arguments dialog, which is its owner. */
typealias PublishViewModel = EditScriptArgs
