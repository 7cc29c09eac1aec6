/*
 * Keeps the app's loaded comment and reply lists in step with server writes on Parse comment
 * objects, and fetches pages of comments. The constructor starts two collectors that copy the
 * latest comment-list and reply-list states from PublishRepository into fields. deleteComment and
 * addComment edit those cached lists in place so the screens update without a reload. addComment
 * also bumps the comment count through notifyCaches. The fetch methods only read: one queries the
 * class directly and the other calls a cloud function. Both turn Parse objects into models.
 */
package app.publish2

import app.util.ListLoader
import app.util.ParseQueries
import result.ResultFactory
import com.parse.ParseACL
import com.parse.ParseCloud
import com.parse.ParseObject
import com.parse.ParseQuery
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo
import com.evdanix.app.zalnebex.data.parse.ParsePublishComment
import com.evdanix.app.zalnebex.data.parse.ParsePublishInfo
import com.evdanix.app.zalnebex.data.parse.ParseUserInfo
import com.evdanix.app.zalnebex.data.parse.asModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PublishCommentRepository(
    private val userInfoRepo: UserInfoRepository,
    private val publishRepo: PublishRepository
) {

    /**
     * Latest comment-list state from publishRepo, or null until the first emission; first is the
     * publish id, matched against c0.publishId in addComment.
     */
    private var commentsState: Pair<String, ListLoader<PublishComment>>? = null
    /**
     * Latest reply-list state; first is the root comment id, matched against c0.rootId in
     * addComment.
     */
    private var repliesState: Pair<String, ListLoader<PublishComment>>? = null

    init {
        // The scope is created here and never cancelled, so the collectors run for the life of the
        // process; each keeps overwriting its field with the newest emission.
        CoroutineScope(Dispatchers.Default).launch {
            launch {
                publishRepo.commentStateFlow.collectLatest {
                    commentsState = it
                }
            }
            launch {
                publishRepo.commentReplyListStateFlow.collectLatest {
                    repliesState = it
                }
            }
        }
    }


    /**
     * Soft delete: the comment is flagged with delete, not removed, so it keeps its position in
     * both lists.
     */
    suspend fun deleteComment(comment: PublishComment): RepoResult<*> {
        // A pointer with only the object id; saving it sends just the fields set below, here the
        // delete flag.
        val pc = ParseObject.createWithoutData(ParsePublishComment::class.java, comment.id)
        pc.delete = true

        val id = comment.id
        val p: (PublishComment) -> PublishComment = {
            //已删除
            it.copy(delete = true)
        }

        // The lists are edited before the save is awaited, and only the first entry with this id
        // changes in each list.
        val fl0 = commentsState?.second?.items
        if (fl0 != null) {
            // update the matching comment, or the matching reply nested under a comment
            for ((i, item) in fl0.withIndex()) {
                // Example: deleting the second reply under the third comment misses at indexes 0
                // to 2, then indexOfFirst gives 1 at index 2. fl0[2] becomes a copy whose
                // children[1] has delete = true.
                if (item.id == id) {
                    fl0[i] = p(fl0[i])
                    break
                }
                val replies = item.children.indexOfFirst { id == it.id }
                if (replies >= 0) {
                    val parent = fl0[i]
                    // The children list is copied and the parent replaced through copy rather than
                    // edited in place.
                    val ls = parent.children.toMutableList()
                    ls[replies] = p(ls[replies])
                    fl0[i] = parent.copy(children = ls)
                    break
                }
            }
        }

        val fl1 = repliesState?.second?.items
        if (fl1 != null) {
            // In the reply list the entries are themselves replies, so a match on id with the same
            // transform is enough.
            ParseQueries.updateFirstMatching(
                fl1,
                { id == it.id },
                p
            )
        }

        // The caller receives only the save's result, after the timeout-guarded await.
        val ret = ParseQueries.instance.taskToResultChecked(
            ParseQueries.instance.awaitTaskTimeout(
                pc.saveInBackground()
            )
        )
        return ret
    }

    suspend fun addComment(
        data: PublishInfo,
        comment: String,
        reply: PublishComment?,
        replyUser: UserInfo?
    ): RepoResult<*> {
        // Fails with code -1 before any network work when no user info is loaded.
        val user =
            userInfoRepo.userInfoFlow.value ?: return ResultFactory.fail(-1, "用户未登录")

        val pa = ParsePublishComment()
        pa.user = (
            ParseObject.createWithoutData(
                ParseUserInfo::class.java,
                user.id
            )
        )
        pa.publish = (
            ParseObject.createWithoutData(
                ParsePublishInfo::class.java,
                data.id
            )
        )
        // Null when replying to nobody in particular; otherwise a pointer to the replied-to user.
        pa.reply = (replyUser?.let {
            ParseObject.createWithoutData(
                ParseUserInfo::class.java,
                it.id
            )
        })
        // Root marks the comment this is nested under; null makes it a top-level comment.
        pa.root = (reply?.let {
            ParseObject.createWithoutData(
                ParsePublishComment::class.java,
                it.id
            )
        })
        pa.content = comment
        pa.invalid = false
        pa.delete = false
        val acl = ParseACL()
        acl.setWriteAccess(user.userId, true)
        acl.setPublicReadAccess(true)


        val saveResult = ParseQueries.instance.taskToResultChecked(
            ParseQueries.instance.awaitTaskTimeout(
                pa.saveInBackground()
            )
        )

        // On failure nothing local has changed yet, neither the counts nor the lists.
        if (!saveResult.success) {
            return ResultFactory.fail(saveResult)
        }
        // Raises the cached publish's comment count by one, for example 4 to 5.
        publishRepo.notifyCaches(data.id) {
            it.copy(comments = it.comments + 1)
        }

        // The user and reply pointers hold no data, so the already-known UserInfo objects supply
        // them.
        val c0 = pa.asModel(user, replyUser)


        // Only touched when the loaded list belongs to the same publish.
        commentsState?.takeIf {
            it.first == c0.publishId
        }?.let {
            it.second.items?.let { l ->
                if (c0.rootId == null) {
                    // Index 0 because fetched pages are ordered newest first.
                    l.add(0, c0)
                } else {
                    // A reply goes to the front of its root comment's children; if the root isn't
                    // loaded, nothing changes.
                    ParseQueries.updateFirstMatching(l, {
                        c0.rootId == it.id
                    }, {
                        val ls = it.children.toMutableList()
                        ls.add(0, c0)
                        it.copy(children = ls)
                    })
                }
            }
        }

        // For a top-level comment rootId is null and never equals the String key, so the reply
        // list is left alone.
        repliesState?.takeIf {
            it.first == c0.rootId
        }?.let { st ->
            st.second.items?.let { it.add(0, c0) }
        }

        return ResultFactory.success(Unit)
    }

    suspend fun fetchComments(publishId: String, limit: Int, skip: Int): RepoResult<*> {
        // Matches comments whose root points at the given id, with user and reply pointers filled
        // in, newest first, paged by limit and skip.
        val ret = ParseQuery(ParsePublishComment::class.java)
            .whereEqualTo(
                "root",
                ParseObject.createWithoutData(ParsePublishComment::class.java, publishId)
            )
            .include("user")
            .include("reply")
            .orderByDescending("createdAt")
            .setLimit(limit)
            .setSkip(skip).findInBackground()

        return ParseQueries.instance.let { fe ->
            val result = fe.taskToResultChecked(
                fe.awaitTaskTimeout(
                    ret
                )
            )
            if (result.success) {
                // Success is taken to mean data is non-null.
                ResultFactory.success(result.data!!.map { it.asModel })
            } else {
                ResultFactory.fail(result)
            }
        }
    }

    suspend fun fetchCloudComments(publishId: String, limit: Int, skip: Int): RepoResult<*> {
        // The same paging done server-side by the publishComments cloud function, with the same
        // result handling.
        val ret = ParseCloud.callFunctionInBackground<List<ParsePublishComment>>(
            "publishComments",
            mapOf("publishId" to publishId, "limit" to limit, "skip" to skip)
        )
        return ParseQueries.instance.let { fe ->
            val result = fe.taskToResultChecked(
                fe.awaitTaskTimeout(ret)
            )
            if (result.success) {
                ResultFactory.success(result.data!!.map { it.asModel })
            } else {
                ResultFactory.fail(result)
            }
        }
    }
}
