/*
 * A composable function object whose output is fixed by the integer type given at construction: it
 * casts the stored data to the shape that type needs and draws one element. The first invocation
 * argument is ignored. For the list cases the second argument is an Int index into the list, and
 * for the dialog case it is unused.
 */
package app.publish

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.evdanix.app.zalnebex.data.model.Version

// Types 0 to 2 render a lazy list item at the given index; any other type renders the update dialog body.
class LazyItemRenderer(
    private val data: Any,
    private val type: Int,
) : @Composable (Any, Any) -> Unit {
    @Composable
    override fun invoke(receiver: Any, argument: Any) {
        // Data must match the type, because every cast here is unchecked: a mismatched pair, or an
        // index outside the list, throws when the item is composed.
        when (type) {
            0 -> {
                val src = data as List<String>
                app.ui.widgets.LoadingImage(
                    modifier = Modifier
                        .size(80.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    imageData = src[argument as Int],
                    size = app.util.ImageSource.low
                )
            }
            1 -> {
                val invite = (data as List<com.evdanix.app.zalnebex.data.model.Invite>)[argument as Int]
                ui.vip.InviteItem(invite)
            }
            // Uses the same low-size image source as case 0, but draws a 128 dp tall tile whose
            // width can range from 128 to 170 dp, rather than a fixed 80 dp square.
            2 -> {
                val src = data as List<String>
                app.ui.widgets.LoadingImage(
                    modifier = Modifier
                        .height(128.dp)
                        .widthIn(min = 128.dp, max = 170.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    imageData = src[argument as Int],
                    size = app.util.ImageSource.low
                )
            }
            else -> {
                app.ui.compose.VersionDialog(data as Version)
            }
        }
    }
}
