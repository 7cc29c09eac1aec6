// Stand-in for the Pangle/CSJ ad SDK (activity starter, R8 name com.lorradex.jk.v).
package com.lorradex.jk

import android.content.Context
import android.content.Intent

object v {
    /** Starts [intent] from [context]; outside an activity the intent gets FLAG_ACTIVITY_NEW_TASK. */
    @JvmStatic
    fun v(context: Context?, intent: Intent, callback: Any?) {
        if (context == null) return
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
