package app.actions

/** The notice of a failed script run (SuspendTask kind 0): the run error dialog. */
typealias ScriptErrorNotice = RunErrorDialog
