package repo

/** [app.publish2.RepoResult] under the name callers import from this package. */
typealias RepoResult<T> = app.publish2.RepoResult<T>
