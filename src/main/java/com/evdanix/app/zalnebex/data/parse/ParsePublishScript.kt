/*
 * Converts publish records between Parse objects and app models. asModel builds the models and
 * turns null tag and image lists into empty lists. asParseWithoutId and to copy a PublishDetail
 * back into a new or a given ParsePublishDetail, each time making fresh mutable copies of both
 * lists.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseObject
import com.evdanix.app.zalnebex.data.model.ProfitData
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.PublishUser

fun ParsePublishInfo.asModel(user: PublishUser?, profitData: ProfitData? = null): PublishInfo {
    // The title comes from the detail when it has one, and falls back to the info's own title
    // otherwise; users goes before comments in this argument list.
    return PublishInfo(objectId, type, author.asModel,
            detail?.title ?: title, detail?.asModel, likes, favorites, users, comments,
            user, profitData, isFeatured)
}

val ParsePublishDetail.asModel: PublishDetail
    get() = PublishDetail(objectId, publish.objectId, version, updatedAt, state, message, originId,
            title, content, description, instruction, qqGroup, adaptResolution, designResolution,
            tags ?: emptyList(), video, images ?: emptyList(), price, period, modifiable, sharable,
            // an unset log check follows the modifiable flag
            logChecked ?: modifiable)

val PublishDetail.asParseWithoutId: ParsePublishDetail
    get() = ParsePublishDetail().also {
        // createWithoutData builds a pointer carrying only publishId, so the detail links to its
        // publish entry without copying that entry's fields.
        it.publish = ParseObject.createWithoutData(ParsePublishInfo::class.java, publishId)
        it.version = version
        it.state = state
        it.message = message
        it.originId = originId
        it.title = title
        it.content = content
        it.description = description
        it.instruction = instruction
        it.qqGroup = qqGroup
        it.adaptResolution = adaptResolution
        it.designResolution = designResolution
        it.tags = tags.toMutableList()
        it.video = video
        it.images = images.toMutableList()
        it.price = price
        it.period = period
        it.modifiable = modifiable
        it.sharable = sharable
        it.logChecked = logChecked
    }

/**
 * Copies the same fields as asParseWithoutId, but into a detail the caller supplies, so that
 * object keeps its own objectId.
 */
fun PublishDetail.to(detail: ParsePublishDetail) {
    detail.publish = ParseObject.createWithoutData(ParsePublishInfo::class.java, publishId)
    detail.version = version
    detail.state = state
    detail.message = message
    detail.originId = originId
    detail.title = title
    detail.content = content
    detail.description = description
    detail.instruction = instruction
    detail.qqGroup = qqGroup
    detail.adaptResolution = adaptResolution
    detail.designResolution = designResolution
    detail.tags = tags.toMutableList()
    detail.video = video
    detail.images = images.toMutableList()
    detail.price = price
    detail.period = period
    detail.modifiable = modifiable
    detail.sharable = sharable
    detail.logChecked = logChecked
}

/**
 * Reads only the objectId of the user and publish pointers.
 */
val ParsePublishUser.asModel: PublishUser
    get() = PublishUser(objectId, user.objectId, publish.objectId, like, favorite, used, expireAt)
