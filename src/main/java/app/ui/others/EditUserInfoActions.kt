package app.ui.others

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.ads.AdActivityTracker
import app.flow.mapping.AvatarImage
import app.publish2.DialogController
import app.publish2.RepoResult
import app.publish2.UserInfoRepository
import app.result.ResultFactory
import app.ui.ResumeCallback
import app.ui.localEntryHost
import app.ui.widgets.BaseDialog
import app.util.AndroidUtils
import app.util.ParseQueries
import app.util.QQLoginResult
import app.util.WeChatHelper
import com.evdanix.app.zalnebex.R
import com.evdanix.app.zalnebex.data.model.UserInfo
import com.evdanix.app.zalnebex.data.parse.ParseUserInfo
import com.evdanix.app.zalnebex.wxapi.WXEntryActivity
import com.parse.ParseObject
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

/*
 * The profile screen (EditUserInfo) and what it asks of its view model. The screen's view model is
 * the account view model that Hilt provides for it.
 */

typealias EditUserInfoViewModel = AccountViewModel

/** The profile screen's routes that leave the screen. */
object LoginRegister {
    /** The phone binding page (PhoneLink). */
    const val BindPhone = "phoneLink"
}

/** The avatar URL the profile screen shows; null without an avatar. */
val UserInfo.avareImgUrlLocal: String? get() = avatar?.url

/** The grey text of the input field. */
val InputDialogConfig.hint: String get() = placeholder

/** The label of the input dialog's button. */
val InputDialogConfig.content: @Composable () -> Unit get() = { Text(btnText) }

/** A top bar with the title, a back arrow when [canBack], and the caller's buttons at the right. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonTopAppBar(title: String, canBack: Boolean, actions: @Composable RowScope.() -> Unit = {}) {
    val nav = localEntryHost.current
    TopAppBar(
        title = { Text(title, style = MaterialTheme.typography.titleMedium) },
        navigationIcon = {
            if (canBack) {
                IconButton(onClick = { nav.navigateUp() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back")
                }
            }
        },
        actions = actions,
    )
}

/** An image loaded from [url] (the app logo without one), clipped to [shape]; a tap calls [onClick]. */
@Composable
fun ImageLoadLayout(
    url: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    borderWidth: Dp = 0.dp,
) {
    val framed = modifier
        .clip(shape)
        .border(BorderStroke(borderWidth, MaterialTheme.colorScheme.outlineVariant), shape)
        .clickable(onClick = onClick)
    if (url == null) {
        Image(painterResource(R.drawable.app_logo_round), null, framed, contentScale = ContentScale.Crop)
    } else {
        AvatarImage(url, framed)
    }
}

/** A dialog around one InputDialogView; the text confirmed with its button is the result. */
private class ProfileInputDialog(dialogRepo: DialogController, private val config: InputDialogConfig) :
    BaseDialog(dialogRepo) {
    override fun getConfirmText(): String? = null
    override fun isDismissOnOutside(): Boolean = true
    override fun isDismissOnBack(): Boolean = true

    @Composable
    override fun ColumnScope.ContentView() {
        InputDialogView({ onDismiss?.invoke(it) }, config)
    }
}

/** The album / camera choice; the result is SelectImageMethod's code (2 album, 3 camera). */
private class SelectImageMethodDialog(dialogRepo: DialogController) : BaseDialog(dialogRepo) {
    override fun getConfirmText(): String? = null
    override fun isDismissOnOutside(): Boolean = true
    override fun isDismissOnBack(): Boolean = true

    @Composable
    override fun ColumnScope.ContentView() {
        SelectImageMethod { onDismiss?.invoke(it) }
    }
}

/** Picks a square avatar from the album or the camera and uploads it. */
fun AccountViewModel.editAvatar(activity: Activity) {
    SelectImageMethodDialog(dialogRepository).show({ type ->
        if (type !is Int) return@show
        viewModelScope.launch {
            val picked = ImagePicker.pickImage(activity, camera = type == 3)
            val bytes = picked.getOrElse {
                dialogRepository.showToast(it.message ?: "获取图片失败", true)
                return@launch
            }
            dialogRepository.showResult(userInfoRepository.uploadAvatar(bytes, activity), "上传头像失败", "头像已更新")
        }
    }, false)
}

/** Asks for a new nickname and saves a non-empty one. */
fun AccountViewModel.editNickName() {
    val config = InputDialogConfig("修改昵称", "请输入昵称", userInfoRepository.userInfoFlow.value?.nickName, maxLength = 16)
    ProfileInputDialog(dialogRepository, config).show({ text ->
        if (text is String && text.isNotEmpty()) {
            userInfoRepository.updateNickName(text)
            dialogRepository.showToast("昵称已保存", true)
        }
    }, false)
}

