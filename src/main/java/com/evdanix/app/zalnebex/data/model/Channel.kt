/*
 * Immutable value; only updateUrl may be null, and every other field is required.
 */
package com.evdanix.app.zalnebex.data.model

data class Channel(
    val channel: String,
    val channelName: String,
    val online: Boolean,
    val updateUrl: String?,
)
