/*
 * Draws a button label inside a RowScope: caseIndex picks one of four label variants and
 * authorized picks the text within that variant.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// Shared label content for several buttons; caseIndex selects which button's label is drawn.
internal class ButtonLabelLambda(
    private val authorized: Boolean,
    private val caseIndex: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Forwards the Function3 call to Content by casting it to the three-argument function type, so
     * the row scope, composer and change flags pass through unchanged.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = (Content as (RowScope, Composer, Int) -> Unit)(scope, composer, changed)
    val Content: @Composable RowScope.() -> Unit = {
        when (caseIndex) {
            // Only case 0 sets a color and style: secondary when authorized, primary otherwise,
            // both in labelLarge.
            0 -> Text(
                text = if (authorized) "已授权" else "点击进行授权",
                color = if (authorized) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
            )

            1 -> Text(text = if (authorized) "已开启" else "未开启")
            2 -> Text(text = if (authorized) "已开启" else "未开启")
            else -> Text(text = if (authorized) "新增全局组件" else "新增脚本组件")
        }
    }
}
