/*
 * Keeps the follow relation between the signed-in user and others on a Parse backend, where one
 * ParseFollow record per pair holds two flags: follow for user1 following user2, and followed for
 * user2 following user1. follow, unfollow and findFollow look that record up in either direction
 * with an OR of two queries, and only follow creates it when absent. Two paged loaders fetch the
 * followed and follower lists through the private query methods, and after a successful save the
 * public methods patch those loaded pages in place instead of reloading them. Every method reads
 * the current user from userInfoFlow and returns an error result when it is null.
 */
package app.publish2

import app.result.ResultFactory
import app.util.PagedLoader
import app.util.ParseQueries
import com.parse.ParseACL
import com.parse.ParseObject
import com.parse.ParseQuery
import com.evdanix.app.zalnebex.data.model.Follow
import com.evdanix.app.zalnebex.data.model.UserInfo
import com.evdanix.app.zalnebex.data.parse.ParseFollow
import com.evdanix.app.zalnebex.data.parse.ParseUserInfo
import com.evdanix.app.zalnebex.data.parse.asModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 关注数据仓库（数据层）
 * 负责关注/取关业务逻辑
 */
class FollowRepository(private val userInfoRepo: UserInfoRepository) {

    /**
     * Both pagers call back into the private query methods with limit and skip; their pages are
     * dropped by init and edited directly by follow and unfollow.
     */
    val followedPager = PagedLoader<Follow>(100, 300000, ::queryFollowedList)
    val followerPager = PagedLoader<Follow>(100, 300000, ::queryFollowerList)

    init {
        // Launched on Dispatchers.Default in a fresh scope at construction, so it is not tied to
        // any caller's lifecycle.
        // Each change of the signed-in user's info drops both lists' pages.
        CoroutineScope(Dispatchers.Default).launch { userInfoRepo.userInfoFlow.collectLatest { followedPager.reset(); followerPager.reset() } }
    }

    /**
     * 关注用户
     * 成功后会更新本地 followedPager / followerPager
     */
    suspend fun follow(target: UserInfo): Any? {
        // A null value means there is no signed-in user info, and returning here skips every
        // backend call.
        val currentUser = userInfoRepo.userInfoFlow.value
            ?: return ResultFactory.error(-1, "当前用户信息不存在")

        // createWithoutData builds a pointer from the id alone, which is enough for the equality
        // constraints below without fetching the user.
        val currentUserInfo = ParseObject.createWithoutData(ParseUserInfo::class.java, currentUser.id) as ParseUserInfo
        val targetUserInfo = ParseObject.createWithoutData(ParseUserInfo::class.java, target.id) as ParseUserInfo

        // 查询是否已有关注记录
        val query1 = ParseQuery.getQuery(ParseFollow::class.java)
            .whereEqualTo("user1", currentUserInfo)
            .whereEqualTo("user2", targetUserInfo)
        val query2 = ParseQuery.getQuery(ParseFollow::class.java)
            .whereEqualTo("user2", currentUserInfo)
            .whereEqualTo("user1", targetUserInfo)
        // The pair may be stored with either user as user1, so both orderings are searched;
        // getFirst fails with object-not-found when neither ordering matches.
        val query = ParseQuery.or(listOf(query1, query2)).getFirstInBackground()

        val existingFollow = ParseQueries.taskToResultChecked(ParseQueries.awaitTaskTimeout(query))
        // There are three outcomes: a found record is reused, object-not-found starts a new
        // record, and any other failure is returned unchanged without saving.
        val follow = when {
            existingFollow.isOk -> existingFollow.data!! as ParseFollow
            // A new record puts the current user in user1, so the flag step below sets follow to
            // true.
            ResultFactory.isObjectNotFound(existingFollow) -> ParseFollow().apply {
                user1 = currentUserInfo
                user2 = targetUserInfo
                followed = false
                // Both users get read and write access, keyed by userId rather than the record id,
                // so the other side can later set its own flag on the same record.
                val acl = ParseACL().apply {
                    setWriteAccess(currentUser.userId, true)
                    setWriteAccess(target.userId, true)
                    setReadAccess(currentUser.userId, true)
                    setReadAccess(target.userId, true)
                }
                setACL(acl)
            }
            else -> return ResultFactory.fromFailure(existingFollow)
        }

        // 标记 follow/followed
        if (follow.user1.objectId == currentUserInfo.objectId) follow.follow = true
        else follow.followed = true

        // The current user's flag was set just before; the local lists are touched only if this
        // save succeeds.
        val saveResult = ParseQueries.taskToResultChecked(ParseQueries.awaitTaskTimeout(follow.saveInBackground()))
        if (saveResult.isOk) {
            // 更新 followedPager
            val userA = if (follow.user1.objectId == currentUser.id) currentUser else target
            // userA and userB keep the record's user1/user2 order; for example, a record with
            // user1 = target and user2 = current gives userA = target and userB = current.
            val userB = if (follow.user2.objectId == currentUser.id) currentUser else target
            val userInfoModel = follow.asModel(userA, userB)
            // The entry goes in at index 0 to match the list's newest-updatedAt-first order
            // without a reload.
            followedPager.items.add(0, userInfoModel)

            // 更新粉丝列表中对应的条目
            ParseQueries.updateFirstMatching(
                followerPager.items, FollowFilter(target, 0) as (Follow) -> Boolean, FollowFilter(target, 1) as (Follow) -> Follow
            )

            // 强制刷新标记
            UserInfoRepository.forceRefresh = true
        }

        return saveResult
    }

