/*
 * Immutable record of an app version with its per-channel boolean flags.
 */
package com.evdanix.app.zalnebex.data.model

data class Version(
    val versionName: String,
    val versionCode: Int,
    val description: String,
    val minVersion: Int,
    val channels: Map<String, Boolean>
)
