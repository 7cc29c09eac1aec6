package app.publish

import androidx.compose.runtime.mutableStateOf
import com.evdanix.app.zalnebex.data.model.PublishInfo

/**
 * The publish the script detail screen shows. Compose state, so readers recompose when the view
 * model replaces it (after a fetch, a like or favourite, a new comment).
 */
object PublishInfoStore {
    private val state = mutableStateOf<PublishInfo?>(null)

    var publishInfo: PublishInfo?
        get() = state.value
        set(value) { state.value = value }

    fun current(): PublishInfo? = publishInfo

    /** Takes a repository result's data: a PublishInfo, or null to clear. */
    fun set(value: Any?) {
        publishInfo = value as PublishInfo?
    }
}
