/*
 * An immutable config pairing a defaulted share host with update URLs stored by key.
 */
package com.evdanix.app.zalnebex.data.model

data class RemoteConfig(
    val shareHost: String = "share.example",
    val updateUrls: Map<String, String>
)
