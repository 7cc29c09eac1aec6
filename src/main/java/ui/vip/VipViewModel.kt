package ui.vip

import androidx.lifecycle.ViewModel
import app.publish2.VersionChecker
import app.publish2.VipRepo
import com.evdanix.app.zalnebex.data.model.Goods

/**
 * 会员服务相关业务逻辑。
 */
class VipViewModel(
    private val vipRepo: VipRepo,
    private val versionRepo: VersionChecker
) : ViewModel() {

    /**
     * 拉取会员商品数据，成功时返回其数据，否则返回 null。
     */
    suspend fun fetchVipData(): List<Goods>? {
        val result = vipRepo.fetchVipGoods()
        // A success result must carry data, because a null value throws NullPointerException here.
        return if (result.success) result.data!! else null
    }

    /** The VIP goods for the benefits page; empty when the fetch fails. */
    suspend fun loadGoodsList(): List<Goods> = fetchVipData().orEmpty()

    /** The version checker, read by the benefits page. */
    val versionRepository: VersionChecker get() = versionRepo
}
