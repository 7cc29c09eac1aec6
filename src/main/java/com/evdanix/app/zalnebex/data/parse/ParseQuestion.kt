/*
 * Maps the Parse "Question" class, storing a question's title, detail text, phone number and email
 * as string attributes through stringAttribute delegates.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ktx.delegates.stringAttribute

@ParseClassName("Question")
class ParseQuestion: ParseObject() {
    /**
     * 标题
     * */
    var inputTitle: String by stringAttribute()
    /**
     * 详细描述
     * */
    var inputContent: String by stringAttribute()

    /**
     * 联系方式
     * */
    var phoneNumber: String by stringAttribute()

    /**
     * 邮箱
     * */
    var mail: String by stringAttribute()
}
