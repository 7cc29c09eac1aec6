package data

/** The script repository of app.publish2, under the name the dialogs import. */
typealias ScriptRepository = app.publish2.ScriptRepository
