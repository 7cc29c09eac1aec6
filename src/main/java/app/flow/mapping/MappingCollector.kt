/*
 * Converts each element of an upstream flow before handing it to a wrapped collector, with one
 * fixed conversion chosen per instance by an integer mode. Compose sizes and constraints become
 * DimensionPair values, and model objects become their id, total or isDrag field. Any other mode
 * forwards only non-null elements. No state is kept between emissions.
 */
package app.flow.mapping

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import app.math.MathUtils
import app.ui.layout.DimensionDefaults
import app.ui.layout.DimensionPair
import app.ui.layout.FixedDimension
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.model.MarkStatus
import com.evdanix.app.zalnebex.data.model.ProfitData
import com.evdanix.app.zalnebex.data.model.User
import com.evdanix.app.zalnebex.data.model.UserInfo
import kotlinx.coroutines.flow.FlowCollector

/** 合并的映射收集器，根据mode参数选择转换逻辑 */
class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int
) : FlowCollector<Any?> {
    /**
     * Each value is cast to the type its mode expects, so an element of the wrong type throws; in
     * modes 0, 1 and 12 a null throws too, because those casts are to non-null types.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> { // toDimensionPair
                val size = value as Size
                // An unspecified size maps straight to DimensionPair.UNSPECIFIED and skips the
                // threshold check below.
                if (size == Size.Unspecified) {
                    downstream.emit(DimensionPair.UNSPECIFIED)
                } else {
                    // If either axis is under 0.5 or NaN, nothing is emitted. An infinite axis
                    // passes and becomes UNDEFINED, so Size(100.3f, Float.POSITIVE_INFINITY) gives
                    // a width from MathUtils.toPixels(100.3f) and an undefined height.
                    if (size.width >= 0.5 && size.height >= 0.5) {
                        val widthDimension = if (!size.width.isInfinite() && !size.width.isNaN()) {
                            FixedDimension(MathUtils.toPixels(size.width))
                        } else {
                            DimensionDefaults.UNDEFINED
                        }
                        val heightDimension = if (!size.height.isInfinite() && !size.height.isNaN()) {
                            FixedDimension(MathUtils.toPixels(size.height))
                        } else {
                            DimensionDefaults.UNDEFINED
                        }
                        downstream.emit(DimensionPair(widthDimension, heightDimension))
                    }
                }
            }
            1 -> { // toDimensionPair
                val constraints = value as Constraints
                // Constraints with a zero maxWidth or maxHeight are dropped. Otherwise each
                // bounded axis uses its max, so maxWidth 300 with an unbounded height gives
                // FixedDimension(300) and UNDEFINED.
                if (!constraints.isZero) {
                    val widthDimension = if (constraints.hasBoundedWidth) {
                        FixedDimension(constraints.maxWidth)
                    } else {
                        DimensionDefaults.UNDEFINED
                    }
                    val heightDimension = if (constraints.hasBoundedHeight) {
                        FixedDimension(constraints.maxHeight)
                    } else {
                        DimensionDefaults.UNDEFINED
                    }
                    downstream.emit(DimensionPair(widthDimension, heightDimension))
                }
            }
            // In modes 2 to 10, except 7, a null element is passed on as null rather than dropped.
            2 -> { // map { it.id }
                val user = value as User?
                downstream.emit(user?.id)
            }
            3 -> { // map { it.id }
                val user = value as User?
                downstream.emit(user?.id)
            }
            4 -> { // map { it.id }
                val user = value as User?
                downstream.emit(user?.id)
            }
            5 -> { // map { it.id }
                val userInfo = value as UserInfo?
                downstream.emit(userInfo?.id)
            }
            6 -> { // map { it.id }
                val userInfo = value as UserInfo?
                downstream.emit(userInfo?.id)
            }
            // A null ProfitData is emitted as 0, so every element still produces a value.
            7 -> { // map { it.total }
                val profitData = value as ProfitData?
                val totalValue = profitData?.total ?: 0
                downstream.emit(totalValue)
            }
            8 -> { // map { it.id }
                val userInfo = value as UserInfo?
                downstream.emit(userInfo?.id)
            }
            9 -> { // map { it.id }
                val userInfo = value as UserInfo?
                downstream.emit(userInfo?.id)
            }
            10 -> { // map { it.id }
                val folder = value as Folder?
                downstream.emit(folder?.id)
            }
            // Unlike modes 2 to 10, a null user or a null id emits nothing.
            11 -> { // mapNotNull { it.id }
                val user = value as User?
                user?.id?.let { id ->
                    downstream.emit(id)
                }
            }
            12 -> { // map { it.isDrag }
                val markStatus = value as MarkStatus
                downstream.emit(markStatus.isDrag)
            }
            else -> { // forward non-null values only
                // Any mode outside 0 to 12, including the 13 used by MappingFlow's fallback, drops
                // nulls and forwards other values unchanged.
                if (value != null) {
                    downstream.emit(value)
                }
            }
        }
    }
}
