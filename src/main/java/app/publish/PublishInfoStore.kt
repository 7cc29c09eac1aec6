package app.publish

import com.evdanix.app.zalnebex.data.model.PublishInfo

/**
 * The publish the script detail screen shows, kept in that screen's state (publishInfo /
 * setPublishInfo in ScriptDetailKt.kt), so the screen recomposes when the view model replaces it
 * (after a fetch, a like or favourite, a new comment).
 */
object PublishInfoStore {
    var publishInfo: PublishInfo?
        get() = app.publish.publishInfo
        set(value) = setPublishInfo(value)

    fun current(): PublishInfo? = publishInfo

    /** Takes a repository result's data: a PublishInfo, or null to clear. */
    fun set(value: Any?) {
        publishInfo = value as PublishInfo?
    }
}
