/*
 * Serves as one animator listener for two jobs picked by kind: kind 0 logs each frame's time into
 * a ClickRateViewModel and refreshes its rates, and any other kind copies the animated Float onto
 * an AlphaView's fading view.
 */
package app.ui.others

import android.animation.ValueAnimator
import app.view.AlphaView

class AnimationUpdateListener(
    val target: Any,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                // The cast throws if kind and target's type don't match.
                target as ClickRateViewModel
                val now = System.currentTimeMillis()
                val recentTimes = target.recentTimes
                recentTimes.addLast(now)
                // Rates refresh at most every 100 ms: a frame at 1000 sets lastTime to 1100, so
                // frames before 1100 only append.
                if (now >= target.lastTime) {
                    val recentRate = ClickRateViewModel.calculateRate(recentTimes, now)
                    target.currentRate.floatValue = recentRate
                    val averageRate = ClickRateViewModel.calculateRate(target.clickTimes, now)
                    target.displayRate.floatValue = averageRate
                    target.lastTime = now + 100
                }
            }

            else -> {
                target as AlphaView
                val alpha = animator.animatedValue as Float
                target.fadingView.setAlpha(alpha)
            }
        }
    }
}