    /**
     * 查询两个用户间关注关系
     */
    suspend fun findFollow(target: UserInfo): Any? {
        val currentUser = userInfoRepo.userInfoFlow.value
            ?: return ResultFactory.error(-1, "当前用户信息不存在")

        val currentUserInfo = ParseObject.createWithoutData(ParseUserInfo::class.java, currentUser.id)
            ?: return ResultFactory.error(-1, "当前用户信息不存在")
        val targetUserInfo = ParseObject.createWithoutData(ParseUserInfo::class.java, target.id) as ParseUserInfo

        val query1 = ParseQuery.getQuery(ParseFollow::class.java)
            .whereEqualTo("user1", currentUserInfo)
            .whereEqualTo("user2", targetUserInfo)
        val query2 = ParseQuery.getQuery(ParseFollow::class.java)
            .whereEqualTo("user2", currentUserInfo)
            .whereEqualTo("user1", targetUserInfo)

        // include makes the returned record carry full user1 and user2 objects rather than bare
        // pointers.
        val result = ParseQueries.taskToResultChecked(
            ParseQueries.awaitTaskTimeout(
                ParseQuery.or(listOf(query1, query2)).include("user1").include("user2").getFirstInBackground()
            )
        )

        // Unlike follow, a missing record is not created here: object-not-found reaches the caller
        // as a failure.
        return if (result.isOk) ResultFactory.success((result.data!! as ParseFollow).asModel)
        else ResultFactory.fromFailure(result)
    }

    /**
     * 加载已关注用户列表
     * 供 PagedLoader 调用
     */
    private suspend fun queryFollowedList(limit: Int, skip: Int): RepoResult<List<Follow>?> {
        // With no user info, the loader receives an error result instead of a page.
        val currentUser = userInfoRepo.userInfoFlow.value
            ?: return ResultFactory.error(-1, "用户信息为空")

        val currentUserInfo = ParseObject.createWithoutData(ParseUserInfo::class.java, currentUser.id) as ParseUserInfo

        // This matches relations where the current user is the follower: as user1 with follow set,
        // or as user2 with followed set.
        val query1 = ParseQuery.getQuery(ParseFollow::class.java)
            .whereEqualTo("user1", currentUserInfo)
            .whereEqualTo("follow", true)
        val query2 = ParseQuery.getQuery(ParseFollow::class.java)
            .whereEqualTo("user2", currentUserInfo)
            .whereEqualTo("followed", true)

        // The list is sorted by updatedAt, newest first, and the loader supplies limit and skip;
        // follow inserts at the head to keep the same order.
        val task = ParseQuery.or(listOf(query1, query2))
            .orderByDescending("updatedAt")
            .include("user1")
            .include("user2")
            .setLimit(limit)
            .setSkip(skip)
            .findInBackground()

        val result = ParseQueries.taskToResultChecked(ParseQueries.awaitTaskTimeout(task))
        return if (result.isOk) {
            // A null data list stays null through ?.map rather than becoming an empty list.
            @Suppress("UNCHECKED_CAST")
            val list = (result.data as List<ParseFollow>?)?.map { it.asModel }
            ResultFactory.success(list)
        } else ResultFactory.fromFailure(result)
    }

