package app.ui.others

/**
 * [variant] 0 commits the clock and dismisses; 1 and 2 open the time input for the
 * interval and the ahead time.
 */
class ClickAction(val holder: AdDisplayHolder, val variant: Int) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                val holder = this.holder
                // The clock is saved before dismissing. onDismiss must be set, or the !! throws
                // NullPointerException.
                holder.clockRepo.save(holder.clock)
                holder.onDismiss!!.invoke(false)
            }
            1 -> {
                val holder = this.holder
                // The dialog opens showing the current interval value.
                AdDisplayHolder.showTimeInputDialog(holder, holder.interval.longValue, PromotionEffect(holder, 1), 4)
            }
            else -> {
                val holder = this.holder
                AdDisplayHolder.showTimeInputDialog(holder, holder.aheadTime.longValue, PromotionEffect(holder, 2), 8)
            }
        }
    }
}
