package app.shortcut

import androidx.compose.ui.unit.IntOffset

class WindowPositionSync(
    private val owner: ShortCutView,
) : suspend (IntOffset) -> Unit {
    override suspend fun invoke(param: IntOffset) {
        // Both coordinates are set before the update, so the window moves to the new position.
        owner.layoutParams.x = param.x
        owner.layoutParams.y = param.y
        owner.updateOnMainThread()
    }
}
