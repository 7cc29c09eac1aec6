/*
 * Converts a fetched Parse channel into the Channel model, field by field.
 */
@file:JvmName("ParseChannelKt")

package com.evdanix.app.zalnebex.data.parse

import com.evdanix.app.zalnebex.data.model.Channel

val ParseChannel.asModel: Channel
    get() = Channel(channel, channelName, online, updateUrl)
