package app.callbacks

import app.actions.AreaTrackState
import app.actions.ClickTrackState
import app.actions.SlideState
import flags.RuntimeFlags

/**
 * kind selects the mapping. p1 must have the type cast in that branch.
 */
class MappingFunction(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            2 -> {
                // A null value is stored as it is.
                RuntimeFlags.enabled = p1 as Boolean?
                Unit
            }

            // Kinds 3 to 5 mark a queued tap, swipe or area as done (visible false), which
            // fades its track out. All other fields are unchanged.
            3 -> (p1 as ClickTrackState).copy(visible = false)
            4 -> (p1 as SlideState).copy(visible = false)
            else -> (p1 as AreaTrackState).copy(visible = false)
        }
    }
}
