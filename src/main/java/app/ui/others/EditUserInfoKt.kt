/*
 * Builds a Compose screen for editing a user's profile. EditUserInfo collects the user and
 * userInfo state flows from a Hilt view model and hands them, with view-model callbacks, to
 * EditUserInfoWrapper. The wrapper lays out avatar, nickname, signature, linked-channel and
 * password sections, drawing most rows with EditItem. Each EditItem's small action box forwards
 * taps to its callback. InputDialogView and SelectImageMethod are dialog bodies that report their
 * result through a close callback supplied by the caller.
 */
package app.ui.others

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.List
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material.icons.automirrored.outlined.Message
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.MailOutline
import androidx.compose.material.icons.outlined.PhoneAndroid
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.ui.localEntryHost
import app.ui.widgets.SpaceDivider
import com.evdanix.app.zalnebex.data.model.User
import com.evdanix.app.zalnebex.data.model.UserInfo
import java.util.regex.Pattern

/**
 * Draws one 48dp settings row with an icon, a title, a value and a 44x28dp action box, followed by
 * a divider. color1 switches the value, the box background and the box label between the
 * primary/surfaceVariant/onSurface palette and the onSurfaceVariant/secondary/onSecondary palette.
 * Every caller in this file passes false.
 */
@Composable
fun EditItem(icon:Any,
             title: String ,val_: String , color1: Boolean,text: String,event: () -> Unit) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .size(48.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only an ImageVector or an Int drawable resource id produces an icon. Any other type
            // draws nothing, so the title moves to the row's start.
            if (icon is ImageVector) {
                Icon(
                    icon, null, modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            } else if (icon is Int) {
                Icon(painterResource(id = icon), null, modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Text(
                text = title,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
            // weight(1f) lets the value take all the width left between the title and the
            // fixed-size box, which keeps the action box pinned to the right edge.
            Text(
                text = val_,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier
                    .weight(1f),
                color = if (color1) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
            )
            // The box stays clickable even when its label is empty, so a caller that wants no
            // action must pass a no-op event.
            Box(
                modifier = Modifier
                    .background(
                        if (color1) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.secondary,
                        RoundedCornerShape(4.dp)
                    )
                    .height(28.dp)
                    .width(44.dp)
                    .clickable { event() },
                contentAlignment = Alignment.Center
            ) {
                Text(text = text, style = MaterialTheme.typography.bodyMedium,
                    color = if (color1) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSecondary)
            }
        }
        SpaceDivider()
    }
}


/**
 * collectAsState recomposes the screen whenever either view-model flow emits a new user or
 * userInfo.
 */
@Composable
fun EditUserInfo(viewModel: EditUserInfoViewModel = hiltViewModel()) {
    val user by viewModel.user.collectAsState()
    val userInfo by viewModel.userInfo.collectAsState()
    // The !! requires this screen to be hosted in an Activity; a null LocalActivity throws here.
    // The activity is captured so editAvatar can receive it when the avatar is tapped.
    val activity = LocalActivity.current!!
    EditUserInfoWrapper(
        user, userInfo,
        onEditAvatar = { viewModel.editAvatar(activity) },
        onEditNickName = viewModel::editNickName,
        unLinkPhone = viewModel::unLinkPhone,
        onEditDes = viewModel::editDes,
        onEditQQ = viewModel::editQQ,
        onEditWechat = viewModel::editWechat,
        onSignOut = viewModel::onSignOut,
        onEditPassword = viewModel::onEditPassword
    )
}


/**
 * Every callback defaults to a no-op so the preview can render with only userInfo supplied.
 */
@Preview
@Composable
fun EditUserInfoWrapper(
    user:User?=null, userInfo:UserInfo?, onEditAvatar:()->Unit={},
    onEditNickName: () -> Unit = {}, unLinkPhone:(Int)->Unit={}, onEditDes: () -> Unit = {},
    onEditQQ: (Boolean, Int) -> Unit={_,_->}, onEditWechat: (Boolean, Int) -> Unit={_,_->},
    onSignOut:()->Unit={}, onEditPassword:()->Unit={}
) {
    // Each channel flag maps a non-null field to 1 and null to 0 so the three can be summed. For
    // example, a phone and a QQ id with no WeChat id give bangCount 2, shown as "2/3".
    val colPhone=user?.telephone?.run { 1 }?:0
    val colWechat=user?.wechatId?.run{ 1 }?:0
    val colQQ=user?.qqID?.run { 1 }?:0
    // Comparing with true treats a null user or a null flag as no password set.
    val isPassword=user?.isPassword==true
    // nav is nullable; the bind-phone navigation below uses a safe call, so it does nothing when
    // no host is provided.
    val nav=localEntryHost.current
    // Masks the middle four digits of the phone number
    val phone1 = if (user?.telephone==null) "未绑定" else
        Pattern.compile("^(\\d{3})\\d{4}(\\d{4})$").matcher(user.telephone).replaceAll("$1****$2")
    // The sum ranges from 0 to 3, matching the three channel rows below.
    val bangCount=colWechat+colPhone+colQQ
    Scaffold(
        topBar = {
            CommonTopAppBar(title = "个人信息", canBack = true,
                {
                    // Signing out is reached only from the top bar action, not from the content
                    // column.
                    IconButton(onClick = onSignOut) {
                        Icon(Icons.AutoMirrored.Outlined.Logout, null)
                    }
                })
        }
    ) { paddingValues ->
        Column(
            modifier= Modifier
                .padding(8.dp)
                .fillMaxSize()
                .padding(paddingValues), Arrangement.spacedBy(8.dp)
        ) {
            Row(
                modifier = Modifier
                    .clip(MaterialTheme.shapes.small)
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "头像")
                // Only the locally stored avatar URL is passed, together with onEditAvatar, to the
                // 60dp circular image.
                ImageLoadLayout(
                    userInfo?.avareImgUrlLocal,
                    onEditAvatar,
                    modifier = Modifier.size(60.dp),
                    shape = CircleShape, borderWidth = 1.dp
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.small)
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.SpaceEvenly
            ) {
                EditItem(
                    Icons.Outlined.AccountCircle, title = "昵称", val_ = userInfo?.nickName.orEmpty(),
                    false, "修改", onEditNickName
                )
                EditItem(
                    Icons.AutoMirrored.Outlined.Message, title = "我的签名", val_ = userInfo?.description.orEmpty(),
                    false, "修改", onEditDes
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.small)
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.SpaceEvenly
            ) {
                // This row is informational: its empty label and empty lambda make the action box
                // inert.
                EditItem(
                    Icons.AutoMirrored.Outlined.List, title = "绑定列表", val_ = "${bangCount}/3",
                    false, "", {}
                )
                Text(
                    "绑定至少两个渠道，防止一键登陆失效", modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.labelMedium,
                    textAlign = TextAlign.End,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // The action label follows colPhone, while the displayed value is the masked
                // number or the unbound placeholder.
                EditItem(
                    Icons.Outlined.PhoneAndroid, title = "手机号", phone1, false,
                    if (colPhone == 1) "删除" else "添加"
                ) {
                    // A null telephone shows the placeholder and opens the bind-phone destination.
                    // A bound number instead calls unLinkPhone with its last four digits.
                    if (colPhone == 1 || phone1 == "未绑定") {
                        if (phone1 == "未绑定") { //绑定手机号
                            nav?.navigate(LoginRegister.BindPhone)
                        } else {
                            // The masking keeps the last four digits, so "13812345678" becomes
                            // "138****5678" and 5678 is passed. A number that does not match the
                            // 11-digit pattern is left unmasked, and its last four characters must
                            // still be digits for toInt.
                            unLinkPhone(phone1.takeLast(4).toInt())
                        }
                    }
                }
                EditItem(
                    Icons.AutoMirrored.Outlined.Message, title = "微信", if (colWechat == 1) "已绑定" else
                        "未绑定", false,
                    if (colWechat == 1) "删除" else "添加"
                ) {
                    // The first argument says whether WeChat is currently linked, so the same
                    // callback serves both adding and removing. colPhone tells the handler whether
                    // a phone is bound.
                    onEditWechat(colWechat==1,colPhone)
                }
                // QQ uses the same contract as WeChat: the current link state plus the phone flag.
                EditItem(
                    Icons.Outlined.MailOutline, title = "QQ", if (colQQ == 1) "已绑定" else
                        "未绑定", false,
                    if (colQQ == 1) "删除" else "添加"
                ) { onEditQQ(colQQ==1,colPhone)}
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.small)
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.SpaceEvenly
            ) {
                // The label and action text flip between the unset and set wording based on
                // isPassword; both cases call onEditPassword.
                EditItem(
                    Icons.Outlined.Key, title = "设置密码", if (isPassword) "已设置" else "未设置",
                    false, if (isPassword) "重置" else "设置"
                ) {onEditPassword()}
            }
        }
    }
}



/**
 * Renders a single-line text input with a character counter and a confirm button that passes the
 * current text to close.
 */
@Composable
fun InputDialogView(close: (String) -> Unit, dialog: InputDialogConfig) {
    val maxLength =dialog.maxLength
    // The initial text comes from dialog.textValue, or empty when it is null. remember has no key,
    // so a later dialog config with a different textValue does not reset the field.
    var textFieldValue by remember {
        mutableStateOf(
            dialog.textValue
                ?:""
        )
    }
    // Edits longer than maxLength are rejected whole rather than truncated. With maxLength 10,
    // pasting 12 characters into an empty field leaves it empty. The lambda is rebuilt only when
    // maxLength changes.
    val onValueChange = remember(maxLength) {
        { value: String ->
            if (value.length <= maxLength) textFieldValue = value
        }
    }
    Column(
        modifier = Modifier.padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(dialog.title, style = MaterialTheme.typography.titleMedium)
        OutlinedTextField(
            value = textFieldValue, onValueChange = onValueChange,
            trailingIcon = {Text("${textFieldValue.length}")},
            placeholder = { Text(dialog.hint) }, maxLines = 1, singleLine = true,
        )
        // The button's content is supplied by the config through dialog.content(), so the caller
        // decides its label.
        Button(
            onClick = { close(textFieldValue) },
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary),modifier = Modifier.fillMaxWidth().padding(horizontal = 1.dp),
        ) {
            dialog.content()
        }
    }
}


/**
 * Offers two image sources and reports the choice as an integer through close. The no-op default
 * exists for the previews.
 */
@PreviewLightDark
@Preview(showBackground = false)
@Composable
fun SelectImageMethod(close: (type: Int) -> Unit = {}) {
    Column(
        modifier = Modifier.padding(vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text("请选择", style = MaterialTheme.typography.titleMedium,
            color=MaterialTheme.colorScheme.secondary)
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top){
            // The first button reports 2 to close.
            OutlinedButton({close(2)}
            ) {
                Text("从相册选择")
            }
            // The second button reports 3 to close.
            OutlinedButton({close(3)},) {
                Text("拍照")
            }
        }
    }
}
