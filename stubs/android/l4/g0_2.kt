// Stand-in for the ad SDK (Pangle/CSJ init step, R8 name l4.g0_2): no ads are shown, so there is nothing to start.
package l4

import android.content.Context

object g0_2 {
    @JvmStatic
    fun l(context: Context) = Unit
}
