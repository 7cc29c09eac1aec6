/*
 * Runs one of three home-screen actions, picked by the integer `type`, using repositories taken
 * from `owner` and strings and context from `activity`. Type 0 opens an `ImportDialog` with empty
 * initial text. Type 1 shows a rating request dialog whose confirm button runs `ActionHandler(28,
 * activity, owner)`. Any other value tries to open a QQ group page and, only if that call returns
 * false, shows a dialog that offers to copy a group number.
 */
package app.ui.compose

import android.app.Activity
import app.callbacks.ActionHandler
import app.ui.widgets.ImportDialog
import app.ui.widgets.showDialog
import app.util.AndroidUtils
import com.evdanix.app.zalnebex.R

class DispatchAction(
    private val owner: HomeViewModel,
    private val activity: Activity,
    private val type: Int
) : () -> Unit {
    override operator fun invoke(){
        when(type){
            0 -> ImportDialog(
                owner.dialogRepo,
                owner.shareScriptRepo,
                owner.scriptRepo,
                activity, ""
            ).show(null, false)

            1 -> owner.dialogRepo.showDialog(
                "给个好评",
                "感谢您对我们产品的使用与信任！" +
                        "如果您觉得大力连点器好用的话，希望能在百忙之中给予我们一个五星好评\uD83C\uDF1F\uD83C\uDF1F\uD83C\uDF1F\uD83C\uDF1F\uD83C\uDF1F！" +
                        "您的评价对我们非常重要，感谢您的支持！",
                "赐予好评", "下次再说",
                onConfirm = ActionHandler(28, activity, owner)
            )

            else -> {
                // A null VIP status counts as false, so the public group number is used unless the
                // status is known to be true.
                val hasQq = owner.vipRepo.fetchCurrentVipStatus() ?: false
                if (!AndroidUtils.openQqSecurityCenter(hasQq)) {
                    // The resource is read again below for the copy action, so the number shown
                    // and the number copied always match.
                    val qqResId =
                        if (hasQq) R.string.private_qq_group_number
                        else R.string.qq_group_number
                    owner.dialogRepo.showDialog(
                        "温馨提示",
                        "检测到您当前未安装手机QQ，请复制群号【" +
                                activity.getString(qqResId) +
                                "】手动加入群聊",
                        "复制群号",
                        onConfirm = CopyGroupNumberAction(
                            activity,
                            activity.getString(qqResId),
                            0
                        )
                    )
                }
            }
        }
    }
}
