/*
 * Renders a button label chosen by kind: 0 shows only the number, and any other kind shows the
 * verification-code label with an optional countdown.
 */
package app.ui.others

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.TextSlotContent(seconds: Int, kind: Int) {
    if (kind == 0) {
        Text(text = seconds.toString(), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.headlineMedium)
    } else {
        // For example, 30 gives 获取验证码(30秒), while 0 or less drops the suffix.
        Text(text = "获取验证码" + (if (seconds > 0) "(${seconds}秒)" else ""), style = MaterialTheme.typography.labelLarge)
    }
}
