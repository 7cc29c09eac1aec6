/*
 * Wraps the Parse backend for published content: cloud-function calls that buy, feature, review,
 * take offline, like, favorite and mark use of a publish, queries that turn Parse rows into
 * PublishInfo models, and a save path that writes a publish together with its editable detail.
 * List results live in PagedLoader instances kept in cacheByKey and created lazily by the
 * get…Cache methods. Writes that change a publish then either patch the cached items through
 * notifyCaches or reset a whole loader. Most list queries end in attachPublishUsers, which adds
 * the current user's PublishUser row to each model.
 */
package app.publish2

import app.util.HttpClientHolder
import app.util.ListLoader
import app.util.PagedLoader
import app.util.ParseQueries
import app.util.postJsonAsync
import com.parse.ParseACL
import com.parse.ParseCloud
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.evdanix.app.zalnebex.data.model.PrepayResult
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.PublishUser
import com.evdanix.app.zalnebex.data.parse.ParseFollow
import com.evdanix.app.zalnebex.data.parse.ParsePublishDetail
import com.evdanix.app.zalnebex.data.parse.ParsePublishInfo
import com.evdanix.app.zalnebex.data.parse.ParsePublishUser
import com.evdanix.app.zalnebex.data.parse.ParseUserInfo
import com.evdanix.app.zalnebex.data.parse.asModel
import com.evdanix.app.zalnebex.data.parse.asParseWithoutId
import com.evdanix.app.zalnebex.data.parse.to
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import result.ResultFactory

/**
 * userInfoRepo supplies the logged-in user's info id for authoring and own-list queries;
 * profitRepo supplies profit totals for queryMyPublish.
 */
