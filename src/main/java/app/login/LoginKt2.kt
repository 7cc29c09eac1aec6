/*
 * Builds the Compose login screens. Login reads the view model's agreement flag, stored login type
 * and last user. It passes them, with the view model's login callbacks, to LoginContent inside a
 * Scaffold, and it watches the user flow so it can leave for the main route once a user appears.
 * LoginWrapper builds an account form from plain parameters and callbacks instead of a view model.
 * Both keep the typed user name and password in remembered state, seeded once from the last user,
 * and LoginLogo draws one tappable third-party entry with an optional last-used badge.
 */
package app.login

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilledIconToggleButton
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.R
import app.ui.localEntryHost
import androidx.compose.runtime.LaunchedEffect

@Composable
fun Login(viewModel: LoginViewModel = hiltViewModel()) {
    // Reading .value here subscribes this composable to agreeState, so toggling agreement
    // recomposes it and passes the new flag down.
    val agreeState = viewModel.agreeState.value
    val lastLoginType = viewModel.lastLoginTypePref
    // A missing stored user becomes an empty string, so the user field starts blank.
    val lastLoginUser = viewModel.lastLoginUserPref ?: ""
    // The account form with the quick logins (WeChat, QQ, phone) is LoginContent mode 0, as PhoneLogin shows mode 1;
    // its last-used marks follow the types the view models store (0 WeChat, 1 QQ, 2 phone).
    val uidState = remember { mutableStateOf(lastLoginUser) }
    // Both fields survive recomposition through remember. The user field keeps its first seed, so
    // a later change to lastLoginUserPref does not overwrite what was typed, and the password
    // always starts empty.
    val pwdState = remember { mutableStateOf("") }
    val navHostController = localEntryHost.current
    val context = LocalContext.current
    Scaffold {
        // The Scaffold hands its content padding in as it, and the function LoginContent returns
        // is invoked with that padding. The view model methods go in as references, so the content
        // calls back into this same view model.
        LoginContent(viewModel::login, navHostController, uidState, pwdState, context, lastLoginType,
            viewModel::loginByWx, viewModel::loginByQQ, agreeState, viewModel::changeAgree)(it)
    }
    // collectAsState turns the user flow into Compose state, so this block re-runs whenever a new
    // user value is emitted.
    val userState = viewModel.userState.collectAsState()
    if (userState.value != null) {
        val controller = localEntryHost.current
        if (controller != null) {
            // Keyed on the user value, the effect runs once for each distinct non-null user rather
            // than on every recomposition.
            LaunchedEffect(userState.value) {
                // Logged in: go to the main page and drop the current page from the back stack
                val route = controller.currentBackStackEntry?.destination?.route
                controller.navigate("main") {
                    // popUpTo with inclusive removes the login route itself, so Back from main
                    // does not return here. When no current route is known, nothing is popped.
                    if (route != null) popUpTo(route) { inclusive = true }
                }
            }
        }
    }
    // Keyed on Unit, checkLogin runs once when Login first enters composition and is not repeated
    // on recomposition.
    LaunchedEffect(Unit) {
        viewModel.checkLogin()
    }
}

