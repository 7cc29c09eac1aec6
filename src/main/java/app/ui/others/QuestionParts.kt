package app.ui.others

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.ui.widgets.SpaceDivider
import app.util.AndroidUtils
import com.evdanix.app.zalnebex.R
import java.util.regex.Pattern

/** What the feedback form shows: the four inputs, whether any is filled, and the QQ-group action. */
data class Questionstate(
    val inputTitle: String,
    val inputContent: String,
    val phoneNumber: String,
    val mail: String,
    val canInput: Boolean,
    val group: () -> Unit,
)

/** Setters of the four inputs, the clear button and the submit button. */
data class QuestionAction(
    val first: (String) -> Unit,
    val sec: (String) -> Unit,
    val th: (String) -> Unit,
    val four: (String) -> Unit,
    val clear: () -> Unit,
    val submit: () -> Unit,
)

val InputState.labelText: String get() = label
val InputState.placeHolderText: String get() = placeholder

@Composable
fun MyMediumTopAppBar2() = TitleBar("问题反馈")

/** Label of the join-group button of the QQ card. */
@Composable
fun ButtonLabels2() {
    Icon(painterResource(R.drawable.outline_rss_feed_24), null)
    Text("进入Q群反馈")
}

/**
 * The feedback form: the QQ-group card, title, description (with its own clear button), phone and
 * mail, then "clear" and "submit". Scrolls inside the Scaffold's padding.
 */
@Composable
fun Content(innerPadding: PaddingValues, state: Questionstate, action: QuestionAction) {
    Column(
        Modifier.padding(innerPadding).fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        QQGroupCard(state.group)
        SpaceDivider()
        InputText(state.inputTitle, action.first, InputState("标题", "请输入您的问题标题", KeyboardType.Text)) { action.first("") }
        Box(Modifier.fillMaxWidth().height(168.dp), contentAlignment = Alignment.TopEnd) {
            OutlinedTextField(
                value = state.inputContent,
                onValueChange = action.sec,
                modifier = Modifier.fillMaxSize(),
                label = { Text("问题描述") },
                placeholder = { Text("请详细描述您遇到的问题") },
            )
            IconButton(onClick = { action.sec("") }, modifier = Modifier.padding(top = 10.dp)) {
                Icon(Icons.Filled.Clear, "清除输入")
            }
        }
        Text(
            "请最少填写一种联系方式",
            Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        InputText(state.phoneNumber, action.th, InputState("手机号码", "请输入您的手机号码", KeyboardType.Phone)) { action.th("") }
        InputText(state.mail, action.four, InputState("邮箱", "请输入您的邮箱", KeyboardType.Email)) { action.four("") }
        Row(
            Modifier.padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // canInput only changes the colour of the clear button; it stays clickable.
            Button(
                onClick = action.clear,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (state.canInput) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary
                ),
            ) { Text("重新填写", color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelLarge) }
            Button(onClick = action.submit) {
                Text("提交反馈", color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelLarge)
            }
        }
    }
}

/**
 * Checks the form and saves it: the description needs 4 characters, at least one contact, and a
 * filled contact must be a valid phone number or mail address. Only the first failing check is
 * shown.
 */
fun DialogViewModel.submit(title: String, content: String, phone: String, mail: String) {
    when {
        content.length < 4 -> dialogRepo.showDialog("温馨提示", "描述不能少于4个字")
        phone.isEmpty() && mail.isEmpty() -> dialogRepo.showDialog("温馨提示", "请最少填写一种联系方式")
        phone.isNotEmpty() && !Pattern.compile("^1[3456789]\\d{9}$").matcher(phone).matches() ->
            dialogRepo.showDialog("温馨提示", "请输入正确的手机号")
        mail.isNotEmpty() && !Pattern.compile("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$").matcher(mail).matches() ->
            dialogRepo.showDialog("温馨提示", "请输入正确的邮箱")
        else -> dialogRepo.launchWithText(viewModelScope, "提交中...") { submitQuestion(this, title, content, phone, mail) }
    }
}

/**
 * VIP users are sent to the private group, others to the public one; without QQ the group number
 * is offered for copying.
 */
fun DialogViewModel.openGroupQQ(context: Context) {
    val isVip = vipRepo.fetchCurrentVipStatus() ?: false
    if (!AndroidUtils.openQqSecurityCenter(isVip)) {
        val number = context.getString(if (isVip) R.string.group_number_tip2 else R.string.group_number_tip)
        dialogRepo.showDialog("温馨提示", "检测到您当前未安装手机QQ，请复制群号【$number】手动加入群聊", "复制群号") {
            if (it) context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(null, number))
        }
    }
}
