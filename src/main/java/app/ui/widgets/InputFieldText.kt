package app.ui.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun InputFieldText(
    label: String, // 提示信息
    icon: ImageVector,
    value: String, // 输入框内容
    onValueChange: (String) -> Unit, // 输入框内容变化监听
    inputType: InputFieldType, // 输入框类型
    keyboardType: KeyboardType,
    maxLength: Int = 64,
    onClear: ((String) -> Unit)? = null,
    @DrawableRes trailingIconId: Int = 0,
    onTrailingIconClick: (() -> Unit?)? = null
) {
    // This scope is used only by the clear button to launch its callbacks.
    val scope = rememberCoroutineScope();
    // True means the text is masked. It starts true only for Password fields, and only they get
    // the toggle, so other kinds stay unmasked. Without a key, a later change of inputType does
    // not reset this.
    val passwordVisibility = remember { mutableStateOf(inputType == InputFieldType.Password) }
    // Input longer than maxLength is dropped whole, not cut. With the default 64, pasting 70
    // characters into an empty field leaves it empty.
    OutlinedTextField(
        modifier = Modifier.fillMaxWidth(1f),
        shape = RoundedCornerShape(4.dp),
        singleLine = true,
        maxLines = 1,
        label = { Text(label) },
        leadingIcon = { Icon(icon, contentDescription = null) },
        trailingIcon = {
            if (inputType == InputFieldType.Password) {
                // 密码可见性切换按钮
                IconButton(onClick = {
                    // 密码可见性切换
                    passwordVisibility.value = !passwordVisibility.value
                }) {
                    Icon(
                        if (passwordVisibility.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                        contentDescription = if (passwordVisibility.value) "Show password" else "Hide password"
                    )
                }
            } else if (trailingIconId != 0) {
                // 自定义尾部图标
                IconButton(onClick = { onTrailingIconClick?.invoke() }) {
                    Icon(painterResource(trailingIconId), contentDescription = null)
                }
            } else {
                // 清空按钮
                IconButton(onClick = {
                    scope.launch {
                        // Clearing calls onValueChange directly and skips the maxLength filter,
                        // which an empty string always passes. onClear then gets the same empty
                        // string.
                        onValueChange("")
                        onClear?.invoke("")
                    }
                }) {
                    Icon(Icons.Filled.Clear, contentDescription = "Clear content")
                }
            }
        },
        onValueChange = remember(maxLength, onValueChange) {
            { text: String ->
                // 超过最大长度的输入不再接收
                if (text.length <= maxLength) onValueChange(text)
            }
        },
        value = value,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        visualTransformation = if (passwordVisibility.value) PasswordVisualTransformation() else VisualTransformation.None
    )

}
