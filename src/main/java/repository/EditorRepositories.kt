package repository

/** Names the other-version view models (com.evdanix.app.zalnebex.ui) import for repositories of app.publish2. */
typealias ScriptRepo = app.publish2.ScriptRepository
typealias ComponentRepo = app.publish2.ComponentRepository
typealias ClockRepo = app.publish2.ClockRepo
