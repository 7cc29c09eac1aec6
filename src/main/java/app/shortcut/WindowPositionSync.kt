package app.shortcut

import androidx.compose.ui.unit.IntOffset

class WindowPositionSync(
    private val owner: ShortCutView,
) : suspend (IntOffset) -> Unit {
    override suspend fun invoke(param: IntOffset) {
        // Both coordinates are set before showing, so the window appears at the new position.
        owner.layoutParams.x = param.x
        owner.layoutParams.y = param.y
        owner.showSuspend()
    }
}
