/*
 * Renders the reset form as a column of four input fields and a button. The phone number comes in
 * as a plain value with its own change callback. The code and both passwords are MutableState
 * objects that the caller owns, and each keystroke writes to them directly, so the caller can read
 * them without extra callbacks. The countdown value and its starter pass straight through to the
 * code field.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material.icons.outlined.Smartphone
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.widgets.InputFieldText
import app.ui.widgets.InputFieldType

/**
 * Form of the reset-password screen, laid out like the phone-login panel of [LoginContent]: phone,
 * verify code (with the send button and its countdown), new password twice, and the reset button,
 * which hands (password, confirmPassword, verifyCode) to resetPasswordClick as typed.
 */
@Composable
fun ResetPasswordContent(
    innerPadding: PaddingValues,
    phoneNumber: String,
    onValueChange: (String) -> Unit,
    sendVerifyCode: suspend () -> Unit,
    countdown: Int,
    startCountDown: () -> Unit,
    resetPasswordClick: (String, String, String) -> Unit,
    password: MutableState<String>,
    confirmPassword: MutableState<String>,
    verifyCode: MutableState<String>,
) {
    // The caller's padding goes on before fillMaxSize, then 24 dp on start, top and end only, so
    // the bottom gets no extra inset. Children sit 12 dp apart from the top.
    Column(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()
            .padding(start = 24.dp, top = 24.dp, end = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Input is capped at 11 characters and uses the phone keyboard. Edits go back through
        // onValueChange, so the shown value changes only when the caller updates phoneNumber.
        InputFieldText(
            label = "手机号码",
            icon = Icons.Outlined.Smartphone,
            value = phoneNumber,
            onValueChange = onValueChange,
            inputType = InputFieldType.Clear,
            keyboardType = KeyboardType.Phone,
            maxLength = 11
        )
        // sendVerifyCode, countdown and startCountDown are passed on unchanged as checkCodeAction,
        // checkCodeMethod and smtpConfig. Input is capped at 6 characters.
        InputFieldText(
            label = "验证码",
            icon = Icons.Outlined.Shield,
            value = verifyCode.value,
            onValueChange = { verifyCode.value = it },
            inputType = InputFieldType.VerifyCode,
            keyboardType = KeyboardType.Number,
            maxLength = 6,
            checkCodeAction = sendVerifyCode,
            checkCodeMethod = countdown,
            smtpConfig = startCountDown
        )
        InputFieldText(
            label = "新密码",
            icon = Icons.Outlined.Lock,
            value = password.value,
            onValueChange = { password.value = it },
            inputType = InputFieldType.Password,
            keyboardType = KeyboardType.Password
        )
        // Each password field writes only its own state, and the two are never compared here. Any
        // match check is left to resetPasswordClick.
        InputFieldText(
            label = "确认密码",
            icon = Icons.Outlined.Lock,
            value = confirmPassword.value,
            onValueChange = { confirmPassword.value = it },
            inputType = InputFieldType.Password,
            keyboardType = KeyboardType.Password
        )
        // The values are read at tap time, not at composition, so the latest typing is sent. The
        // 44 dp top padding adds to the column's 12 dp spacing, giving a 56 dp gap above the
        // button.
        Button(
            onClick = { resetPasswordClick(password.value, confirmPassword.value, verifyCode.value) },
            modifier = Modifier
                .padding(top = 44.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
        ) {
            Text("重 置", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onPrimary)
        }
    }
}
