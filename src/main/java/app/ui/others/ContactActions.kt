package app.ui.others

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.AndroidUtils
import com.evdanix.app.zalnebex.R

/** The Connect-us screen asks for its view model under this name. */
typealias CommentIconActions = DialogsViewModel

/** Opens the mail apps' chooser for [address]. */
fun DialogsViewModel.sendEmail(context: Context, address: String) {
    val intent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:$address"))
    context.startActivity(Intent.createChooser(intent, "发送邮件"))
}

fun DialogsViewModel.openWeb(context: Context, link: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
}

/**
 * VIP users join the private group, others the public one. Without QQ installed, the group number
 * is offered for copying.
 */
fun DialogsViewModel.joinQQGroup(context: Context) {
    val isVip = vipRepo.fetchCurrentVipStatus() ?: false
    if (!AndroidUtils.openQqSecurityCenter(isVip)) {
        val number = context.getString(if (isVip) R.string.private_qq_group_number else R.string.qq_group_number)
        dialogRepo.showDialog("温馨提示", "检测到您当前未安装手机QQ，请复制群号【$number】手动加入群聊", "复制群号") {
            if (it) context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(null, number))
        }
    }
}
