// Stand-in for the QQ open SDK global context holder (com.tencent.open.utils.Global).
package env

import android.app.Application
import android.content.Context
import android.os.Build

object AppContext {
    /** Set by whoever starts the SDK; null until then. */
    @JvmField
    var context: Context? = null

    /** The name of this process, or null when unknown. */
    @JvmStatic
    fun getProcessName(): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else null
}
