/*
 * Builds either Compose UI content or a pointer/drag-style value handler, all behind one
 * two-argument function whose behavior is fixed by an integer kind. For kinds 0 to 17, the two
 * arguments are the composer and change flags, and invokeContent runs the chosen content with
 * them. For every other kind, the first argument is ignored and the second is cast, converted if
 * needed, and handed to callback.
 */
package app.publish

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.round
import app.math.MathUtils
import app.ui.compose.CallbackInvoker

/**
 * For kinds 1 to 17, callback must return a String for the integer it is given, or the cast throws
 * ClassCastException. For example, kind 7 shows the text of callback(-2).
 */
class ComposeLambda(
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * Returns Unit in every case, so whatever callback returns in the value branches is discarded.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // Each range holds one value. Negative kinds and kinds above 23 fall to else, which casts
        // p2 to Offset like kind 23. Kinds 20 and 22 pass the rounded offset, and kind 21 expects
        // a Float and passes MathUtils.fromFloat of it.
        when (kind) {
            in 0..0 -> invokeContent(p1, p2) { Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.TopStart) { IconButton(onClick = remember(callback) { CallbackInvoker(callback, 1) }, content = ComposableLambdaHolderC.contentNineteen) } }
            in 1..1 -> invokeContent(p1, p2) { Text(callback(0) as String) }
            in 2..2 -> invokeContent(p1, p2) { Text(callback(1) as String) }
            in 3..3 -> invokeContent(p1, p2) { Text(callback(2) as String) }
            in 4..4 -> invokeContent(p1, p2) { Text(callback(3) as String) }
            in 5..5 -> invokeContent(p1, p2) { Text(callback(0) as String) }
            in 6..6 -> invokeContent(p1, p2) { Text(callback(-1) as String) }
            in 7..7 -> invokeContent(p1, p2) { Text(callback(-2) as String) }
            in 8..8 -> invokeContent(p1, p2) { Text(callback(-3) as String) }
            in 9..9 -> invokeContent(p1, p2) { Text(callback(-4) as String) }
            in 10..10 -> invokeContent(p1, p2) { Text(callback(0) as String) }
            in 11..11 -> invokeContent(p1, p2) { Text(callback(1) as String) }
            in 12..12 -> invokeContent(p1, p2) { Text(callback(2) as String) }
            in 13..13 -> invokeContent(p1, p2) { Text(callback(2) as String) }
            in 14..14 -> invokeContent(p1, p2) { Text(callback(1) as String) }
            in 15..15 -> invokeContent(p1, p2) { Text(callback(0) as String) }
            in 16..16 -> invokeContent(p1, p2) { Text(callback(-1) as String) }
            in 17..17 -> invokeContent(p1, p2) { Text(callback(-2) as String) }
            in 18..18 -> run { val o = p2 as Offset; callback(o) }
            in 19..19 -> run { val o = p2 as Offset; callback(o) }
            in 20..20 -> run { val o = p2 as Offset; callback(o.round()) }
            in 21..21 -> run { val f = p2 as Float; callback(MathUtils.fromFloat(f)) }
            in 22..22 -> run { val o = p2 as Offset; callback(o.round()) }
            in 23..23 -> run { val o = p2 as Offset; callback(o) }
            else -> run { val o = p2 as Offset; callback(o) }
        }
    }

    // Runs the composable content with the composer and change flags this function was called with.
    @Suppress("UNCHECKED_CAST")
    private fun invokeContent(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }

}
