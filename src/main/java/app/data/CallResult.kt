package app.data

import app.publish2.RepoResult

/** What a login/share/pick callback reports: success, a code and message, and its data. */
typealias CallResult = RepoResult<Any?>
