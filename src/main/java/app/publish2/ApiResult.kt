package app.publish2

/** The repositories' name for [RepoResult]; one class serves both names. */
typealias ApiResult<T> = RepoResult<T>
