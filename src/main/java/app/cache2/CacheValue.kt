/*
 * Pairs a cached bitmap with string extras kept alongside it; toString prints both fields.
 */
package app.cache2

import android.graphics.Bitmap

/**
 * 缓存的位图及希望同时缓存的一些其他额外数据
 *
 * bitmap：主数据
 * extras：附加数据，按键值对方式传递
 */
data class CacheValue(val bitmap: Bitmap, val extras: Map<String, String>) {
    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
