/*
 * Carries an envelope and body text with a kind. parseBody turns the body into JSON, and as an
 * InstantParseResult it always fails, throwing a FormatException built from the envelope and the
 * body shortened by ParseTexts.truncate with 64.
 */
package mail

import android.text.TextUtils
import format.FormatException
import instants.InstantParseResult
import instants.ParseTexts
import instants.TimePoint
import logging.Errors
import org.json.JSONObject

class Letter : InstantParseResult {
    val kind: Int
    var envelope: String? = null
    var body: String? = null

    constructor() {
        this.kind = 1
    }

    constructor(envelope: String?, body: String?, kind: Int) {
        this.kind = kind
        this.envelope = envelope
        this.body = body
    }

    /**
    解析`body`为`JSONObject`（如果成功返回有效值，否则返回`null`）
     */
    fun parseBody(): JSONObject? {
        val json = body
        // Null or empty bodies return null; malformed JSON is reported through Errors and also
        // returns null.
        if (TextUtils.isEmpty(json)) {
            return null
        }
        try {
            return JSONObject(json)
        } catch (e: Exception) {
            Errors.report(e);
        }
        return null
    }

    override fun toInstant(): TimePoint {
        throw FormatException("$envelope when parsing an Instant from \"${ParseTexts.truncate(64, body)}\"", 1)
    }

    override fun toString(): String {
        // Only kind 0 gets the detailed form; the no-arg constructor gives kind 1.
        if (this.kind == 0) {
            return "<Letter envelop=${this.envelope} body=${this.body}>"
        }
        return super.toString();
    }
}
