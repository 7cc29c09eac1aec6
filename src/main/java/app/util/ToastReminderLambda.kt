/*
 * Waits one second, then shows a long toast that asks the user to enable the accessibility service
 * (kind 0) or, for any other kind, the floating-window permission.
 */
package app.util

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.delay

/**
 * Shows a permission reminder toast after a short delay.
 */
class ToastReminderLambda(
    private val context: Context,
    private val kind: Int,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                // Cancelling the calling coroutine during this delay means the toast is never
                // shown.
                delay(1000)
                Toast.makeText(
                    context,
                    "请找到【大力连点器】\n并开启无障碍服务",
                    Toast.LENGTH_LONG
                ).show()
            }
            else ->{
                delay(1000)
                Toast.makeText(
                    context,
                    "请开启【大力连点器】的悬浮窗权限",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    }
}
