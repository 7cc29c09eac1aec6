/*
 * Holds the state of a speed test screen: an optional animator, a start time, two timestamp lists
 * and Compose state for speed, progress and test state. computeSpeed turns a list of event
 * timestamps in milliseconds into events per second over the last 2000 ms.
 */
package com.evdanix.app.zalnebex.ui.others

import android.animation.ValueAnimator
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import java.util.LinkedList
import kotlin.math.roundToInt

class SpeedTestViewModel : ViewModel() {
    var animator: ValueAnimator? = null
    var startTime: Long = 0
    val samples: LinkedList<Long> = LinkedList()
    val history: LinkedList<Long> = LinkedList()
    
    val speed = mutableFloatStateOf(0f)
    val progress = mutableFloatStateOf(0f)
    val testState = mutableIntStateOf(0)

    companion object {
        // Drops entries from the front while the first entry is before the 2000 ms cutoff; the
        // caller's list is changed in place.
        fun computeSpeed(samples: LinkedList<Long>, currentTime: Long): Float {
            val cutoff = currentTime - 2000
            while (!samples.isEmpty() && samples.first() < cutoff) {
                samples.removeFirst()
            }

            var speed = 0f
            // With fewer than two samples the speed stays 0; for example, 5 samples with the
            // oldest 1000 ms ago give 5 / 1.0 = 5.0 per second.
            if (samples.size > 1) {
                val elapsed = (currentTime - samples.first ) / 1000f
                speed = samples.size.toFloat() / elapsed
            }
            // 保留一位小数
            return (speed * 10).roundToInt() / 10f
        }
    }
}
