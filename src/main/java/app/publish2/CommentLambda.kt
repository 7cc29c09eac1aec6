/*
 * Holds one parent comment and a mode fixed at construction, so a single Function1 can either test
 * a comment against the parent's root id or return a copy with the parent added to its children.
 */
package app.publish2

import com.evdanix.app.zalnebex.data.model.PublishComment

/**
 * kind 为 0 时判断评论是否为 parent 的根评论；否则返回把 parent 插到子评论列表开头后的副本。
 */
class CommentLambda(private val parent: PublishComment, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(x: Any?): Any? {
        return when (kind) {
            0 -> {
                val comment = x as PublishComment
                comment.id == parent.rootId
            }
            else -> {
                val comment = x as PublishComment
                // The children go into a new mutable list before the insert, so the list of the
                // original comment stays the same. For example, children [a, b] become [parent, a,
                // b].
                comment.copy(children = (comment.children.toMutableList().also { it.add(0, parent) }))
            }
        }
    }
}
