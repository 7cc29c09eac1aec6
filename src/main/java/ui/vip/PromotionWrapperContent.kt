/*
 * Draws a vertically scrolling referral screen from values passed in by the caller. From top to
 * bottom it shows an earnings card that navigates on tap, a tile with the invitee count, a button
 * for entering an invite code, a static rules card, the user's own code inside a decorated frame,
 * a share button, and a numbered terms list. The composable keeps no state of its own, so every
 * change on screen comes from the caller passing new arguments. Taps leave through
 * `navController`, `onFillClick` or `onShareCode`.
 */
package ui.vip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import ui.vip.dashedBorder as g3
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.ui.compose.NavigateAction
import app.ui.ModifierHelper.roundedBackground
import app.ui.ModifierHelper.roundedBorder
import app.ui.ModifierHelper.roundedBackground as roundedFill
import app.publish.StringCallbackAction

/**
 * The numbers and codes arrive already computed. `amountCents` is in cents and `inviteeCount` is
 * shown as given. `fillCode` is null until the user has entered a code, and it also switches the
 * style of the entry button.
 */
@Composable
fun PromotionWrapperContent(
    navController: NavHostController,
    onShareCode: (String) -> Unit,
    myCode: String,
    amountCents: Int,
    fillCode: String?,
    onFillClick: (NavHostController, String?) -> Unit,
    inviteeCount: Int,
    values: PaddingValues
) {

    // These are short local aliases for the theme's colour scheme and typography, read once per
    // composition and used by every child below.
    val md = MaterialTheme.colorScheme
    val ms = MaterialTheme.typography

    // `verticalScroll` comes before both paddings, so the caller's insets in `values` and the
    // extra 12 dp scroll with the content instead of staying pinned. `spacedBy(12.dp)` puts the
    // gap between the top-level sections.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(values)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // `roundedBackground` receives a modifier that already has `clickable`, and the 12 dp
        // padding is chained after it. The whole card, padding included, therefore reacts to taps,
        // which run `NavigateAction` built from `navController` and 15.
        Row(
            modifier = roundedBackground(
                12.dp,
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = NavigateAction(navController, 15)),
                md.secondary
            )
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `weight(1f)` gives this column all the width the chevron does not use, so the icon
            // stays against the card's right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The division uses a Float, so cents become yuan with Float's own `toString`. For
                // example, 1234 shows as ￥12.34, 1050 as ￥10.5 and 0 as ￥0.0. No fixed number of
                // decimals is forced.
                Text(
                    text = "￥" + (amountCents / 100f).toString(),
                    color = md.onSecondary,
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp,
                    ),
                )


                // This is a fixed label for the cumulative commission figure shown above it.
                Text(
                    text = "累计推广佣金",
                    color = md.onSecondary,
                    style = ms.titleSmall
                )
            }
            Icon(
                imageVector = Icons.Outlined.ChevronRight,
                contentDescription = null,
                modifier = Modifier
                    .padding(12.dp)
                    .size(24.dp),
                tint = md.onSecondary
            )
        }

        // 已邀请 / 填写邀请码
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top) {
            // Each of the two tiles in this row has `weight(1f)`, so they split the width evenly.
            // Here `clickable` is chained after `padding(8.dp)`, so taps land on the area inside
            // that padding, and the tile opens navigation with 16.
            Row(
                modifier = roundedBorder(
                    8.dp,
                    Modifier.weight(1f),
                    1.dp,
                    md.secondaryContainer
                ).padding(8.dp)
                    .clickable(onClick = NavigateAction(navController, 16)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("我已邀请", color = md.secondary, style = ms.titleSmall)
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // The count is printed without formatting followed by the unit character. For
                    // example, 0 shows as "0人".
                    Text(text = "${inviteeCount}人", color = md.secondary, style = ms.titleSmall)
                    Icon(Icons.Outlined.ChevronRight, contentDescription = null, tint = md.outline, modifier = Modifier.size(20.dp))
                }
            }
            // A null `fillCode` draws the button in primary colours, and any non-null value
            // switches the border and text to muted outline colours. The click handler runs in
            // both cases and passes `fillCode` through, so `onFillClick` decides what to do once a
            // code already exists.
            Text(
                text = "填写邀请码",
                modifier = roundedBorder(
                    8.dp,
                    Modifier.weight(1f),
                    1.dp,
                    if (fillCode == null) md.primary else md.outlineVariant
                )
                    .clickable(onClick = { onFillClick(navController, fillCode) })
                    .padding(8.dp),
                color = if (fillCode == null) md.primary else md.outline,
                textAlign = TextAlign.Center,
                style = ms.titleSmall
            )
        }

        // 推广大使计划
        Column(modifier = roundedBackground(
            12.dp,
            Modifier.fillMaxWidth(),
            md.secondaryContainer
        ).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start) {
            // This rules card is entirely static text. Only the reward amounts below are styled
            // differently.
            Text(text = "推广大使计划", color = md.secondary, style = ms.titleMedium)
            Text("诚邀您参与我们的推广大使计划，邀请朋友注册大力连点器，赚取海量佣金，具体规则如下：", color = md.onSurfaceVariant, style = ms.labelMedium)
            Text(text = "当您邀请朋友注册时", color = md.secondary, style = ms.labelMedium)
            // Inside each `buildAnnotatedString`, only the span wrapped in `withStyle` takes the
            // primary colour. The bullet text around it uses the `Text`'s `onSurfaceVariant`
            // colour and the bold 14 sp style passed alongside.
            Text(buildAnnotatedString {
                append(" · TA将获得一张")
                withStyle(SpanStyle(color = md.primary)) { append("8折高级会员优惠券") }
            }, color = md.onSurfaceVariant, style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp))
            Text(buildAnnotatedString {
                append(" · 当TA首次开通高级会员，您将获得")
                withStyle(SpanStyle(color = md.primary)) { append("2元推广佣金") }
            }, color = md.onSurfaceVariant, style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp))
            Text(buildAnnotatedString {
                append(" · 每次TA开通或续费高级会员，您都会获得TA实际支付金额")
                withStyle(SpanStyle(color = md.primary)) { append("10%的返利") }
            }, color = md.onSurfaceVariant, style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp))
        }

        // 我的邀请码 + 分享
        Column(
            modifier = Modifier
                .background(md.surfaceContainer)
                // dashed border
                .drawBehind(
                    g3(
                        md.primary, 1.dp
                    )
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This is a fixed caption for the user's own code shown in the pill beneath it.
            Text(
                text = "我的邀请码",
                color = md.onSurfaceVariant,
                style = ms.titleSmall
            )

            // `myCode` is shown exactly as passed, with no formatting. The pill's size follows the
            // text plus 24 dp by 12 dp of padding, so an empty code leaves just a small coloured
            // block.
            Text(
                text = myCode,
                modifier = roundedFill(4.dp, Modifier, md.tertiary)
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                color = md.onTertiary,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 26.sp,
                ),
            )
        }

        // A `StringCallbackAction` is created on each recomposition with 3, `myCode` and
        // `onShareCode`, and its bound `invoke` becomes the click handler. A tap therefore uses
        // the `myCode` from the most recent composition. The button's inner content is the shared
        // `PromotionSingletons.shareButtonContent` lambda, not built here.
        Button(
            onClick = StringCallbackAction(
                3,
                myCode,
                onShareCode
            )::invoke,
            colors = ButtonDefaults.buttonColors(containerColor = md.primary),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 10.dp),
            content = PromotionSingletons.shareButtonContent
        )
        // The hint is centred and split by a literal newline into two lines. It explains that
        // friends take part only after entering the code.
        Text(
            color = md.outline,
            text = "点击按钮发送邀请链接给您的朋友，邀请TA注册大力连点器\n填写邀请码后，即可成功参与",
            textAlign = TextAlign.Center,
            style = ms.labelMedium
        )

        // 活动说明
        Column(
            modifier = roundedBorder(
                8.dp,
                Modifier.fillMaxWidth(),
                0.5.dp,
                md.outlineVariant
            ).padding(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // This heading sits above the numbered terms, inside a thin 0.5 dp outline bordered
            // card.
            Text(
                text = "推广大使计划活动说明",
                color = md.onSurfaceVariant,
                style = ms.titleSmall
            )
            // The terms are a fixed literal list, so `forEach` always emits five `Text` rows in
            // the order written. Their numbering is part of each string rather than generated.
            listOf(
                " 1. 推广计划活动长期有效，一次推广终生获利；",
                " 2. 推广计划获得的返利佣金比例可能会进行调整，具体数值以最新版本的当前页面为准；",
                " 3. 只有注册3天内的用户，才可以填写邀请码；",
                " 4. 8折高级会员优惠券可与其他折扣叠加使用，有效期为3天，到期未使用将会失效；",
                " 5. 本活动最终解释权归本公司所有；"
            ).forEach {
                // Each term uses the same colour and label style, and the 4 dp spacing of the
                // parent column separates the rows.
                Text(
                    text = it,
                    color = md.onSurfaceVariant,
                    style = ms.labelMedium
                )
            }
        }
    }

}
