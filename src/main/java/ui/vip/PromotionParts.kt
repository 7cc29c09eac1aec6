package ui.vip

import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.util.AndroidUtils

/** The promotion page's first load: commission, invitee count, own code and the fill check (see [loadStates]). */
suspend fun PromotionEffect(
    viewModel: InviteViewModel,
    commission: MutableIntState,
    inviteeCount: MutableIntState,
    code: MutableState<String>,
    fillCode: MutableState<String?>
) = viewModel.loadStates(commission, inviteeCount, code, fillCode)

/** The promotion page body: [PromotionWrapperContent] with the Scaffold padding. */
@Composable
fun PromotionContent(
    padding: PaddingValues,
    navController: Any?,
    invite: (String) -> Unit,
    code: String,
    amountCents: Int,
    fillCode: String?,
    editCode: (NavHostController, String) -> Unit,
    inviteeCount: Int
) = PromotionWrapperContent(
    navController as NavHostController, invite, code, amountCents, fillCode,
    { nav, c -> editCode(nav, c.orEmpty()) }, inviteeCount, padding
)

/** The invite share sheet: sends the user's invite [code] (and the share host's link) as text through the system chooser. */
fun InviteViewModel.showShare(code: String) {
    val text = "注册大力连点器，填写我的邀请码 $code 即可成功参与\nhttps://${configRepo.config.value.shareHost}"
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    AndroidUtils.activity.startActivity(Intent.createChooser(intent, "分享到"))
}

/** The promotion page's shared button content. */
object PromotionSingletons {
    /** The share button's label (as ComposableLambda2 kind 0 draws it). */
    val shareButtonContent: @Composable RowScope.() -> Unit = { Text("邀请好友") }
}

/** Draws a dashed [width] rectangle in [color] round the area (the invite-code box's border). */
fun dashedBorder(color: Color, width: Dp): DrawScope.() -> Unit = {
    val stroke = width.toPx()
    drawRect(
        color = color,
        topLeft = Offset(stroke / 2, stroke / 2),
        size = Size(size.width - stroke, size.height - stroke),
        style = Stroke(width = stroke, pathEffect = PathEffect.dashPathEffect(floatArrayOf(4 * stroke, 4 * stroke)))
    )
}
