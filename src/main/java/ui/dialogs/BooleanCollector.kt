package ui.dialogs

import app.overlay.FloatingWindow

class BooleenCollector(
    val type: Int,
    val floatingService: FloatingWindow
) {

    suspend fun collect(
        it: Boolean
    ) {
        // Type 0 takes the window away on true (no dialog left) and attaches it on false. Other
        // types open it only while false.
        if (type == 0) {
            if (it) {
                floatingService.showSuspend()
            } else {
                floatingService.hideSuspend()
            }
        } else {
            floatingService.setVisibleSuspend(visible = !it)
        }
    }

}
