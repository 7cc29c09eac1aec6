/*
 * Identifies a cache entry by a primary key plus string extras; data class equality covers both
 * fields.
 */
package app.cache2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 缓存键
 *
 * key：主键
 * extras：额外参数，按键值对传递；需参加缓存key比较
 */
@Parcelize
data class CacheKey(
    val key: String,
    val extras: Map<String, String>,
) : Parcelable {
    /**
     * Key with no extras, equal to one built with an empty map.
     */
    constructor(key: String) : this(key, emptyMap())

    override fun toString(): String = "Key(key=$key, extras=$extras)"
}
