/*
 * Renders the login screen body in one of two forms: account-and-password entry with social
 * shortcuts, or phone-number entry with a verification code. LoginContent holds the values, state
 * holders and callbacks for both forms, and the fields of the unused form stay null. Each public
 * constructor fills one set and fixes mode. The invoke operator reads mode and calls the matching
 * panel, which unwraps its own fields with !! and throws if it is given an object built for the
 * other form. Typed text goes back through the MutableState holders or onPhoneChange, and the
 * login buttons pass the current values to the caller's callbacks.
 */
package app.login

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material.icons.outlined.Smartphone
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.R
import app.modifier.coloredModifier
import app.ui.NavRouteAction
import app.ui.widgets.InputFieldText
import app.ui.widgets.SpaceDivider

/**
 * 登录页内容面板的参数。
 *
 * 两个构造器分别对应账号密码登录（mode = 0）和手机号登录（mode = 1）。
 */
internal class LoginContent private constructor(
    val mode: Int,
    val navController: NavHostController,
    val agreed: Boolean,
    val onAgreeChanged: (Boolean) -> Unit,
    val onAccountLogin: ((String, String, NavHostController) -> Unit)? = null,
    val phoneState: MutableState<String>? = null,
    val passwordState: MutableState<String>? = null,
    val context: Context? = null,
    val loginType: Int = 0,
    val onWechatLogin: ((Context, NavHostController) -> Unit)? = null,
    val onQqLogin: ((Context, NavHostController) -> Unit)? = null,
    val phone: String? = null,
    val onPhoneChange: ((String) -> Unit)? = null,
    val onSendCode: (suspend () -> Unit)? = null,
    val codeCountdown: Int = 0,
    val onCountdownFinish: (() -> Unit)? = null,
    val onPhoneLogin: ((String, NavHostController) -> Unit)? = null,
    val codeState: MutableState<String>? = null
) {
    /**
     * Builds the mode 0 object. The phone-form fields (phone, onPhoneChange, onSendCode, codeState
     * and the rest) stay at their null or zero defaults, so only LoginPanel can use it. loginType
     * picks which shortcut is marked as last used.
     */
    constructor(
        onAccountLogin: (String, String, NavHostController) -> Unit,
        navController: NavHostController,
        phoneState: MutableState<String>,
        passwordState: MutableState<String>,
        context: Context,
        loginType: Int,
        onWechatLogin: (Context, NavHostController) -> Unit,
        onQqLogin: (Context, NavHostController) -> Unit,
        agreed: Boolean,
        onAgreeChanged: (Boolean) -> Unit
    ) : this(
        mode = 0,
        navController = navController,
        agreed = agreed,
        onAgreeChanged = onAgreeChanged,
        onAccountLogin = onAccountLogin,
        phoneState = phoneState,
        passwordState = passwordState,
        context = context,
        loginType = loginType,
        onWechatLogin = onWechatLogin,
        onQqLogin = onQqLogin
    )

    /**
     * Builds the mode 1 object. The account-form fields, including context and passwordState, stay
     * null, so only PhoneLoginPanel can use it. The phone number arrives as a plain String and
     * changes leave through onPhoneChange, so the caller owns that value and must supply a new
     * object before the edit shows.
     */
    constructor(
        phone: String,
        onPhoneChange: (String) -> Unit,
        onSendCode: suspend () -> Unit,
        codeCountdown: Int,
        onCountdownFinish: () -> Unit,
        onPhoneLogin: (String, NavHostController) -> Unit,
        navController: NavHostController,
        codeState: MutableState<String>,
        agreed: Boolean,
        onAgreeChanged: (Boolean) -> Unit
    ) : this(
        mode = 1,
        navController = navController,
        agreed = agreed,
        onAgreeChanged = onAgreeChanged,
        phone = phone,
        onPhoneChange = onPhoneChange,
        onSendCode = onSendCode,
        codeCountdown = codeCountdown,
        onCountdownFinish = onCountdownFinish,
        onPhoneLogin = onPhoneLogin,
        codeState = codeState
    )
}

/**
 * 登录页内容面板。
 *
 * mode = 0：账号密码 + 快捷登录（微信/QQ/手机登录）
 * mode = 1：手机号 + 验证码登录
 */
@Composable
internal operator fun LoginContent.invoke(
    paddingValues: PaddingValues
) {
    // The primary constructor is private and the two public ones set mode to 0 or 1, so the else
    // branch runs only for mode 1.
    if (mode == 0) {
        LoginPanel(paddingValues)
    } else {
        PhoneLoginPanel(paddingValues)
    }
}