@Composable
fun LoginLogo(text: String, @DrawableRes imageRes: Int, isLastUsed: Boolean, onClick: () -> Unit) {
    // The clickable sits on the outer Box, so the logo, caption and badge form a single tap
    // target.
    Box(modifier = Modifier.clickable { onClick() }, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, alignment = Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(imageRes), null, modifier = Modifier.size(60.dp))
            Text(text, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodyMedium)
            // The bordered "上次使用" (last used) badge is drawn only when isLastUsed is true.
            if (isLastUsed) Text(
                text = "上次使用", modifier = Modifier
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outline,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 4.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

@Composable
fun LoginWrapper(
    agreed: Boolean,
    lastLoginType: Int,
    lastLoginUser: String,
    onLoginClick: (String, String, NavHostController) -> Unit,
    wxLogin: (Context, NavHostController) -> Unit,
    qqLogin: (Context, NavHostController) -> Unit,
    changeAgree: (Boolean) -> Unit,
) {
    // The fields are seeded the same way as in Login: the user field takes lastLoginUser once and
    // the password starts empty.
    val uidState = remember { mutableStateOf(lastLoginUser) }
    val pwdState = remember { mutableStateOf("") }
    val navHostController = localEntryHost.current
    val context = LocalContext.current
    Scaffold {
        // loginVisible drives the password field. When false, input is masked by
        // PasswordVisualTransformation; when true, it is shown as typed through
        // VisualTransformation.None.
        val loginVisible = remember { mutableStateOf(false) }
        Column(
            verticalArrangement = Arrangement.spacedBy(54.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 42.dp)
        ) {
            Image(
                painterResource(R.drawable.ic_launcher_foreground), "logo",
                modifier = Modifier.size(120.dp)
            )
            Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                OutlinedTextField(
                    value = uidState.value,
                    onValueChange = { uidState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 1,
                    leadingIcon = {
                        Icon(painterResource(R.drawable.rounded_people_24), "user")
                    },
                    placeholder = { Text("手机/邮箱/用户名") },
                    label = { Text("请输入用户名") },
                )
                Spacer(Modifier.height(24.dp))
                OutlinedTextField(
                    value = pwdState.value,
                    onValueChange = { pwdState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    trailingIcon = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            VerticalDivider(
                                modifier = Modifier.height(24.dp),
                                color = MaterialTheme.colorScheme.outlineVariant,
                            )
                            // The toggle flips loginVisible. Its icon shows visibility_off while
                            // the password is readable and visibility_on while it is masked.
                            FilledIconToggleButton(
                                checked = loginVisible.value,
                                onCheckedChange = { loginVisible.value = it },
                                colors = IconToggleButtonColors(
                                    containerColor = Color.Transparent,
                                    contentColor = MaterialTheme.colorScheme.outline,
                                    disabledContainerColor = Color.Unspecified,
                                    disabledContentColor = Color.Unspecified,
                                    checkedContainerColor = Color.Unspecified,
                                    checkedContentColor = Color.Unspecified,
                                ),
                                content = {
                                    Icon(
                                        if (loginVisible.value) painterResource(R.drawable.visibility_off)
                                        else painterResource(R.drawable.visibility_on),
                                        null,
                                        modifier = Modifier.size(24.dp)
                                    )
                                },
                            )
                        }
                    },
                    singleLine = true,
                    maxLines = 1,
                    leadingIcon = {
                        Icon(painterResource(R.drawable.password), "pwd")
                    },
                    placeholder = { Text("请输入密码") },
                    label = { Text("密码") },
                    visualTransformation = if (loginVisible.value) VisualTransformation.None else PasswordVisualTransformation()
                )
                Spacer(modifier = Modifier.height(32.dp))
                // The click passes the current field values and the navigation controller to the
                // caller, which performs the login and any navigation.
                FilledTonalButton(
                    onClick = {
                        onLoginClick(uidState.value, pwdState.value, navHostController)
                    },
                    enabled = pwdState.value != "" && uidState.value != "",
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = "登录")
                }
            }
            // The weighted spacer takes the column's remaining height, so the other login options
            // sit at the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))
            Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
                Text(
                    text = "其他登录方式",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 36.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Each logo shows its last-used badge when lastLoginType equals the code used
                    // here, 1 for WeChat and 2 for QQ.
                    LoginLogo("微信",
                        R.drawable.wechat_logo,
                        lastLoginType == 1
                        ) { wxLogin(context, navHostController) }
                    // The weighted spacer pushes the WeChat and QQ entries to the two ends of the
                    // padded row.
                    Spacer(Modifier.weight(1f))
                    LoginLogo("QQ", R.drawable.qq_logo,
                        lastLoginType == 2
                        ) { qqLogin(context, navHostController) }
                }
                Row(
                    Modifier.padding(horizontal = 36.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The checkbox keeps no state of its own. A tap sends !agreed to changeAgree,
                    // and the box changes only when the caller passes a new agreed value.
                    Checkbox(
                        checked = agreed,
                        onCheckedChange = { changeAgree(!agreed) },
                        modifier = Modifier.size(18.dp)
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        "登录即代表同意",
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // The service agreement link navigates to the "ReleaseInfo" route.
                    TextButton(onClick = { navHostController.navigate("ReleaseInfo") }) {
                        Text(text = "服务协议", style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}
