// Stand-in for the QQ Open SDK's session, as the app's share code names it (the QQ SDK is not available here):
// one session per process, whose token is made on first use.
package sdkutil

import java.util.UUID

object SessionStore {
    class Session(val token: String)

    val current: Session by lazy { Session(UUID.randomUUID().toString()) }
}