    /**
     * 加载粉丝列表
     * 供 PagedLoader 调用
     */
    private suspend fun queryFollowerList(limit: Int, skip: Int): RepoResult<List<Follow>?> {
        val currentUser = userInfoRepo.userInfoFlow.value
            ?: return ResultFactory.error(-1, "用户信息为空")

        val currentUserInfo = ParseObject.createWithoutData(ParseUserInfo::class.java, currentUser.id) as ParseUserInfo

        // This mirrors the followed query: the current user is the one being followed, either as
        // user1 with followed set or as user2 with follow set.
        val query1 = ParseQuery.getQuery(ParseFollow::class.java)
            .whereEqualTo("user1", currentUserInfo)
            .whereEqualTo("followed", true)
        val query2 = ParseQuery.getQuery(ParseFollow::class.java)
            .whereEqualTo("user2", currentUserInfo)
            .whereEqualTo("follow", true)

        val task = ParseQuery.or(listOf(query1, query2))
            .orderByDescending("updatedAt")
            .include("user1")
            .include("user2")
            .setLimit(limit)
            .setSkip(skip)
            .findInBackground()

        val result = ParseQueries.taskToResultChecked(ParseQueries.awaitTaskTimeout(task))
        return if (result.isOk) {
            @Suppress("UNCHECKED_CAST")
            val list = (result.data as List<ParseFollow>?)?.map { it.asModel }
            ResultFactory.success(list)
        } else ResultFactory.fromFailure(result)
    }

    /**
     * 取消关注用户
     * 更新本地 followedPager / followerPager
     */
    suspend fun unfollow(target: UserInfo): Any? {
        val currentUser = userInfoRepo.userInfoFlow.value
            ?: return ResultFactory.error(-1, "当前用户信息不存在")

        val currentUserInfo = ParseObject.createWithoutData(ParseUserInfo::class.java, currentUser.id)
            ?: return ResultFactory.error(-1, "当前用户信息不存在")
        val targetUserInfo = ParseObject.createWithoutData(ParseUserInfo::class.java, target.id) as ParseUserInfo

        val query1 = ParseQuery.getQuery(ParseFollow::class.java)
            .whereEqualTo("user1", currentUserInfo)
            .whereEqualTo("user2", targetUserInfo)
        val query2 = ParseQuery.getQuery(ParseFollow::class.java)
            .whereEqualTo("user2", currentUserInfo)
            .whereEqualTo("user1", targetUserInfo)

        val existingFollow = ParseQueries.taskToResultChecked(
            ParseQueries.awaitTaskTimeout(
                ParseQuery.or(listOf(query1, query2)).getFirstInBackground()
            )
        )

        // Without an existing record there is nothing to clear, so object-not-found is returned as
        // a failure as well.
        if (!existingFollow.isOk) return ResultFactory.fromFailure(existingFollow)
        // Only the current user's own flag is cleared below; the record and the other side's flag
        // remain, so a mutual follow becomes one-way.
        val follow = existingFollow.data!! as ParseFollow

        // 移除关注标记
        if (follow.user1.objectId == currentUserInfo.objectId) follow.follow = false
        else follow.followed = false

        val saveResult = ParseQueries.taskToResultChecked(ParseQueries.awaitTaskTimeout(follow.saveInBackground()))
        if (saveResult.isOk) {
            // The flag is set only after a successful save, as in follow, but here before the
            // local list edits.
            UserInfoRepository.forceRefresh = true

            // 更新本地列表
            followedPager.items.removeAll { it.id == follow.objectId }

            // 更新粉丝列表中对应的条目
            ParseQueries.updateFirstMatching(
                followerPager.items, FollowFilter(target, 2) as (Follow) -> Boolean, FollowFilter(target, 3) as (Follow) -> Follow
            )
        }

        return saveResult
    }
}
