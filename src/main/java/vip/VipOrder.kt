package vip

import com.evdanix.app.zalnebex.data.model.Goods

/** Order of the VIP goods list (SuspendTask kind 18); kind 0: cheapest first. */
class VipOrder(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> (a as Goods).price.compareTo((b as Goods).price)
        else -> error("VipOrder kind $kind is not written")
    }
}
