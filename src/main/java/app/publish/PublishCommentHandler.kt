/*
 * Function object that only checks the type of its argument: mode 0 casts it to PublishComment,
 * and other modes cast it to Void?.
 */
package app.publish

import com.evdanix.app.zalnebex.data.model.PublishComment

class PublishCommentHandler(private val mode: Int) : (Any?) -> Unit {
    companion object {
        val FORWARD = PublishCommentHandler(0)
        val BACKWARD = PublishCommentHandler(1)
    }

    override fun invoke(value: Any?) {
        if (this.mode == 0) {
            // A value of the wrong type throws ClassCastException here, so invoking the handler
            // works as a type assertion.
            value as PublishComment
        } else {
            value as Void?
        }
    }
}
