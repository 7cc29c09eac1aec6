/*
 * Resets a password, links an Alipay or WeChat account to the withdraw screen, and saves script
 * images as downscaled JPEGs. The two auth flows suspend the coroutine until an SDK callback
 * resumes it with the result, then trade the returned code for a token through the user
 * repository. Every function stops at the first failed step and reports it through the view
 * model's dialog repository or through its returned RepoResult.
 */
package app.login

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.navigation.NavHostController
import app.ads.AdActivityTracker
import app.publish2.RepoResult
import app.ui.ResumeCallback
import app.ui.compose2.AuthResultHandler
import app.ui.compose2.WithdrawViewModel
import app.util.AndroidUtils
import app.util.AuthTask
import app.util.ImageSource
import app.util.ResName
import app.util.ScriptImageCache
import app.util.WeChatHelper
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.evdanix.app.zalnebex.wxapi.WXEntryActivity
import result.ResultFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Sends the view model's phone number and both password arguments to resetPassword. On success it
 * logs out and returns to login; either way it shows one toast.
 */
suspend fun submitNewPassword(
    viewModel: PhoneLoginViewModel,
    newPassword: String,
    confirmPassword: String,
    navController: NavHostController?
) {
    // The phone number is read when the call runs, so it reflects what the screen holds at submit
    // time.
    val phone = viewModel.phoneNumber.value

    // 调用修改密码接口
    val response = viewModel.userRepo.resetPassword(phone, newPassword, confirmPassword)

    var message: String
    if (response.success) {
        message = "设置密码成功，请重新登录"
        // 清理登录信息
        viewModel.userRepo.logOut()
        // 返回登录页
        navController?.navigate("login") {
            // Inclusive popUpTo removes "main" and everything above it, so pressing back on the
            // login screen cannot reach the signed-in screens.
            popUpTo("main") { inclusive = true }
        }
    } else {
        // Uses the server's message when there is one and falls back to a fixed text.
        message = if (response.message != null) {
            // 使用 response 中的 message
            response.message.toString()
        } else {
            "设置密码失败"
        }
    }

    // 显示提示
    if (response.success) {
        // Both branches make the same call, so success and failure toasts differ only in text.
        viewModel.dialogRepo.showToast(message, true)
    } else {
        viewModel.dialogRepo.showToast(message, true)
    }
}

/**
 * Any tab other than "zhifubao" takes the WeChat path.
 */
