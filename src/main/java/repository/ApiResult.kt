package repository

/** [app.publish2.RepoResult] under the name callers import from this package. */
typealias ApiResult<T> = app.publish2.RepoResult<T>
