/*
 * Extension that passes a publish entry, its comment text, root comment and reply target to the
 * given api lambda and returns its result.
 */
package app.publish

import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo

suspend fun PublishInfo.commentAction(
    comment: String?,
    root: PublishComment?,
    reply: UserInfo?,
    api: suspend (PublishInfo, String?, PublishComment?, UserInfo?) -> Any?
): Any? {
    return api.invoke(this, comment, root, reply)
}
