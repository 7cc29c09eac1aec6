/*
 * Handles VIP purchase, status and offers over Parse. buyVip calls a cloud function, and the
 * coupon and goods queries await Parse tasks. Each turns the task result into an ApiResult and
 * returns a failure as it is. Status checks compare the user's VIP expiry with server time from
 * timeRepo, not the device clock.
 */
package app.publish2

import app.ads.AdRegistry
import app.util.ParseQueries
import com.parse.ParseCloud
import com.parse.ParseQuery
import com.evdanix.app.zalnebex.data.model.Goods
import com.evdanix.app.zalnebex.data.model.PrepayResult
import com.evdanix.app.zalnebex.data.model.UserCoupon
import com.evdanix.app.zalnebex.data.model.UserInfo
import com.evdanix.app.zalnebex.data.parse.ParseGoods
import com.evdanix.app.zalnebex.data.parse.ParseUserCoupon
import com.evdanix.app.zalnebex.data.parse.asModel
import result.ResultFactory
import java.util.Date

class VipRepo(
    private val timeRepo: TimeRepository,
    private val userInfoRepo: UserInfoRepository,
) {
    init {
        // Registers itself in AdRegistry at construction, so the most recently built instance is
        // the one registered.
        AdRegistry.vipRepo = this
    }

    suspend fun buyVip(goods: Goods, payMethod: String, couponId: String?): ApiResult<PrepayResult> {
        // couponId is put in the map even when null.
        val params = buildMap {
            put("goodsId", goods.id)
            put("method", payMethod)
            put("couponId", couponId)
        }
        val task = ParseCloud.callFunctionInBackground<Any>("buyVip", params)
        val raw = ParseQueries.toApiResult(ParseQueries.awaitTask(task))
        if (!raw.success) return ResultFactory.failure(raw)
        // Expects the cloud function to return a map, which PrepayResult.decode turns into the
        // model.
        return ResultFactory.success(PrepayResult.decode(raw.data as Map<String, Any>))
    }

    fun fetchCurrentVipStatus(): Boolean? {
        // Null when no user info has loaded yet.
        return userInfoRepo.userInfoFlow.value?.let { isVipActive(it) }
    }

    /** The screens' name for [fetchCurrentVipStatus]. */
    fun isVip(): Boolean? = fetchCurrentVipStatus()

    /**
     * A missing expiry counts as 0; e.g. expiry 1000 with server time 999 is active, and with 1000
     * it is not.
     */
    fun isVipActive(info: UserInfo): Boolean = (info.vipExpiredTime?.time ?: 0) > timeRepo.getServerTime()

    suspend fun fetchVipCoupon(): ApiResult<UserCoupon?> {
        val now = Date(timeRepo.getServerTime())
        // Picks an unexpired VIP coupon with no order attached: the highest amount first, with
        // ties going to the lowest discount.
        val query = ParseQuery(ParseUserCoupon::class.java)
            .whereEqualTo("type", "vip")
            .whereDoesNotExist("order")
            .whereGreaterThan("expireAt", now)
            .orderByDescending("amount")
            .addAscendingOrder("discount")
        val result = ParseQueries.toApiResult(ParseQueries.awaitTask(query.getFirstInBackground()))
        if (!result.success) return ResultFactory.failure(result)
        // Null data gives a null coupon inside a success result.
        val coupon = (result.data as ParseUserCoupon?)?.asModel
        return ResultFactory.success(coupon)
    }

    suspend fun fetchVipGoods(): ApiResult<List<Goods>> {
        val query = ParseQuery(ParseGoods::class.java).whereEqualTo("type", "vip").orderByAscending("sortIndex")
        val rawList = ParseQueries.toApiResult(ParseQueries.awaitTask(query.findInBackground()))
        if (!rawList.success) return ResultFactory.failure(rawList)
        // The data is cast without a null check, unlike the coupon lookup.
        val goodsList = (rawList.data as List<ParseGoods>).map { it.asModel }
        return ResultFactory.success(goodsList)
    }
}
