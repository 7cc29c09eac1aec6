package app.publish

import android.app.Activity
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavHostController
import app.ui.widgets.TitleBar
import app.ui.widgets.WebViewState
import com.evdanix.app.zalnebex.data.model.PublishDetail

// Pieces of the publish detail screen (PublishDetailWrapper and PublishDetailContent): the top bar,
// the price and version rows, the fixed row contents and the fullscreen video handling.

/** A line of text in the given color, as in the resolution block of a detail (DetailSlot 3). */
@Composable
fun LabelWithValue(text: String, color: Color) {
    Text(text, color = color, style = MaterialTheme.typography.bodySmall)
}

/** The description title row has no content of its own; the text is drawn below the row. */
val descriptionRowContent: @Composable () -> Unit = {}

/** The instruction title row has no content of its own; the text is drawn below the row. */
val instructionRowContent: @Composable () -> Unit = {}

/** The label of the button that opens the publish form (NavigateAction 9, "publish/"). */
val navigateButtonContent: @Composable RowScope.() -> Unit = { Text("发布脚本") }

/**
 * The top bar of the user's own publish detail: back, and "下线" that hands the publish id to
 * [offline] (which asks for confirmation). A publish already offline (state -2) has no action.
 */
@Composable
fun DetailContentPreview(detail: PublishDetail, offline: (String) -> Unit) {
    TitleBar("发布详情") {
        if (detail.state != -2) {
            TextButton(onClick = { offline(detail.publishId) }) { Text("下线") }
        }
    }
}

/**
 * The "收费价格：" row: "免费" for period 0, otherwise the price in yuan (stored in fen) per
 * [periodText]. [vip] is the author's VIP state; it does not change the text.
 */
@Composable
fun PublishPriceRow(detail: PublishDetail, periodText: String, vip: Boolean?) {
    Text(
        if (detail.period == 0) "免费" else "${detail.price / 100f}元/$periodText",
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onSurface
    )
}

/**
 * The "版本状态：" row: the version and the review state label in its color (detailStatePair).
 * A tap hands the detail to [onClick], which shows the review's reason when there is one.
 */
@Composable
fun PublishVersionRow(detail: PublishDetail, state: Pair<String, Color>, onClick: (PublishDetail?) -> Unit) {
    Text(
        "v${detail.version} ${state.first}",
        modifier = Modifier
            .background(state.second.copy(alpha = 0.12f), RoundedCornerShape(4.dp))
            .clickable { onClick(detail) }
            .padding(horizontal = 4.dp, vertical = 2.dp),
        style = MaterialTheme.typography.titleSmall,
        color = state.second
    )
}

/** Update of the fullscreen video view: the system bars stay hidden while it shows. */
@Suppress("UNUSED_PARAMETER")
fun handleBack(view: View, activity: Activity) {
    val window = activity.window
    WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
}

/** Back leaves the fullscreen video first, and pops the screen only when none is showing. */
fun WebViewState.back(nav: NavHostController) {
    if (customView.value != null) hideCustomView() else nav.popBackStack()
}

/**
 * The two detail rows that take extra values, chosen by [kind]: 8 is the version row ([first] the
 * state label and color, [second] the click handler), any other kind the price row ([first] the
 * period text, [second] the VIP state). Wrong value types throw at the cast.
 */
@Suppress("UNCHECKED_CAST")
class DetailRowLambda(
    private val kind: Int,
    private val detail: PublishDetail,
    private val first: Any?,
    private val second: Any?
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            8 -> PublishVersionRow(detail, first as Pair<String, Color>, second as (PublishDetail?) -> Unit)
            else -> PublishPriceRow(detail, first as String, second as Boolean?)
        }
    }
}
