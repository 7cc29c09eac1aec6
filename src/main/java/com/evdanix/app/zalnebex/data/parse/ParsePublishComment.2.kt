package com.evdanix.app.zalnebex.data.parse

import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.UserInfo

/**
 * Uses the given user and reply instead of converting the stored pointers; children still convert
 * through asModel, and null children become an empty list.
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
 * Converts user and reply from the stored objects themselves.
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
