package app.publish2

/** Names callers in this package give the repositories. */
typealias TimeRepository = ServerClock
typealias ConfigRepo = RemoteConfigRepository
typealias VersionRepository = VersionChecker
typealias VersionCallback = ParseCallback
