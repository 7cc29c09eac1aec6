/*
 * Shows the password reset screen. ResetPassword connects the Hilt-provided PhoneLoginViewModel to
 * ResetPasswordWrapper, which keeps the text field states and wraps ResetPasswordContent in a
 * titled Scaffold. Submitting runs submitNewPassword as a coroutine in the view model's scope.
 */
package app.login

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.ui.LocalEntryHost
import app.ui.widgets.TitleBar
import kotlinx.coroutines.launch

@Composable
fun ResetPassword(
    viewModel: PhoneLoginViewModel = hiltViewModel()
) {
    val navController = LocalEntryHost.current
    // Collecting as state recomposes the screen on each countdown tick.
    val countdown by viewModel.verifyCodeTimer.countdown.collectAsState()
    val phoneNumber = viewModel.phoneNumber.value
    
    ResetPasswordWrapper(
        countdown = countdown,
        phoneNumber = phoneNumber,
        onValueChange = viewModel::onValueChange,
        resetPasswordClick = { pw, _, verifyCode ->
            viewModel.viewModelScope.launch {
                submitNewPassword(viewModel, pw, verifyCode, navController)
            }
        },
        sendVerifyCode = {
            viewModel.sendCode()
        },
        startCountDown = viewModel::startCountDown
    )
}

@Composable
fun ResetPasswordWrapper(
    countdown: Int,
    phoneNumber: String,
    onValueChange: (String) -> Unit,
    resetPasswordClick: (String, String, String) -> Unit,
    sendVerifyCode: suspend () -> Unit,
    startCountDown: () -> Unit
) {
    // remember keeps the typed text across recompositions but not across configuration changes.
    // The MutableState objects are passed down so the content can write to them directly.
    val password = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val verifyCode = remember { mutableStateOf("") }

    Scaffold(
        topBar = { TitleBar("重置密码", false) {} },
        content = { ResetPasswordContent(
            innerPadding = it,
            phoneNumber = phoneNumber,
            onValueChange = onValueChange,
            sendVerifyCode = sendVerifyCode,
            countdown = countdown,
            startCountDown = startCountDown,
            resetPasswordClick = resetPasswordClick,
            password = password,
            confirmPassword = confirmPassword,
            verifyCode = verifyCode
        ) }
    )
}
