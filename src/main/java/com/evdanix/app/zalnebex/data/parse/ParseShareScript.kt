/*
 * Declares the Parse class ShareScript as a ParseObject subclass. Its properties read and write
 * stored fields of the same names through Parse KTX delegates.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.nullableStringAttribute
import com.parse.ktx.delegates.stringAttribute

@ParseClassName("ShareScript")
class ParseShareScript : ParseObject() { // 分享的脚本
    // 用户信息
    var user: ParseUserInfo by ParseDelegate<ParseUserInfo>(null)
    var scriptId: String by stringAttribute()
    var name: String by stringAttribute()
    /**
     * Only description and versionName are nullable.
     */
    var description: String? by nullableStringAttribute()
    var content: String by stringAttribute()
    var versionCode: Int by IntParseDelegate(null)
    var versionName: String? by nullableStringAttribute()
}
