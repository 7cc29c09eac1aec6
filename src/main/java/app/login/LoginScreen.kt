/*
 * Shows the phone login screen and leaves it once a user is logged in. PhoneLogin reads the view
 * model's state and passes plain values and callbacks to PhoneLoginWrapper, which keeps only the
 * typed code and lays out LoginContent inside a scaffold.
 */
package app.login

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.ui.localEntryHost
import app.ui.widgets.TitleBar

@Composable
fun PhoneLogin(
    viewModel: LoginViewModel2 = hiltViewModel()
) {
    // Collected as state, so the screen recomposes on every countdown tick.
    val countDown = viewModel.countDownRepo.countDown.collectAsState()
    // The agreement flag travels as _loading and reaches LoginContent as agreed.
    PhoneLoginWrapper(
        _loading = viewModel.agreeState.value,
        countDown = countDown.value,
        phoneNumber = viewModel.phoneNumber.value,
        onValueChange = viewModel::onValueChange,
        onLoginClick = viewModel::phoneLogin,
        sendVerifyCode = viewModel::sendVerifyCode,
        startCountDown = { viewModel.startCountDown() },
        changeAgree = viewModel::changeAgree
    )
    // 登录成功后自动跳转主页面
    if (viewModel.loginUser.collectAsState().value != null) {
        val navHost = localEntryHost.current
        if (navHost != null) {
            // Keyed on navHost, so the navigation runs once per host rather than on every
            // recomposition.
            LaunchedEffect(navHost) {
                val route = navHost.currentBackStackEntry!!.destination.route!!
                navHost.navigate("main") {
                    // Popping the current route inclusively keeps Back from returning to the login
                    // screen.
                    popUpTo(route) { inclusive = true }
                }
            }
        }
    }
}

@Composable
fun PhoneLoginWrapper(
    _loading: Boolean,
    countDown: Int,
    phoneNumber: String,
    onValueChange: (String) -> Unit,
    onLoginClick: (String, NavHostController) -> Unit,
    sendVerifyCode: suspend () -> Unit,
    startCountDown: () -> Unit,
    changeAgree: (Boolean) -> Unit
) {
    // Held with remember, so the code survives recomposition but resets when the wrapper leaves
    // composition.
    val code = remember { mutableStateOf("") }
    val navHost = localEntryHost.current
    Scaffold(
        topBar = { TitleBar("手机登录", false) {} }
    ) { innerPadding ->
       LoginContent(
           phone = phoneNumber,
           onPhoneChange = onValueChange,
           onSendCode = sendVerifyCode,
           codeCountdown = countDown,
           onCountdownFinish = startCountDown,
           onPhoneLogin = onLoginClick,
           navController = navHost,
           codeState = code,
           agreed = _loading,
           onAgreeChanged = changeAgree,
       )(innerPadding)
    }
}
