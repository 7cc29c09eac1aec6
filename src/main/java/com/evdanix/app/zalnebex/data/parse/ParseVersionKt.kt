/*
 * Builds the app's Version model from a ParseVersion, copying its four fields and a map of fixed
 * channel names to their flags.
 */
package com.evdanix.app.zalnebex.data.parse

import com.evdanix.app.zalnebex.data.model.Version

/**
 * Only these ten channel keys appear in the map, and each value is read from the column of the
 * same name.
 */
val ParseVersion.asModel
    get() = Version(
        this.versionName,
        this.versionCode,
        this.description,
        this.minVersion,
        mapOf(
            "official" to channel("official"),
            "huawei" to channel("huawei"),
            "xiaomi" to channel("xiaomi"),
            "oppo" to channel("oppo"),
            "vivo" to channel("vivo"),
            "honor" to channel("honor"),
            "tengxun" to channel("tengxun"),
            "baidu" to channel("baidu"),
            "ali" to channel("ali"),
            "meizu" to channel("meizu")
        )
    )
