/*
 * Recomputes the shown prices of the goods in goodsState for a chosen coupon and records it as
 * selected. If the goods price is below the coupon's minPrice, the selection is cleared again.
 */
package ui.vip

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.evdanix.app.zalnebex.data.model.Goods
import com.evdanix.app.zalnebex.data.model.UserCoupon

suspend fun ApplyCouponEffect(
    coupon: UserCoupon?,
    onApplied: () -> Unit,
    onExpiryCheck: (Long) -> Unit,
    goodsState: MutableState<Goods?>,
    originPrice: MutableIntState,
    finalPrice: MutableIntState,
    selectedCoupon: MutableState<UserCoupon?>,
) {
    val currentGoods = goodsState.value ?: return
    originPrice.intValue = currentGoods.originPrice / 100
    // A zero amount means a percentage discount: discount 80 on price 5000 gives 4000. Otherwise
    // the amount is subtracted: amount 500 gives 4500.
    finalPrice.intValue = if (coupon != null && coupon.amount == 0) {
        (coupon.discount * currentGoods.price / 100)
    } else {
        (currentGoods.price - (coupon?.amount ?: 0))
    }
    selectedCoupon.value = coupon
    onApplied()
    if (coupon != null) {
        if (goodsState.value!!.price < coupon.minPrice) {
            selectedCoupon.value = null
        } else {
            onExpiryCheck(coupon.expireAt.time)
        }
    }
}
