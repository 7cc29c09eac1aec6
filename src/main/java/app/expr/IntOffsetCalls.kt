@file:JvmName("IntOffsetCalls")

package app.expr

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round

// The IntOffset/Offset value-class members that the Java operators call, with an offset passed as
// its packed Long (x in the high 32 bits, y in the low 32; Offset packs the float bits the same
// way). Kotlin compiles these members under names Java cannot spell, so the Java files call these.

private fun IntOffset.pack(): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)

private fun unpack(packed: Long): IntOffset = IntOffset((packed shr 32).toInt(), packed.toInt())

@JvmName("box_impl")
fun boxImpl(packed: Long): IntOffset? = unpack(packed)

@JvmName("getX_impl")
fun getXImpl(packed: Long): Int = unpack(packed).x

@JvmName("getY_impl")
fun getYImpl(packed: Long): Int = unpack(packed).y

@JvmName("plus_qkQi6aY")
fun plusImpl(a: Long, b: Long): Long = (unpack(a) + unpack(b)).pack()

@JvmName("minus_qkQi6aY")
fun minusImpl(a: Long, b: Long): Long = (unpack(a) - unpack(b)).pack()

@JvmName("unaryMinus_nOcc_ac")
fun unaryMinusImpl(a: Long): Long = (-unpack(a)).pack()

@JvmName("times_Bjo55l4")
fun timesImpl(a: Long, operand: Float): Long = (unpack(a) * operand).pack()

@JvmName("div_Bjo55l4")
fun divImpl(a: Long, operand: Float): Long = (unpack(a) / operand).pack()

/** Rounds an Offset, given as its packed float bits, to the nearest IntOffset. */
@JvmName("round_k_4lQ0M")
fun roundImpl(offset: Long): Long =
    Offset(Float.fromBits((offset shr 32).toInt()), Float.fromBits(offset.toInt())).round().pack()
