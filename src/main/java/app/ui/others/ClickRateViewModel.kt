package app.ui.others

import android.animation.ValueAnimator
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import java.util.LinkedList
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

class ClickRateViewModel : ViewModel() {
    // 存储一段时间内的点击时间戳
    val clickTimes = LinkedList<Long>()
    val recentTimes = LinkedList<Long>()
    var animator: ValueAnimator? = null
    var lastTime = 0L
    val currentRate = mutableFloatStateOf(0f)
    val displayRate = mutableFloatStateOf(0f)
    val clickCount = mutableIntStateOf(0)

    /** Each click appends its timestamp and bumps the count. */
    fun onClick() {
        clickTimes.addLast(System.currentTimeMillis())
        clickCount.intValue++
    }

    /**
     * Every half second recomputes the rate of the last two seconds into currentRate and animates
     * displayRate towards it. Runs until the calling coroutine is cancelled.
     */
    suspend fun startUpdating() {
        while (true) {
            val rate = calculateRate(clickTimes, System.currentTimeMillis())
            currentRate.floatValue = rate
            animator?.cancel()
            animator = ValueAnimator.ofFloat(displayRate.floatValue, rate).apply {
                duration = 300
                addUpdateListener { displayRate.floatValue = it.animatedValue as Float }
                start()
            }
            delay(500)
        }
    }

    fun stopMonitoring() {
        animator?.cancel()
        animator = null
    }

    companion object {
        // 计算点击频率（次/秒）
        @JvmStatic
        fun calculateRate(
            times: LinkedList<Long>,
            currentTime: Long,
        ): Float {
            val twoSecondsAgo = currentTime - 2000
            // 移除超过2秒的时间戳
            while (times.isNotEmpty() && times.first() < twoSecondsAgo) {
                times.removeFirst()
            }

            // 计算2秒内的点击频率
            val rate = if (times.size > 1) {
                // For example, 4 stamps with the oldest 1600 ms before currentTime give 4 / 1.6 =
                // 2.5 per second. A raw 2.46 would round to 2.5.
                val intervalSeconds = (currentTime - times.first).toFloat() / 1000
                times.size / intervalSeconds // 核心：频率 = 点击次数 ÷ 时间间隔（秒）
            } else {
                0f
            }
            // 保留一位小数
            return (rate * 10).roundToInt() / 10f
        }
    }
}