/** 账号密码登录面板 */
@Composable
private
fun LoginContent.LoginPanel(
    paddingValues: PaddingValues
) {
    // These unwraps are this panel's precondition. They succeed only on objects from the account
    // constructor and throw NullPointerException otherwise.
    val activity = context!!
    val phone = phoneState!!
    val password = passwordState!!
    val theme = MaterialTheme
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The 60 dp gap separates the title, the form and the other-logins group. CenterVertically
        // centres the whole stack in the remaining height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(60.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "大力连点器",
                color = theme.colorScheme.primary,
                style = theme.typography.headlineMedium
            )
            Column(
                modifier = Modifier.padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val mobileIcon = Icons.Outlined.Person
                // Reading phone.value during composition subscribes this panel to the state, so
                // each write from onValueChange redraws the field with the new text.
                val mobile = phone.value
                InputFieldText(
                    label = "手机",
                    icon = mobileIcon,
                    value = mobile,
                    onValueChange = { phone.value = it },
                    inputType = app.ui.widgets.InputFieldType.Clear,
                    keyboardType = KeyboardType.Phone,
                    maxLength = 11
                )
                // Edits go straight into passwordState, and the login button reads that same
                // holder.
                InputFieldText(
                    label = "密码",
                    icon = Icons.Outlined.Lock,
                    value = password.value,
                    onValueChange = { password.value = it },
                    inputType = app.ui.widgets.InputFieldType.Password,
                    keyboardType = KeyboardType.Password
                )
                // spacedBy with Alignment.End pushes the single link to the right edge of the row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.End),
                    verticalAlignment = Alignment.Top
                ) {
                    // Clicking runs the action that NavRouteAction builds from navController and
                    // the id 3.
                    Text(
                        text = "忘记密码？",
                        color = theme.colorScheme.onSurfaceVariant,
                        style = theme.typography.bodyMedium,
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .clickable(onClick = NavRouteAction(navController, 3))
                    )
                }
                // The lambda reads both state values at click time, so the callback gets the text
                // present when the button is pressed, not the text at composition. The mode 0
                // constructor always sets onAccountLogin, so the !! holds.
                Button(
                    onClick = { onAccountLogin!!(phone.value, password.value, navController) },
                    modifier = coloredModifier(
                        100,
                        Modifier
                            .fillMaxWidth()
                            .height(IntrinsicSize.Max),
                        theme.colorScheme.primary
                    ).padding(vertical = 4.dp)
                ) {
                    Text(text = "登录")
                }
            }
            // Groups the heading, divider, shortcut row and agreement row with 12 dp gaps from the
            // top.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "其他登录方式",
                    color = theme.colorScheme.outline,
                    style = theme.typography.bodyLarge
                )
                SpaceDivider(
                    modifier = Modifier.padding(horizontal = 12.dp)
                )
                Row(
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // The channel string resource decides whether the WeChat shortcut appears.
                    // When it equals the compared value, the row holds only the QQ and phone
                    // entries, and SpaceEvenly spreads two items instead of three.
                    val channel = activity.getString(R.string.app_channel)
                    if (channel != "oppo") {
                        // isLastUsed flags the shortcut that matches loginType. With loginType = 1
                        // only the QQ logo is flagged, and a value outside 0..2 flags none.
                        LoginLogo(
                            text = "微信登录",
                            imageRes = R.drawable.ic_weixin,
                            isLastUsed = loginType == 0,
                            onClick = { onWechatLogin!!(activity, navController) }
                        )
                    }
                    LoginLogo(
                        text = "QQ登录",
                        imageRes = R.drawable.ic_qq,
                        isLastUsed = loginType == 1,
                        onClick = { onQqLogin!!(activity, navController) }
                    )
                    // This entry calls no login callback. It only runs NavRouteAction with
                    // navController and the id 4.
                    LoginLogo(
                        text = "手机登录",
                        imageRes = R.drawable.ic_smartphone,
                        isLastUsed = loginType == 2,
                        onClick = NavRouteAction(navController, 4)
                    )
                }
                Row(
                    modifier = Modifier.padding(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // The checkbox shows agreed as passed in and reports toggles through
                    // onAgreeChanged. It holds no state of its own, so the tick moves only when
                    // the caller supplies an object with the new value.
                    Checkbox(
                        checked = agreed,
                        onCheckedChange = onAgreeChanged,
                        modifier = Modifier.size(32.dp)
                    )
                    Text(
                        text = "已阅读并同意",
                        style = theme.typography.bodySmall
                    )
                    // The two document links give the ids 1 and 2 to NavRouteAction.
                    Text(
                        text = "《隐私政策》",
                        color = theme.colorScheme.primary,
                        style = theme.typography.bodySmall,
                        modifier = Modifier.clickable(onClick = NavRouteAction(navController, 1))
                    )
                    Text(
                        text = "《用户协议》",
                        color = theme.colorScheme.primary,
                        style = theme.typography.bodySmall,
                        modifier = Modifier.clickable(onClick = NavRouteAction(navController, 2))
                    )
                }
            }
        }
    }
}

