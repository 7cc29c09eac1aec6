/*
 * Maps the Parse "PublishComment" class, a comment on a publish record that may sit under a root
 * comment and reply to another user, and converts it into the PublishComment model. One conversion
 * takes already resolved UserInfo values for the author and reply target, while the other converts
 * the stored ParseUserInfo pointers itself. Both convert nested children with the property form,
 * so a whole comment tree becomes models.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ktx.delegates.BooleanParseDelegate
import com.parse.ktx.delegates.ListParseDelegate
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.stringAttribute
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.UserInfo

@ParseClassName("PublishComment")
class ParsePublishComment : ParseObject() {
    var user: ParseUserInfo by ParseDelegate(null)
    var publish: ParsePublishInfo by ParseDelegate(null)
    /**
     * The model gets a null root id when this comment has no root.
     */
    var root: ParsePublishComment? by ParseDelegate(null)

    //回复
    var reply: ParseUserInfo? by ParseDelegate(null)
    var content: String by stringAttribute()
    var delete: Boolean by BooleanParseDelegate(null)
    var invalid: Boolean by BooleanParseDelegate(null)
    val children: List<ParsePublishComment> by ListParseDelegate(null)

}

/**
 * Only this top-level comment uses the supplied user and reply; its children still read their own
 * stored pointers through the property form.
 */
fun ParsePublishComment.asModel(user: UserInfo, reply: UserInfo?) =
    PublishComment(
        objectId,
        user,
        publish.objectId,
        root?.objectId,
        reply,
        content,
        delete,
        invalid,
        children?.map { it.asModel } ?: emptyList(),
        createdAt
    )

/**
 * Recurses through children, so each level converts its own user and reply pointers.
 */
val ParsePublishComment.asModel: PublishComment
    get() = PublishComment(
        objectId,
        user.asModel,
        publish.objectId,
        root?.objectId,
        reply?.asModel,
        content,
        delete,
        invalid,
        children?.map { it.asModel } ?: emptyList(),
        createdAt
    )
