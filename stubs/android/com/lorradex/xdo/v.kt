// Stand-in for the Pangle/CSJ ad SDK (a view/result listener, R8 name com.lorradex.xdo.v): no ads are shown.
package com.lorradex.xdo

import android.view.View

interface v {
    fun v(view: View?)
    fun v(code: Int)
}