/** 手机号登录面板 */
@Composable
private
fun LoginContent.PhoneLoginPanel(
    paddingValues: PaddingValues
) {
    // Same precondition as LoginPanel, but for the phone constructor. phone and codeState must be
    // non-null here, and onPhoneChange must be non-null further down.
    val mail = phone!!
    val code = codeState!!
    val theme = MaterialTheme
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // This stack starts at the top, below a 60 dp top padding, instead of being centred. It
        // keeps the same 60 dp gaps between the title and the form.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 12.dp, top = 60.dp, end = 12.dp),
            verticalArrangement = Arrangement.spacedBy(60.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "大力连点器",
                color = theme.colorScheme.primary,
                style = theme.typography.headlineMedium
            )
            Column(
                modifier = Modifier.padding(vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val phoneIcon = Icons.Outlined.Smartphone
                // The callback is unwrapped outside the lambda, so a missing callback fails during
                // composition rather than on the first keystroke.
                val phoneChange = onPhoneChange!!
                // The field shows mail, which is only the String given to the constructor. Typing
                // calls phoneChange and changes nothing here until the caller recomposes with a
                // new value.
                InputFieldText(
                    label = "手机号码",
                    icon = phoneIcon,
                    value = mail,
                    onValueChange = { phoneChange(it) },
                    inputType = app.ui.widgets.InputFieldType.Clear,
                    keyboardType = KeyboardType.Phone,
                    maxLength = 11
                )
                // Reading code.value here subscribes the panel to codeState, so each digit typed
                // into the field recomposes it.
                val currentCode = code.value
                // onSendCode, codeCountdown and onCountdownFinish pass through unchanged as
                // checkCodeAction, checkCodeMethod and smtpConfig. What the widget does with them
                // is decided inside InputFieldText. maxLength is set to 6.
                InputFieldText(
                    label = "验证码",
                    icon = Icons.Outlined.Shield,
                    value = currentCode,
                    onValueChange = { code.value = it },
                    inputType = app.ui.widgets.InputFieldType.VerifyCode,
                    keyboardType = KeyboardType.Number,
                    maxLength = 6,
                    checkCodeAction = onSendCode,
                    checkCodeMethod = codeCountdown,
                    smtpConfig = onCountdownFinish
                )
                // Only the current code text and navController go to onPhoneLogin. The number
                // stays with the caller, which already received it through onPhoneChange.
                Button(
                    onClick = { onPhoneLogin!!(code.value, navController) },
                    modifier = coloredModifier(
                        100,
                        Modifier
                            .padding(top = 44.dp)
                            .fillMaxWidth()
                            .height(IntrinsicSize.Max),
                        theme.colorScheme.primary
                    ).padding(vertical = 4.dp)
                ) {
                    Text(text = "登录")
                }
                // This is the same agreement row as the account panel, but its links give the ids
                // 5 and 6 to NavRouteAction.
                Row(
                    modifier = Modifier.padding(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Checkbox(
                        checked = agreed,
                        onCheckedChange = onAgreeChanged,
                        modifier = Modifier.size(32.dp)
                    )
                    Text(
                        text = "已阅读并同意",
                        style = theme.typography.bodySmall
                    )
                    Text(
                        text = "《隐私政策》",
                        color = theme.colorScheme.primary,
                        style = theme.typography.bodySmall,
                        modifier = Modifier.clickable(onClick = NavRouteAction(navController, 5))
                    )
                    Text(
                        text = "《用户协议》",
                        color = theme.colorScheme.primary,
                        style = theme.typography.bodySmall,
                        modifier = Modifier.clickable(onClick = NavRouteAction(navController, 6))
                    )
                }
            }
        }
    }
}
