package app.actions


/**
 * target is the captured value and kind picks the body. Kinds 0 to 2 match an item's id against
 * target.
 */
class ButtonLabels2(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val item = p1 as ClickTrackState
            val id = item.id

            // 仅当 target 为 Long 且与 id 相等时返回 true
            when (val value = target) {
                is Long -> id == value
                else -> false
            }
        }
        1 -> {
            val item = p1 as SlideState
            val id = item.id

            // 仅当 target 为 Long 且与 id 相等时返回 true
            when (val value = target) {
                is Long -> id == value
                else -> false
            }
        }
        else -> {
            val item = p1 as AreaTrackState
            val id = item.id

            // 仅当 target 为 Long 且与 id 相等时返回 true
            when (val value = target) {
                is Long -> id == value
                else -> false
            }
        }
    }
}
