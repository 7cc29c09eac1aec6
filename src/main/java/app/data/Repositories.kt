package app.data

/** Names callers import from this package for the repositories in app.publish2. */
typealias UserRepository = app.publish2.AccountRepository
typealias DialogRepository = app.publish2.DialogController
typealias TimeRepository = app.publish2.ServerClock
typealias ConfigRepository = app.publish2.RemoteConfigRepository
typealias VersionRepository = app.publish2.VersionChecker
