// Stand-in for the QQ Open SDK's file check, as the app's share code names it (the QQ SDK is not available here).
package helper

import java.io.File

object ModifierHelper {
    fun fileExists(path: String?): Boolean = path != null && File(path).exists()
}
