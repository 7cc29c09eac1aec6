/*
 * Acts as a Parse GetCallback whose action depends on variant. With 0, target is a
 * VersionRepository: on success the fetched ParseVersion is pinned and its model published to
 * versionState. With any other value, target is a MutableState<String> that receives the fetched
 * session's objectId.
 */
package app.publish2

import androidx.compose.runtime.MutableState
import com.parse.GetCallback
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseSession
import com.evdanix.app.zalnebex.data.parse.ParseVersion
import com.evdanix.app.zalnebex.data.parse.asModel
import kotlinx.coroutines.flow.update

class ParseCallback(val target: Any, val variant: Int) : GetCallback<ParseObject> {
    override fun done(parseObject: ParseObject?, parseException: ParseException?) {
        // Only variant 0 checks the exception. The other branch ignores it and updates the state
        // only when an object arrived.
        when (variant) {
            0 -> {
                // Pins the fetched version and publishes it.
                val repository = target as VersionRepository
                val version = parseObject as ParseVersion?
                if (parseException == null) {
                    // On success the object is assumed non-null, since version!! throws otherwise.
                    // Pinning comes before the update, so observers see a version already stored
                    // locally, and errors leave versionState untouched.
                    version!!.pin()
                    repository.versionState.update { version.asModel }
                }
            }
            else -> {
                // Stores the current session's object id.
                val state = target as MutableState<String>
                (parseObject as ParseSession?)?.let { state.value = it.objectId }
            }
        }
    }
}