/** Asks for a new introduction and saves a non-empty one; the user info is then fetched anew. */
fun AccountViewModel.editDes() {
    val current = userInfoRepository.userInfoFlow.value
    val config = InputDialogConfig("修改简介", "请输入简介", current?.description, maxLength = 50)
    ProfileInputDialog(dialogRepository, config).show({ text ->
        if (text is String && text.isNotEmpty() && current != null) viewModelScope.launch {
            val obj = ParseObject.createWithoutData(ParseUserInfo::class.java, current.id)
            obj.description = text
            val saved = ParseQueries.toResult(ParseQueries.awaitTask(obj.saveInBackground()))
            if (saved.success) {
                UserInfoRepository.forceRefresh = true
                userInfoRepository.refreshUserInfo()
            }
            dialogRepository.showResult(saved, "保存简介失败", "简介已保存")
        }
    }, false)
}

/** Unbinds the phone after a confirmation naming its last four digits. */
fun AccountViewModel.unLinkPhone(lastFour: Int) {
    dialogRepository.showDialog("解绑手机", "确定要解绑尾号${lastFour.toString().padStart(4, '0')}的手机号吗？", isDanger = true) { confirmed ->
        if (confirmed) viewModelScope.launch {
            val result = userRepository.unlinkPlatform("telephone")
            dialogRepository.showToast(if (result.success) "手机号解绑成功" else "手机号解绑失败,${result.message}", true)
        }
    }
}

/** Binds QQ, or with [bound] unbinds it after a confirmation. */
fun AccountViewModel.editQQ(bound: Boolean, phoneBound: Int) {
    if (bound) {
        dialogRepository.showDialog("解绑QQ", "确定要解绑QQ吗？", isDanger = true) { confirmed ->
            if (confirmed) viewModelScope.launch {
                dialogRepository.showResult(userRepository.unlinkPlatform("qq"), "解绑QQ失败", "解绑QQ成功")
            }
        }
        return
    }
    viewModelScope.launch {
        @Suppress("UNCHECKED_CAST")
        val qqResult = AndroidUtils.loginQq() as RepoResult<QQLoginResult>
        if (!qqResult.success) {
            dialogRepository.showResult(qqResult, "绑定QQ失败", null)
            return@launch
        }
        val qq = qqResult.data!!
        val bindResult = userRepository.linkQq(qq.openid, qq.access_token)
        // Code 208: the QQ account is bound to another user.
        if (bindResult.code == 208) {
            dialogRepository.showDialog(title = "绑定失败", content = "该QQ账号已被其他用户绑定，请先解绑后再试")
        } else {
            dialogRepository.showResult(bindResult, "绑定QQ失败", "绑定QQ成功")
        }
    }
}

/** Binds WeChat, or with [bound] unbinds it after a confirmation. */
fun AccountViewModel.editWechat(bound: Boolean, phoneBound: Int) {
    if (bound) {
        dialogRepository.showDialog("解绑微信", "确定要解绑微信吗？", isDanger = true) { confirmed ->
            if (confirmed) viewModelScope.launch {
                dialogRepository.showResult(userRepository.unlinkPlatform("wechat"), "解绑微信失败", "解绑微信成功")
            }
        }
        return
    }
    viewModelScope.launch {
        val api = WeChatHelper.api
        val auth: RepoResult<Any?> = if (api == null || !api.isWXAppInstalled) {
            ResultFactory.failure(-400, "微信未安装")
        } else {
            // WXEntryActivity resumes this with WeChat's auth answer (the code on success).
            AdActivityTracker.adRequested = true
            @Suppress("UNCHECKED_CAST")
            suspendCoroutine<Any?> { continuation ->
                WXEntryActivity.responseCallback = ResumeCallback(continuation, 8)
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "zalnebex"
                WeChatHelper.api?.sendReq(req)
            } as RepoResult<Any?>
        }
        if (auth.code == -400) {
            dialogRepository.showDialog(title = "温馨提示", content = "请安装微信客户端并登录")
            return@launch
        }
        if (!auth.success) {
            dialogRepository.showResult(auth, "微信授权失败", null)
            return@launch
        }
        val token = userRepository.requestWechatAccessToken(auth.data.toString())
        if (!token.success) {
            dialogRepository.showResult(token, "获取微信Token失败", null)
            return@launch
        }
        val tokenData = token.data as Map<*, *>
        val linkResult = userRepository.linkWechat(tokenData["openid"].toString(), tokenData["access_token"].toString())
        // Code 208: the WeChat account is bound to another user.
        if (linkResult.code == 208) {
            dialogRepository.showDialog(title = "绑定失败", content = "该微信账号已绑定其他用户，请解绑后重试")
        } else {
            dialogRepository.showResult(linkResult, "绑定微信失败", "绑定微信成功")
        }
    }
}

/** Deletes the account (注销) after a confirmation; the user is then logged out. */
fun AccountViewModel.onSignOut() {
    dialogRepository.showDialog("注销账号", "注销后账号将无法恢复，确定要注销吗？", isDanger = true) { confirmed ->
        if (confirmed) viewModelScope.launch {
            val result = userRepository.deregister()
            if (!result.success) dialogRepository.showToast("注销失败！", true)
        }
    }
}

/** A password is set or reset with a verification code sent to the bound phone. */
fun AccountViewModel.onEditPassword() {
    dialogRepository.showDialog(
        "设置密码",
        "请在登录页通过“忘记密码”，使用已绑定的手机号和验证码设置密码",
        cancel = null
    )
}
