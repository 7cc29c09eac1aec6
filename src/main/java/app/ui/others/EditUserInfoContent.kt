/*
 * Renders the body of a user-info editing screen as an object that takes the padding, a Composer
 * and a flags int, so it can be passed wherever padded composable content is expected. The user
 * data, bound flags and callbacks are fixed at construction, and invoke reads them on each call.
 * Invoke first decides from the flags and the padding whether to skip. Otherwise it lays out an
 * avatar with a camera overlay above a column of edit rows. Taps leave only through the given
 * callbacks or handlers built from them and the navigation controller.
 */
package app.ui.others

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.PhoneIphone
import androidx.compose.material.icons.outlined.VpnKey
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.key
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.R
import com.evdanix.app.zalnebex.data.model.UserInfo
import util.backgroundWithRadius
import app.flow.mapping.AvatarImage

/**
 * The same requestCode is handed to the phone, QQ and WeChat handlers. The two bind callbacks take
 * a Boolean and an Int, which are filled in by the BooleanCallback wrappers below.
 */
class EditUserInfoContent(
    val userInfo: UserInfo?,
    val onEditNickname: () -> Unit,
    val onEditDescription: () -> Unit,
    val phone: String,
    val phoneBound: Boolean,
    val onPhoneBind: (String) -> Unit,
    val requestCode: Int,
    val navController: NavHostController,
    val qqBound: Boolean,
    val onQqBind: (Boolean, Int) -> Unit,
    val wechatBound: Boolean,
    val onWechatBind: (Boolean, Int) -> Unit,
    val passwordSet: Boolean,
    val onPasswordSet: () -> Unit,
    val onAvatarClick: () -> Unit,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        pv: PaddingValues,
        composer: Composer,
        i: Int,
    ) {
        // The incoming flags are copied to a local so that the padding's change state can be added
        // to them without touching the parameter.
        var i = i
        // The bits under mask 6 record what is known about pv. When both are clear, the composer
        // is asked: 4 means pv changed and 2 means it is the same. For example, i = 0 with an
        // unchanged pv becomes 2.
        if (i and 6 == 0) {
            i = i or
                if (composer.changed(pv)) 4 else 2
        }

        // The first argument is false only when i masked with 0x13 equals 18, which needs pv
        // marked unchanged (2), bit 16 set and bit 1 clear. With i = 2 the masked value is 2, so
        // the body runs.
        if (!composer.shouldExecute((i and 0x13) != 18, i and 1)) {
            // When skipping, the output of the previous composition is kept as it is.
            composer.skipToGroupEnd()
        } else {
            // Tracing is only started while a trace is active, and it is ended under the same
            // check at the bottom, so the start and end calls stay paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    -939208381,
                    i,
                    -1,
                    "com.evdanix.app.zalnebex.ui.others.EditUserInfoWrapper.<anonymous> (EditUserInfo.kt:449)",
                )
            }

            // The scaffold padding is applied first and the fixed 16/12 dp margin inside it, so
            // the rows never sit under the bars that the padding reserves.
            Column(
                modifier =
                    Modifier
                        .padding(pv)
                        .then(Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
                        .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // BottomEnd alignment puts the camera button over the lower right corner of the 96
                // dp avatar.
                Box(
                    modifier =
                        Modifier
                            .padding(vertical = 16.dp),
                    contentAlignment = Alignment.BottomEnd,
                ) {
                    // A null userInfo also lands here, so the default drawable shows whenever
                    // there is no avatar.
                    if (userInfo?.avatar == null) {
                        Image(
                            painter = painterResource(R.drawable.ic_avatar_default),
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .clip(CircleShape)
                                    .size(96.dp),
                        )
                    } else {
                        // Keying on userInfo makes a different userInfo value compose AvatarImage
                        // afresh rather than reuse its earlier state.
                        key(userInfo) {
                            AvatarImage(
                                userInfo.avatar.url,
                                Modifier
                                    .clip(CircleShape)
                                    .size(96.dp),
                            )
                        }
                    }

                    // 头像编辑按钮覆盖
                    Box(
                        modifier =
                            backgroundWithRadius(
                                100,
                                Modifier.size(36.dp),
                                MaterialTheme.colorScheme.surfaceVariant.copy(
                                    alpha = 0.8f,
                                ),
                            )
                                .clickable(onClick = onAvatarClick),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_camera),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
                // When the nickname is null, it falls back to a fixed anonymous-user text. Bound
                // is always false here, so the action text stays fixed.
                editItem(
                    icon = Icons.Outlined.Person,
                    label = "昵称：",
                    content = userInfo?.nickName ?: "匿名用户",
                    bound = false,
                    action = "修改",
                    onClick = onEditNickname,
                )
                editItem(
                    icon = Icons.Outlined.Description,
                    label = "简介：",
                    content = userInfo?.description ?: "未设置简介",
                    bound = false,
                    action = "修改",
                    onClick = onEditDescription,
                )
                // The phone row's action text switches between unbind and bind on phoneBound, and
                // the same flag goes into its handler.
                editItem(
                    icon = Icons.Outlined.PhoneIphone,
                    label = "手机：",
                    content = phone,
                    bound = phoneBound,
                    action = if (phoneBound) "解绑" else "绑定",
                    onClick =
                        PhoneLinkAction(
                            phoneBound,
                            onPhoneBind,
                            requestCode,
                            navController,
                        ),
                )

                // The last BooleanCallback argument is 0 for QQ and 1 for WeChat. It is the only
                // value that separates the two otherwise alike bind handlers.
                editItem(
                    icon = R.drawable.ic_qq,
                    content = if (qqBound) "已绑定" else "未绑定",
                    label = "QQ：",
                    bound = qqBound,
                    action = if (qqBound) "解绑" else "绑定",
                    onClick = BooleanCallback(onQqBind, qqBound, requestCode, 0),
                )

                val context = LocalContext.current
                // The WeChat row is left out entirely when the channel string resource equals one
                // particular value, so the column then has one row fewer.
                if (context.getString(R.string.channel) != "oppo") {
                    editItem(
                        icon = R.drawable.ic_wechat,
                        content = if (wechatBound) "已绑定" else "未绑定",
                        label = "微信：",
                        bound = wechatBound,
                        action = if (wechatBound) "解绑" else "绑定",
                        onClick = BooleanCallback(onWechatBind, wechatBound, requestCode, 1),
                    )
                }
                // The password row's handler is built from phoneBound rather than passwordSet,
                // while its texts follow passwordSet.
                editItem(
                    icon = Icons.Outlined.VpnKey,
                    label = "密码登录：",
                    content = if (passwordSet) "已设置密码" else "未设置密码",
                    bound = passwordSet,
                    action = if (passwordSet) "修改" else "设置",
                    onClick =
                        androidx.navigation.b(
                            phoneBound,
                            onPasswordSet,
                            navController,
                        ),
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
