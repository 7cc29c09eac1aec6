/*
 * Drag callback for a PositionVariantMark. It moves the offset by each rounded pointer delta and
 * clamps it to 0 through the screen width and height, inclusive. It then recenters the window by
 * halfSize and reattaches composeView. For example, a drag of (3.5, -0.4) from (100, 0) rounds to
 * (4, 0) and yields (104, 0).
 */
package app.overlay2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round

internal class VariantLambda(private val receiver: PositionVariantMark, private val event: Int) :
Function2<PointerInputChange, Offset, Unit>
{
    override fun invoke(change: PointerInputChange, dragAmount: Offset ) {
        val dragAmount = dragAmount.round()
        val size = receiver.host.repository.service.stateHolder().uiStatus.value.size
        receiver.offset = receiver.offset + dragAmount
        receiver.offset = IntOffset(receiver.offset.x.coerceIn(0,size.width), receiver.offset.y.coerceIn(0, size.height))
        // 以坐标为中心：窗口左上角 = 坐标 - halfSize
        receiver.layoutParams.x = receiver.offset.x - receiver.halfSize
        receiver.layoutParams.y = receiver.offset.y - receiver.halfSize

        receiver.attachView(receiver.composeView, receiver.layoutParams)
    }


}