class PublishRepository(
    private val userInfoRepo: UserInfoRepository,
    private val profitRepo: ProfitRepository
) {
    init {
        // Initialization runs on a background coroutine that is not awaited, so the constructor
        // returns before ensureInitialized finishes.
        CoroutineScope(Dispatchers.Default).launch {
            ParseQueries.ensureInitialized()
        }
    }

    /**
     * Page size handed to every PagedLoader created below; each loader then calls its query with a
     * limit and skip.
     */
    private val pageSize = 20
    /**
     * Loaders keyed by "favorites", "mine" or "<style>-script", created only on first access
     * through the get…Cache methods, so notifyCaches and resets touch only loaders already
     * requested.
     */
    private val cacheByKey = mutableMapOf<String, PagedLoader<PublishInfo>>()

    val keyword = ""

    /** The comment list on show (key publishId) and the reply list on show (key root comment id); PublishCommentRepository mirrors them. */
    val commentStateFlow = MutableStateFlow<Pair<String, ListLoader<PublishComment>>?>(null)
    val commentReplyListStateFlow = MutableStateFlow<Pair<String, ListLoader<PublishComment>>?>(null)

    /**
     * 更新发布信息缓存中的元素
     * @param id 发布ID
     * @param updater 更新函数，接收原对象并返回新对象
     */
    fun notifyCaches(id: String, updater: (PublishInfo) -> PublishInfo) {
        // Applies updater to the first item with a matching id in every cached loader; an id
        // present in several lists, such as mine and favorites, is updated in each, and a list
        // without it is left as it was.
        cacheByKey.values.forEach { cache ->
            ParseQueries.updateFirstMatching(
                cache.items,
                { it.id == id },
                updater
            )
        }
    }

    /**
     * 通用处理点赞和喜欢结果
     */
    private fun <T> handleResult(
        apiResult: ApiResult<T>,
        publish: PublishInfo,
        countField: String,
        userFieldSetter: (PublishInfo, Int, PublishUser?) -> PublishInfo
    ): ApiResult<PublishInfo> {
        // A failed call is passed on as a failure before any data is read.
        if (!apiResult.success) return ResultFactory.failure(apiResult)
        // The cloud reply is read as a map holding the new count under countField and the caller's
        // ParsePublishUser under "publishUser"; with countField "likes" and a reply of likes = 12,
        // both the cached copies and the returned copy get likes 12.
        val data = apiResult.data!! as Map<*, *>
        val count = data[countField] as Int
        val publishUser = (data["publishUser"] as ParsePublishUser).asModel

        // Cached copies and the returned copy of publish get the same count and user, so lists and
        // the caller's own object agree.
        notifyCaches(publish.id) {
            userFieldSetter(it, count, publishUser)
        }
        return ResultFactory.success(userFieldSetter(publish, count, publishUser))
    }

    /**
     * The cloud result is returned as-is, without touching any cache.
     */
    suspend fun setFeatured(publishId: String, isFeatured: Boolean): ApiResult<*> {
        val task = ParseCloud.callFunctionInBackground<Any>(
            "setFeatured",
            mapOf("publishId" to publishId, "featured" to isFeatured)
        )
        return ParseQueries.toResult(ParseQueries.await(task))
    }

    /**
     * 购买发布内容
     * @param publish 内容对象
     */
    suspend fun buyPublish(publish: PublishInfo, method: String): ApiResult<PrepayResult> {
        // The reply map is decoded into a PrepayResult only after success; method is passed to the
        // cloud function unchanged.
        val task = ParseCloud.callFunctionInBackground<Map<String, Any>>(
            "buyPublish",
            mapOf("publishId" to publish.id, "method" to method)
        )
        val result = ParseQueries.toResult(ParseQueries.await(task))
        if (!result.success) return ResultFactory.failure(result)
        return ResultFactory.success(PrepayResult.decode(result.data!!))
    }

    /**
     * 保存稿件
     * @param publish 稿件，id为空则认为是第一次发布
     * @return 保存后的稿件
     */
    suspend fun savePublish(type: String, publish: PublishDetail): ApiResult<out Any> {
        // 1. 获取当前用户
        val userInfo = userInfoRepo.userInfoFlow.value
            ?: return ResultFactory.error(-1, "用户未登录")
        // Pointer to the author's user info row, built from its id without fetching it; used as
        // author when a new publish is created.
        val userInfoObj =
            ParseObject.createWithoutData(ParseUserInfo::class.java, userInfo.id) as ParseUserInfo

        // 2. 创建ACL
        val acl = ParseACL().apply {
            // Anyone may read, only the logged-in user may write; the same ACL goes on the publish
            // and on its detail.
            setPublicReadAccess(true)
            setWriteAccess(userInfo.userId, true)
        }

        // Stays null unless a publish is created in this call, which lets a failed detail save
        // below delete only a publish made here.
        var parsePublish: ParsePublishInfo? = null
        // A non-empty id means the publish already exists and the detail is edited or versioned;
        // an empty id takes the first-creation branch.
        val parseDetail = if (publish.id.isNotEmpty()) {
            // 3. 从ID获取稿件
            val editableDetail =
                if (publish.state == 0 || publish.state == -1) {
                    // State 0 or -1: the existing detail row, addressed by this PublishDetail's
                    // id, is overwritten in place with the values copied from publish.
                    val detail = ParseObject.createWithoutData(
                        ParsePublishDetail::class.java,
                        publish.id
                    ) as ParsePublishDetail
                    publish.to(detail)
                    detail
                } else {
                    // Any other state: a new detail row is built without an id and with version
                    // raised by one, so editing a version 3 detail saves a new row at version 4
                    // and the old row stays.
                    publish.asParseWithoutId.apply {
                        this.version++
                    }
                }
            editableDetail
        } else { // 第一次创建
            // First creation: the info row starts with zeroed counters and is saved before the
            // detail so the detail can point at a saved object.
            parsePublish = ParsePublishInfo().apply {
                this.type = type
                this.author = userInfoObj
                this.acl = acl
                this.title = publish.title
                this.likes = 0
                this.favorites = 0
                this.users = 0
                this.comments = 0
            }

            // 1.1 保存ParsePublish
            val saveResult = ParseQueries.toResult(ParseQueries.await(parsePublish.saveInBackground()))
            // Nothing has been saved yet when this fails, so no cleanup is needed.
            if (!saveResult.success) return ResultFactory.failure(saveResult)

            // 2.1 创建可编辑稿
            val pd = publish.asParseWithoutId
            // The new detail links to the just-saved publish and starts at version 1.
            pd.publish = parsePublish
            pd.version = 1
            pd
        }

        // 3.3 设置基础信息
        parseDetail.state = 0 // 待审核
        // Every save, new or edited, puts the detail back to state 0 with an empty message, so it
        // goes through review again.
        parseDetail.acl = acl
        parseDetail.message = ""
        // Drops unsaved local changes on the linked publish object before the detail is saved.
        parseDetail.publish.revert()

        // 3.4 保存
        val saveResult = ParseQueries.toResult(ParseQueries.await(parseDetail.saveInBackground()))
        // On a failed detail save, a publish created in this call is queued for deletion; for an
        // existing publish parsePublish is null and nothing is deleted.
        if (!saveResult.success) {
            parsePublish?.deleteEventually()
            return ResultFactory.failure(saveResult)
        }

        // 3.5 通知刷新
        UserInfoRepository.forceRefresh = true
        // The mine loader is reset so its next load shows the saved version, and the user info
        // refresh flag is raised alongside.
        getMineCache().reset()

        // Returns the saved detail as a model.
        return ResultFactory.success(parseDetail.asModel)
    }

    /**
     * 审核稿件
     * @param state 审核结果，1为通过
     * @param message 不通过的原因
     */
    suspend fun reviewPublish(
        detailId: String,
        state: Int,
        message: String?
    ): ApiResult<*> {
        // A rejection (any state other than 1) needs a message; a null message is refused before
        // the cloud call, while an empty string is passed through.
        if (state != 1 && message == null) {
            return ResultFactory.error(-1, "审核不通过，必须说明失败原因")
        }
        val task = ParseCloud.callFunctionInBackground<Any>(
            "checkPublish",
            mapOf(
                "detailId" to detailId,
                "state" to state,
                "message" to message
            )
        )
        // On failure the cloud result is returned unchanged and caches stay as they were.
        val x = ParseQueries.toResult(ParseQueries.await(task))
        if (!x.success) return x

        // 刷新缓存
        getMineCache().reset()
        // Besides mine, the style 5 loader (key "5-script", the pending-review list) is reset so a
        // reviewed detail drops out of it.
        getScriptCache(5).reset()
        return x
    }

    /**
     * 下架稿件
     */
    suspend fun offlinePublish(publishId: String): ApiResult<*> {
        val task = ParseCloud.callFunctionInBackground<Any>(
            "offlinePublish",
            mapOf("publishId" to publishId)
        )
        val x = ParseQueries.toResult(ParseQueries.await(task))
        // After success, cached copies get detail state -3, the state that queryMyPublish excludes
        // with its state > -3 filter; a cached item with no detail keeps a null detail.
        if (!x.success) return ResultFactory.failure(x)

        // 本地更新缓存
        notifyCaches(publishId) { pub ->
            pub.copy(detail = pub.detail?.copy(state = -3))
        }
        return x
    }

    /**
     * 喜欢发布内容
     * @param publish 内容对象
     */
    suspend fun likePublish(publish: PublishInfo): ApiResult<out Any?> {
        val task = ParseCloud.callFunctionInBackground<Any>(
            "like",
            mapOf("publishId" to publish.id)
        )
        val result = ParseQueries.toResult(ParseQueries.await(task))
        // The reply's likes count and publishUser replace those on publish; the cloud function
        // decides whether the count rises.
        return handleResult(result, publish, "likes") { inst, likes, publishUser ->
            inst.copy(
                user = publishUser,
                likes = likes
            )
        }
    }

    /**
     * 不喜欢发布内容
     * @param publish 内容对象
     */
    suspend fun dislikePublish(publish: PublishInfo): ApiResult<out Any?> {
        // cloud function
        val task = ParseCloud.callFunctionInBackground<Any>(
            "dislike",
            mapOf("publishId" to publish.id)
        )
        val result = ParseQueries.toResult(ParseQueries.await(task))
        // Same field and mapping as likePublish, so the server's new likes total is what lands in
        // the caches.
        return handleResult(result, publish, "likes") { inst, likes, publishUser ->
            inst.copy(
                user = publishUser,
                likes = likes
            )
        }
    }

    /**
     * 收藏发布内容
     * @param publish 内容对象
     */
    suspend fun favoritePublish(publish: PublishInfo): ApiResult<out Any?> {
        // cloud function
        val task = ParseCloud.callFunctionInBackground<Any>(
            "favorite",
            mapOf("publishId" to publish.id)
        )
        val result = ParseQueries.toResult(ParseQueries.await(task))

        // The favorites count and user are updated as for likes.
        val x = handleResult(result, publish, "favorites") { inst, favorites, publishUser ->
            inst.copy(
                user = publishUser,
                favorites = favorites
            )
        }
        // 更新收藏缓存
        if (x.success) {
            // On success the updated model goes to the front of the favorites loader, matching
            // that list's newest-first updatedAt order, and the user info refresh flag is raised.
            val favoritesCache = getFavoritesCache()
            favoritesCache.items.add(0, x.data!!)
            UserInfoRepository.forceRefresh = true
        }
        return x
    }

    /**
     * 取消收藏
     * @param publish 内容对象
     */
    suspend fun unfavoritePublish(publish: PublishInfo): ApiResult<out Any?> {
        // cloud function
        val task = ParseCloud.callFunctionInBackground<Any>(
            "unfavorite",
            mapOf("publishId" to publish.id)
        )
        val result = ParseQueries.toResult(ParseQueries.await(task))

        val x = handleResult(result, publish, "favorites") { inst, favorites, publishUser ->
            inst.copy(
                user = publishUser,
                favorites = favorites
            )
        }

        if (x.success) {
            val favoritesCache = getFavoritesCache()
            // Removes every cached favorite with the same id, the inverse of the insert in
            // favoritePublish.
            favoritesCache.items.removeIf { it.id == (x.data as PublishInfo).id }
            UserInfoRepository.forceRefresh = true
        }
        return x
    }

    /**
     * Favorites loader, created on first call with 300000 (5 * 60 * 1000) as its second argument
     * and queryMyFavorite as its page query.
     */
    fun getFavoritesCache(): PagedLoader<PublishInfo> =
        cacheByKey.getOrPut("favorites") {
            PagedLoader(pageSize, 5 * 60 * 1000, ::queryMyFavorite)
        }

    /**
     * Same setup as favorites but paged through queryMyPublish.
     */
    fun getMineCache(): PagedLoader<PublishInfo> =
        cacheByKey.getOrPut("mine") {
            PagedLoader(pageSize, 5 * 60 * 1000, ::queryMyPublish)
        }

    /**
     * One loader per style under key "<style>-script", e.g. "1-script", created with 900000 (15 *
     * 60 * 1000) instead of the 300000 used above.
     */
    fun getScriptCache(style: Int): PagedLoader<PublishInfo> {
        val key = "$style-script"
        return cacheByKey.getOrPut(key) {
            // Style 5 pages pending reviews and every other style goes to queryPublishes; the
            // style is captured when the loader is first made.
            PagedLoader(pageSize, 15 * 60 * 1000) { limit, skip ->
                if (style == 5) queryPendingReview(limit, skip) else queryPublishes(style, limit, skip)
            }
        }
    }

    /**
     * The returned "users" count and publishUser update caches and the returned copy through
     * handleResult.
     */
    suspend fun markUsed(publish: PublishInfo): ApiResult<*> {
        val task = ParseCloud.callFunctionInBackground<Any>(
            "use",
            mapOf("publishId" to publish.id)
        )
        val result = ParseQueries.toResult(ParseQueries.await(task))
        return handleResult(result, publish, "users") { inst, users, publishUser ->
            inst.copy(
                user = publishUser,
                users = users
            )
        }
    }

    /**
     * 拉取我收藏的稿件
     */
    suspend fun queryMyFavorite(limit: Int, skip: Int): ApiResult<out List<PublishInfo>?> {
        // Favorites are read from the current user's PublishUser rows flagged favorite, newest
        // update first, with the publish, its detail and its author included in the same request.
        val currentUser = ParseUser.getCurrentUser()
            ?: return ResultFactory.error(-1, "用户未登录")

        val result = ParseQueries.toResult(
            ParseQueries.await(
                ParseQuery(ParsePublishUser::class.java)
                    .whereEqualTo("user", currentUser)
                    .whereEqualTo("favorite", true)
                    .include("publish")
                    .include("publish.detail")
                    .include("publish.author")
                    .orderByDescending("updatedAt")
                    .setLimit(limit).setSkip(skip)
                    .findInBackground()
            )
        )
        if (!result.success) return ResultFactory.failure(result)

        // Each row's included publish becomes the model and the row itself its user data; a null
        // result list gives an empty page.
        val data = result.data?.map {
            it.publish.asModel(user = it.asModel)
        } ?: emptyList()
        return ResultFactory.success(data)
    }

    /**
     * 拉取我的稿件合集
     */
    suspend fun queryMyPublish(limit: Int, skip: Int): ApiResult<out List<PublishInfo>?> {
        // 用户信息
        val userInfoObj = userInfoRepo.userInfoFlow.value?.id
            ?.let { ParseObject.createWithoutData(ParseUserInfo::class.java, it) as ParseUserInfo }
            ?: return ResultFactory.error(-1, "用户未登录")

        // 1.3 查询发布
        val pubResult = ParseQueries.toResult(
            ParseQueries.await(
                ParseQuery(ParsePublishInfo::class.java)
                    .whereEqualTo("author", userInfoObj)
                    .include("author").addAscendingOrder("createdAt")
                    .setLimit(limit).setSkip(skip)
                    .findInBackground()
            )
        )
        // The query above returns a page of the user's own publishes, oldest created first; a null
        // list ends with an empty page.
        if (!pubResult.success) return ResultFactory.failure(pubResult)
        val list = pubResult.data ?: return ResultFactory.success(emptyList<PublishInfo>())

        // 2.1 查新的可编辑版本，包括仍在审核的
        val details = mutableListOf<ParsePublishDetail>()
        // Details for this page are read 100 at a time with skip equal to the count so far, until
        // a short page comes back: 230 rows take requests at skip 0, 100 and 200, and exactly 200
        // rows take a third request that returns none.
        while (true) {
            val detailResult = ParseQueries.toResult(
                ParseQueries.await(
                    ParseQuery(ParsePublishDetail::class.java)
                        .whereGreaterThan("state", -3)
                        .whereContainedIn("publish", list)
                        .orderByDescending("version").addDescendingOrder("updatedAt")
                        .setLimit(100).setSkip(details.size)
                        .findInBackground()
                )
            )
            if (!detailResult.success) return ResultFactory.failure(detailResult)
            val page = detailResult.data ?: emptyList()
            details.addAll(page)
            if (page.size < 100) break
        }

        // 2.2 绑定稿件，没有稿件的发布不返回
        val boundList = list.mapNotNull { info ->
            val detail = details.find { it.publish.objectId == info.objectId }
            // find returns the first match and the detail query sorted by version, then updatedAt,
            // descending, so each publish gets its highest-version detail; a publish whose details
            // are all state -3 or lower is left out of the page.
            if (detail == null) {
                null
            } else {
                // Sets detail on the fetched ParsePublishInfo only locally; the revert below
                // discards it.
                info.detail = detail
                info
            }
        }

        // 3. 查询收益
        val totalProfitResult = profitRepo.publishProfits(ArrayList(boundList.map { it.objectId }))
        // Profits are looked up by objectId; when the result has no data, every model gets a null
        // profit instead of the page failing.
        val totalProfit = (totalProfitResult.data ?: emptyMap())

        // 4. 转换为模型
        val data = boundList.map {
            // user is null here, so these models carry no PublishUser state.
            it.asModel(
                user = null,
                profitData = totalProfit[it.objectId]
            )
        }

        // 撤销本地修改
        boundList.forEach {
            // Models are built first because they read the locally set detail; reverting
            // afterwards leaves the Parse objects with no unsaved change.
            it.revert()
        }
        return ResultFactory.success(data)
    }

    /**
     * 查询待处理的稿件
     */
    suspend fun queryPendingReview(limit: Int, skip: Int): ApiResult<out List<PublishInfo>?> {
        // Lists details awaiting review (state 0), oldest update first, with their publish and its
        // author included.
        val x = ParseQueries.toResult(
            ParseQueries.await(
                ParseQuery(ParsePublishDetail::class.java)
                    .whereEqualTo("state", 0)
                    .include("publish")
                    .include("publish.author")
                    .addAscendingOrder("updatedAt")
                    .setLimit(limit).setSkip(skip)
                    .findInBackground()
            )
        )
        if (!x.success) return ResultFactory.failure(x)
        // Each detail's included publish is given that detail, and the publishes then go through
        // attachPublishUsers.
        val data = x.data!!.map { it.publish.apply { detail = it } }
        return attachPublishUsers(data)
    }

    /**
     * 拉取指定用户的稿件
     */
    suspend fun queryUserPublishes(
        userId: String,
        limit: Int,
        skip: Int
    ): ApiResult<out List<PublishInfo>?> {
        // Pointer built from userId without a fetch; only that author's publishes that have a
        // detail are listed, newest first.
        val userObj = ParseObject.createWithoutData(ParseUserInfo::class.java, userId)
                as ParseUserInfo

        // 查询该用户的所有稿件
        val publishesResult = ParseQueries.toResult(
            ParseQueries.await(
                ParseQuery(ParsePublishInfo::class.java)
                    .whereEqualTo("author", userObj)
                    .whereExists("detail")
                    .include("detail")
                    .include("author")
                    .addDescendingOrder("createdAt")
                    .setLimit(limit).setSkip(skip)
                    .findInBackground()
            )
        )
        if (!publishesResult.success) return ResultFactory.failure(publishesResult)

        val publishes = publishesResult.data!!

        return attachPublishUsers(publishes)
    }

    suspend fun searchPublishes(
        keyword: String,
        limit: Int,
        skip: Int
    ): ApiResult<out List<PublishInfo>?> {
        // Whitespace is trimmed before the empty check, so a keyword of only spaces is rejected
        // without a query.
        val trimmedKeyword = keyword.trim()
        if (trimmedKeyword.isEmpty()) {
            return ResultFactory.error(-1, "请输入合法的关键词")
        }

        // Substring match on title over publishes that have a detail, highest hot first.
        val result = ParseQueries.toResult(
            ParseQueries.await(
                ParseQuery(ParsePublishInfo::class.java)
                    .whereExists("detail")
                    .whereContains("title", trimmedKeyword)
                    .include("detail")
                    .include("author")
                    .orderByDescending("hot")
                    .setLimit(limit).setSkip(skip)
                    .findInBackground()
            )
        )
        if (!result.success) return ResultFactory.failure(result)

        val publishes = result.data!!

        return attachPublishUsers(publishes)
    }

    /**
     * 查询最新的发布内容
     */
    suspend fun queryPublishes(
        style: Int,
        limit: Int,
        skip: Int
    ): ApiResult<out List<PublishInfo>?> {
        // 构建主查询，包含关联属性
        var mainQuery = ParseQuery(ParsePublishInfo::class.java)
            .whereExists("detail")
            .include("detail")
            .include("author")

        // Style 1 sorts by hot, 2 keeps featured publishes only, and 4 keeps publishes by followed
        // or friend authors; any other style, e.g. 3, keeps only the detail filter and the date
        // order.
        when (style) {
            1 -> {
                mainQuery.orderByDescending("hot")
            }

            2 -> {
                mainQuery.whereEqualTo("isFeatured", true)
            }

            4 -> {
                // Style 4 needs the logged-in user's info id and returns an error before any query
                // otherwise.
                val userInfoObj = userInfoRepo.userInfoFlow.value
                    ?.id
                    ?.let {
                        ParseObject.createWithoutData(
                            ParseUserInfo::class.java,
                            it
                        ) as ParseUserInfo
                    } ?: return ResultFactory.error(-1, "用户未登录")

                // 构建复杂查询：关注或好友的内容
                val followingQuery = ParseQuery(ParsePublishInfo::class.java)
                    .whereMatchesKeyInQuery(
                        "author", "user2",
                        ParseQuery(ParseFollow::class.java)
                            .whereEqualTo("user1", userInfoObj)
                            .whereEqualTo("follow", true)
                    )
                // Authors here come from user1 of Follow rows where this user is user2 and
                // followed is true, while followingQuery takes user2 of rows where this user is
                // user1 and follow is true.
                val friendsQuery = ParseQuery(ParsePublishInfo::class.java)
                    .whereMatchesKeyInQuery(
                        "author", "user1",
                        ParseQuery(ParseFollow::class.java)
                            .whereEqualTo("user2", userInfoObj)
                            .whereEqualTo("followed", true)
                    )

                // 合并查询并设置包含
                mainQuery = ParseQuery.or(listOf(followingQuery, friendsQuery))
                    .whereExists("detail")
                    .include("detail")
                    .include("author")
            }
        }

        // For style 4 the or query replaced the first builder, so detail and the includes were set
        // again on it; createdAt descending is added last, as a tiebreak after hot for style 1 and
        // as the only order otherwise.
        mainQuery
            .addDescendingOrder("createdAt")
            .setLimit(limit).setSkip(skip)

        // 执行查询
        val result = ParseQueries.toResult(ParseQueries.await(mainQuery.findInBackground()))
        if (!result.success) return ResultFactory.failure(result)
        val publishes = result.data!!

        return this.attachPublishUsers(publishes)
    }

    /**
     * 获取稿件详情，包括作者信息
     * @param publishId 稿件ID
     */
    suspend fun getPublishDetail(publishId: String): ApiResult<out Any> {
        // Needs a logged-in ParseUser; the publish is then fetched by id with its detail and
        // author included.
        val userInfoObj = ParseUser.getCurrentUser()
            ?: return ResultFactory.error(-1, "用户未登录")

        // 1.1 获取ParsePublishInfo
        val infoResult = ParseQueries.toResult(
            ParseQueries.await(
                ParseQuery(ParsePublishInfo::class.java)
                    .include("detail")
                    .include("author")
                    .getInBackground(publishId)
            )
        )
        if (!infoResult.success) return ResultFactory.failure(infoResult)
        val publishInfo = infoResult.data!!

        // 1.2 没有详情时查询最新版本的稿件
        if (publishInfo.detail == null) {
            // When the publish has no detail pointer, the newest detail in state 1 or -2 is used,
            // highest version then latest created; if none matches, the lookup fails and so does
            // the method.
            val detailResult = ParseQueries.toResult(
                ParseQueries.await(
                    ParseQuery(ParsePublishDetail::class.java)
                        .whereEqualTo("publish", publishInfo)
                        .whereContainedIn("state", listOf(1, -2))
                        .addDescendingOrder("version")
                        .addDescendingOrder("createdAt")
                        .getFirstInBackground()
                )
            )
            if (!detailResult.success) return ResultFactory.failure(detailResult)
            // Set locally and undone by the revert after the model is built.
            publishInfo.detail = detailResult.data
        }

        // 2. 查询用户关系
        val userResult = ParseQueries.toResult(
            ParseQueries.await(
                ParseQuery(ParsePublishUser::class.java)
                    .whereEqualTo("user", userInfoObj)
                    .whereEqualTo("publish", publishInfo)
                    .getFirstInBackground()
            )
        )
        // A missing PublishUser row for this user is not an error; the model then gets a null
        // user.
        if (!userResult.success && !ResultFactory.isParseNotFound(userResult)) {
            return ResultFactory.failure(userResult)
        }

        val result = publishInfo.asModel(user = userResult.data?.asModel)
        publishInfo.revert()
        return ResultFactory.success(result)
    }

    /**
     * The cloud result is returned as-is.
     */
    suspend fun fetchDetailContent(publishId: String, detailId: String): ApiResult<*> {
        val task = ParseCloud.callFunctionInBackground<Any>(
            "fetchDetailContent",
            mapOf("publishId" to publishId, "detailId" to detailId)
        )
        return ParseQueries.toResult(ParseQueries.await(task))
    }

    /**
     * 从publishId获取PublishUser
     * @param publishId 稿件ID
     * @return ApiResult<*> 不包含data
     */
    suspend fun fetchPublishUser(publishId: String): ApiResult<*> {
        // 1. 获取当前用户
        val userInfoObj = ParseUser.getCurrentUser()
            ?: return ResultFactory.error(-1, "用户未登录")

        // 1.2 构造稿件指针
        val publishInfoObj =
            ParseObject.createWithoutData(ParsePublishInfo::class.java, publishId)
                    as ParsePublishInfo

        // 2. 查询用户关系
        val userResult = ParseQueries.toResult(
            ParseQueries.await(
                ParseQuery(ParsePublishUser::class.java)
                    .whereEqualTo("user", userInfoObj)
                    .whereEqualTo("publish", publishInfoObj)
                    .include("publish")
                    .getFirstInBackground()
            )
        )
        // A missing row is tolerated; cached copies then get user null, replacing any earlier user
        // state.
        if (!userResult.success && !ResultFactory.isParseNotFound(userResult)) {
            return ResultFactory.failure(userResult)
        }

        // Only caches change; the result carries Unit rather than the row.
        notifyCaches(publishId) { publish ->
            publish.copy(
                user = userResult.data?.asModel
            )
        }
        return ResultFactory.success(Unit)
    }

    /**
     * 附加用户属性
     */
    private suspend fun attachPublishUsers(
        publishes: List<ParsePublishInfo>,
    ): ApiResult<out List<PublishInfo>?> {
        // 1. 获取当前用户
        val currentUser = ParseUser.getCurrentUser()
            ?: return ResultFactory.error(-1, "用户未登录")

        // 2. 批量查询ParsePublishUser
        val publishUsersResult = ParseQueries.toResult(
            ParseQueries.await(
                ParseQuery(ParsePublishUser::class.java)
                    .whereEqualTo("user", currentUser)
                    .whereContainedIn("publish", publishes)
                    .findInBackground()
            )
        )
        // One query fetches the current user's rows for the whole page; each publish is matched by
        // objectId and gets a null user when it has no row.
        if (!publishUsersResult.success) return ResultFactory.failure(publishUsersResult)

        // 3. 转换为模型
        val publishModels = publishes.map { info ->
            val pu = publishUsersResult.data?.find { it.publish.objectId == info.objectId }
                ?.asModel
            val model = info.asModel(user = pu)
            model
        }
        return ResultFactory.success(publishModels)
    }

    suspend fun testPay(tradeId: String): ApiResult<*> {
        // Posts the trade id as both orderId and tradeId; only success or failure is passed back.
        val x = HttpClientHolder.client.postJsonAsync(
            "https://api.backend.example/app/callback/onTestPay",
            JSONObject().put("orderId", tradeId).put("tradeId", tradeId).toString()
        )
        if (!x.success) return ResultFactory.failure(x)
        return ResultFactory.success(Unit)
    }

    suspend fun confirmFreePay(tradeId: String): ApiResult<*> {
        // The base address comes from the system property app.backend when set, else from the
        // built-in default, followed by the free-pay callback path; the body is the same as in
        // testPay.
        val x = HttpClientHolder.client.postJsonAsync(
            System.getProperty("app.backend", "https://api.backend.example") + "/app/callback/onFreePay", // runs here set it to the local stand-in
            JSONObject().put("orderId", tradeId).put("tradeId", tradeId).toString()
        )
        if (!x.success) return ResultFactory.failure(x)
        return ResultFactory.success(Unit)
    }
}
