package app.ui.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.KeyboardType
import app.ui.others.TextSlotContent
import kotlinx.coroutines.launch

/**
 * The verification-code field: the text field followed by the "获取验证码" button. The button
 * sends the code through [checkCodeAction] and then starts the countdown with [smtpConfig]; while
 * [checkCodeMethod] (seconds left) is above 0 it shows the seconds and cannot be pressed.
 */
@Composable
fun InputFieldText(
    label: String,
    icon: ImageVector,
    value: String,
    onValueChange: (String) -> Unit,
    inputType: InputFieldType,
    keyboardType: KeyboardType,
    maxLength: Int = 64,
    checkCodeAction: (suspend () -> Unit)?,
    checkCodeMethod: Int,
    smtpConfig: (() -> Unit)?,
) {
    val scope = rememberCoroutineScope()
    Row(verticalAlignment = Alignment.CenterVertically) {
        Row(Modifier.weight(1f)) {
            InputFieldText(label, icon, value, onValueChange, inputType, keyboardType, maxLength)
        }
        TextButton(
            onClick = {
                scope.launch {
                    checkCodeAction?.invoke()
                    smtpConfig?.invoke()
                }
            },
            enabled = checkCodeMethod <= 0,
        ) { TextSlotContent(checkCodeMethod, 1) }
    }
}
