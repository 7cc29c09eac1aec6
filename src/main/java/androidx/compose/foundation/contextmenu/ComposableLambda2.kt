/*
 * Maps an integer variant to one fixed composable body and runs it through the three-argument
 * function form that Compose gives composable lambdas. invoke picks the body with a when on
 * variant, and render casts that body to Function3 and calls it with the caller's receiver,
 * composer and changed flags. Callers must pass the current Composer as the second argument and
 * its change flags as the third. The class keeps no state besides variant. The bodies are mostly
 * button labels and icon rows styled from the Material 3 theme, with three private helpers shared
 * by the follow-status variants.
 */
package androidx.compose.foundation.contextmenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.others.DrawerSheet
import app.ui.others.DrawerSheetPreview
import app.ui.compose.HomeActions
import app.ui.compose.HomeContentActions

/**
 * Shared lambda class; [variant] selects which body runs.
 */
class ComposableLambda2(val variant: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Icon and label in the primary color sit in a nested Row so they stay together, start-aligned
     * and vertically centered, inside the caller's RowScope. Used by variant 26.
     */
    @Composable
    private fun RowScope.renderFollowButton() = Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Icon(imageVector = Icons.Outlined.Add, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Text(text = "关注", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
    }

    /**
     * Plain labelLarge text in the default color, unlike the primary-tinted follow button. Used by
     * variant 25 and by every variant the when does not match.
     */
    @Composable
    private fun RowScope.renderFollowedButton() = Text("已关注", style = MaterialTheme.typography.labelLarge)

    /**
     * Same default-colored labelLarge style as the followed label. Used by variant 27.
     */
    @Composable
    private fun RowScope.renderReviewButton() = Text("审核", style = MaterialTheme.typography.labelLarge)

    // Runs a composable lambda through its compiled form: (receiver, composer, changed flags).
    @Suppress("UNCHECKED_CAST")
    private fun <T> render(receiver: Any?, composer: Any?, changed: Any?, content: @Composable T.() -> Unit): Any? =
        (content as Function3<Any?, Any?, Any?, Any?>).invoke(receiver, composer, changed)

    /**
     * Each branch builds a fresh lambda and renders it at once, so the result is whatever the
     * invoked body returns. The type argument only sets the receiver type visible inside the body.
     */
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?
    ): Any? = when (variant) {
        // Kinds 0 and 1 were copies of Compose library lambdas (ContextMenuUi, changelist Operation) that no caller builds: cut.
        // The receiver is ignored, so any first argument works.
        2 -> render<() -> Unit>(first, second, third) { DrawerSheetPreview() }
        // Unlike variant 2, this body uses its receiver. first is handed to DrawerSheet as the ()
        // -> Unit value, so callers of variant 3 must pass a function there.
        3 -> render<() -> Unit>(first, second, third) {
            DrawerSheet(this)
        }
        // Variants 4, 6 and 8 are onPrimary labels for filled buttons. 4 and 8 put a space between
        // their two characters, while 6 does not.
        4 -> render<RowScope>(first, second, third) {
            Text("登 录", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onPrimary)
        }
        // Variants 5, 7, 9, 21, 23 and 28 have empty bodies. They still go through render but emit
        // nothing.
        5 -> render<RowScope>(first, second, third) { }
        6 -> render<RowScope>(first, second, third) {
            Text("登录", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onPrimary)
        }
        7 -> render<RowScope>(first, second, third) { }
        8 -> render<RowScope>(first, second, third) {
            Text("重 置", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onPrimary)
        }
        9 -> render<RowScope>(first, second, third) { }
        // This is the only ColumnScope body. It stacks the two action groups and passes empty
        // lambdas for every callback.
        10 -> render<ColumnScope>(first, second, third) {
            HomeActions(
                onRecordClick = {}, showTimerDialog = {}, showImportDialog = {}, showCreateScriptDialog = {}
            )
            HomeContentActions(
                joinQQGroup = {},
            )
        }
        11 -> render<RowScope>(first, second, third) {
            Icon(imageVector = Icons.Outlined.Add, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        }
        // The label uses the surface color at 0.38 alpha, with no explicit typography style.
        12 -> render<RowScope>(first, second, third) {
            Text("使用中", color = MaterialTheme.colorScheme.surface.copy(alpha = 0.38f))
        }
        13 -> render<RowScope>(first, second, third) { Text(text = "使用") }
        // Variants 14, 15 and 16 share one layout: an 18 dp icon and a primary labelLarge label, 8
        // dp apart and vertically centered. Only the icon and the text differ.
        14 -> render<RowScope>(first, second, third) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Outlined.Share,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Text(text = "分享", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
            }
        }
        15 -> render<RowScope>(first, second, third) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Unlike 14 and 16, this icon is loaded from a drawable resource id rather than
                // taken as a vector from the icon set.
                Icon(
                    painter = painterResource(2131165704),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Text(text = "发布", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
            }
        }
        16 -> render<RowScope>(first, second, third) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Outlined.MoreHoriz,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Text(text = "更多", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
            }
        }
        // The text and a 20 dp outline-tinted chevron go straight into the caller's RowScope
        // without a nested Row, so the caller's arrangement spaces them.
        17 -> render<RowScope>(first, second, third) {
            Text(
                text = "查看全部回复", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.secondary
            )
            Icon(
                imageVector = Icons.Outlined.ChevronRight,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.outline
            )
        }
        // Variants 18 and 19 render identical default-styled text.
        18 -> render<RowScope>(first, second, third) { Text(text = "发布") }
        19 -> render<RowScope>(first, second, third) { Text(text = "发布") }
        20 -> render<RowScope>(first, second, third) { Text(text = "导入") }
        21 -> render<RowScope>(first, second, third) { }
        // This is the only label that sets textAlign.
        22 -> render<RowScope>(first, second, third) {
            Text(
                text = "提取记录", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onPrimary, textAlign = TextAlign.Center
            )
        }
        23 -> render<RowScope>(first, second, third) { }
        24 -> render<RowScope>(first, second, third) {
            Text("确认发布", color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelLarge)
        }
        // Variants 25 to 27 delegate to the private helpers. Any variant not matched here,
        // including 0, 1, negatives and values above 28, falls to the else branch and shows the
        // same text as 25.
        25 -> render<RowScope>(first, second, third) { renderFollowedButton() }
        26 -> render<RowScope>(first, second, third) { renderFollowButton() }
        27 -> render<RowScope>(first, second, third) { renderReviewButton() }
        28 -> render<RowScope>(first, second, third) { }
        else -> render<RowScope>(first, second, third) { renderFollowedButton() }
    }
}
