/*
 * Immutable record of a publication's text, tags, media lists, pricing fields and sharing flags,
 * with a version number and update time.
 */
package com.evdanix.app.zalnebex.data.model

import java.util.Date

/**
 * Generated equality and copy compare every field, including the tags and images lists.
 */
data class PublishDetail(
    val id: String,
    val publishId: String,
    val version: Int,
    val updatedAt: Date,
    val state: Int,
    val message: String?,
    val originId: String,
    val title: String,
    val content: String,
    val description: String,
    val instruction: String,
    val qqGroup: String?,
    val adaptResolution: Boolean,
    val designResolution: String,
    val tags: List<String>,
    val video: String?,
    val images: List<String>,
    val price: Int,
    val period: Int,
    val modifiable: Boolean,
    val sharable: Boolean,
    val logChecked: Boolean
)