suspend fun loginThirdParty(
    viewModel: WithdrawViewModel,
    activity: Activity,
    tab: String
) {
    if (tab == "zhifubao") {
        // 获取支付宝参数
        val paramsResult = viewModel.userRepo.requestZhifubaoAuthInfo()
        if (!paramsResult.success) {
            viewModel.dialogRepo.showToast("获取参数失败：${paramsResult.message}", true)
            return
        }
        val info = paramsResult.data as String

        // 调用支付宝授权
        val authResult: Triple<*, *, *> = suspendCoroutine { continuation ->
            AdActivityTracker.adRequested = true
            // AuthTask runs on its own thread while the coroutine waits for AuthResultHandler to
            // resume it with a Triple: a result code, a status string and an auth code.
            Thread(
                AuthTask(
                    info,
                    activity,
                    AuthResultHandler(viewModel, continuation)
                )
            ).start()
        }

        var desc: String
        var authMsg: String
        val resultCode = authResult.first as String
        // Only result code "9000" continues, and then the second element must equal "200". For
        // example, "9000" with "202" shows "授权失败：取消授权".
        if (resultCode == "9000") {
            desc = (authResult.second as String)
            authMsg = "系统错误"
            if (desc == "1005") {
                authMsg = "系统异常"
            } else if (desc == "202") {
                authMsg = "取消授权"
            }
            if (authResult.second != "200") {
                viewModel.dialogRepo.showToast("授权失败：$authMsg", true)
                return
            }

            val authCode = authResult.third as String

            // 调用后端获取 token
            val tokenResult = viewModel.userRepo.requestZhifubaoAccessToken(authCode)
            if (!tokenResult.success) {
                viewModel.dialogRepo.showToast("获取token失败：${tokenResult.message}", true)
                return
            }

            // If "open_id" is missing, Kotlin's null toString stores the text "null".
            val tokenMap = tokenResult.data as Map<*, *>
            viewModel.alipayBalance.value = tokenMap["open_id"].toString()
        } else {
            desc = "系统错误"
            // For example, "6002" shows "授权失败：网络错误", and an unlisted code keeps "系统错误".
            if (resultCode == "6001") {
                desc = "取消授权"
            } else if (resultCode == "6002") {
                desc = "网络错误"
            } else if (resultCode == "4000") {
                desc = "系统异常"
            }
            viewModel.dialogRepo.showToast("授权失败：$desc", true)
            return
        }
    } else {
        // 微信登录
        val wechatResult: RepoResult<*> = if (WeChatHelper.api == null || !WeChatHelper.api!!.isWXAppInstalled) {
            ResultFactory.failure(-400, "微信未安装")
        } else {
            AdActivityTracker.adRequested = true
            suspendCoroutine { continuation ->
                WXEntryActivity.responseCallback = ResumeCallback(continuation as Continuation<Any?>, 8)
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "zalnebex"
                WeChatHelper.api?.sendReq(req)
            }
        }

        if (!wechatResult.success) {
            viewModel.dialogRepo.showResult(wechatResult, "微信登录失败", null)
            return
        }

        // 获取微信token
        val code = wechatResult.data as String
        val tokenResult = viewModel.userRepo.requestWechatAccessToken(code)
        if (!tokenResult.success) {
            viewModel.dialogRepo.showResult(tokenResult, "获取微信token失败", null)
            return
        }

        val tokenMap = tokenResult.data as Map<*, *>
        // WeChat's key is "openid", unlike Alipay's "open_id".
        viewModel.weixinBalance.value = tokenMap["openid"].toString()
    }
}

suspend fun saveScriptImage(
    bitmap: Bitmap,
    imageName: String,
    resourceType: ImageSource
): RepoResult<*> {
    // 获取图片保存路径
    val imageDir = File("${ScriptImageCache.getImageDir()}/$imageName")
    val parentDir = imageDir.parentFile

    // 创建目录如果不存在
    if (parentDir != null && !parentDir.exists()) {
        parentDir.mkdirs()
    }

    // 创建文件如果不存在
    if (!imageDir.exists()) {
        imageDir.createNewFile()
    }

    // 将 Bitmap 压缩并写入文件
    val fos = FileOutputStream(imageDir)
    val compressFlag: Boolean

    // A longest edge over 1920 is scaled to 1920. For example, 4000x3000 gives a scale of 0.48 and
    // becomes 1920x1440, while 1920x1080 is left as is.
    try {
        // 最长边超过 1920 时按比例缩小
        val maxEdge = max(bitmap.getWidth().toDouble(), bitmap.getHeight().toDouble())
            .toInt()
        var finalBitmap = bitmap
        if (maxEdge > 1920) {
            val scale = 1920 * 1.0f / maxEdge
            val newWidth = (bitmap.getWidth() * scale).roundToInt()
            val newHeight = bitmap.getHeight() * scale
            finalBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight.toInt(), true)
        }
        // Always encodes JPEG at quality 80, whatever the extension in imageName.
        compressFlag = finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
    } finally {
        // The stream is closed even if scaling or compressing throws.
        fos.close()
    }

    if (!compressFlag) {
        return ResultFactory.failure(-1, "保存图片失败")
    }

    // Reads the written file back and passes it with imageName to EditorViewModel through
    // withMainContext; that result becomes the return value.
    val fis = FileInputStream(imageDir)
    val result: RepoResult<*> = try {
        AndroidUtils.withMainContext(
            EditorViewModel(imageName, fis, null)
        )
    } finally {
        fis.close()
    }

    // 如果成功，更新缓存
    if (result.success) {
        ScriptImageCache.cache.put(
            ResName(imageName, resourceType),
            BitmapFactory.decodeFile(imageDir.absolutePath)
        )
    }

    return result
}
