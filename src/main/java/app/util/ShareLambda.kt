/*
 * A suspend function object whose `kind`, fixed at construction, picks one of three jobs: decode a
 * cached script image from disk into memory, run a QQ share from a Bundle, or load native
 * libraries. Any other `kind` value runs the native-library job. The share job checks login state,
 * installed QQ or TIM versions, storage and bundle fields. Depending on those checks it calls
 * `ShareApi.launchShare` directly, compresses a local image on a worker thread, or fetches a
 * remote image on a worker thread. The threaded cases pass their results to a `ShareCallback`
 * through a `CallbackHandler` on the activity's main looper. Validation failures call
 * `reportShareFailure`, and the share job always returns `Unit`.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.text.TextUtils
import share.CompressImageTask
import dialog.ShareDialog
import helper.ModifierHelper
import imaging.CallbackHandler
import imaging.ImageDirs
import node.NodeConfig2
import qqsdk.QqSdk
import com.tencent.connect.auth.QQToken
import sdklog.SdkLog
import sdkutil.AppVersionUtils
import sdkutil.JsonUtils
import sdkutil.SessionStore
import share.ShareApi
import share.ShareCallback
import stats.RomAdapterHuawei
import tasks.ImageTask
import java.io.File
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException

/**
 * 按 kind 选择任务的挂起函数：0 读取缓存图片，1 分享到 QQ，2 加载本地库。
 */
class ShareLambda(private val kind: Int, private val arg: Any) :
    suspend () -> Any? {
    /** The (arg, unused, kind) order the share caller uses. */
    constructor(arg: Any, unused: Any?, kind: Int) : this(kind, arg)


    /**
     * Each branch casts `arg` to the type its kind expects, so a mismatched `arg` fails with
     * `ClassCastException` before any work starts.
     */
    override suspend operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val resName = arg as ResName
                val root = ScriptImageCache.getImageDir()
                // The file name comes from `prefixedName()`, not the raw resource name, and sits
                // directly under the image directory.
                val path = root + "/" + resName.prefixedName()

                val file = File(path)
                if (file.exists()) {
                    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                    if (bitmap != null) {
                        // Only a successful decode is stored in the in-memory cache under the same
                        // `ResName` key. A missing file or an undecodable one returns null and
                        // leaves the cache unchanged.
                        ScriptImageCache.cache[resName] = bitmap
                        return bitmap
                    }
                }
                return null
            }
            1 -> {
                // With no stored QQ auth object, the share job does nothing and returns `Unit`.
                val tencent = AndroidUtils.tencentAuth ?: return Unit
                val activity = AndroidUtils.activityRef?.get()!!
                val bundle = arg as Bundle

                SdkLog.info("openSDK_LOG.Tencent", "shareToQQ()")
                QqSdk.logApiCall("shareToQQ")
                TextUtils.isEmpty(null)

                val config = tencent.qqToken
                val baseApi = ShareApi(config)
                // The share type starts empty and stays empty for any `req_type` other than 1, 2,
                // 5 or 7.
                baseApi.shareType = ""

                SdkLog.info("openSDK_LOG.QQShare", "shareToQQ() -- start.")
                // The flag is true when sharing must be refused. It is cleared only when the SDK
                // reports authorized and the current session token is non-empty.
                var isAuthorisation = true
                if (QqSdk.authorized && !TextUtils.isEmpty(SessionStore.current.token)) {
                    isAuthorisation = false
                }
                if (isAuthorisation) {
                    // A refused share only logs here, with no failure report, and falls through to
                    // return `Unit`.
                    SdkLog.info("openSDK_LOG.QQShare", "permission not granted")
                } else {
                    val imageUrl = bundle.getString("imageUrl")
                    val title = bundle.getString("title")
                    val summary = bundle.getString("summary")
                    val targetUrl = bundle.getString("targetUrl")
                    val imageLocalUrl = bundle.getString("imageLocalUrl")
                    val mini_program_appid = bundle.getString("mini_program_appid")
                    val mini_program_path = bundle.getString("mini_program_path")
                    // `req_type` defaults to 1 when the bundle lacks the key.
                    val req_type = bundle.getInt("req_type", 1)

                    SdkLog.info("openSDK_LOG.QQShare", "shareToQQ -- type: $req_type")
                    // Maps the request type to the API's share-type string: 1 to "1", 2 to "3", 7
                    // to "9" and 5 to "2".
                    when (req_type) {
                        1 -> baseApi.shareType = "1"
                        2 -> baseApi.shareType = "3"
                        7 -> baseApi.shareType = "9"
                        5 -> baseApi.shareType = "2"
                    }

                    // The share fails here only when both conditions hold: no SD card and QQ older
                    // than 4.5.0. A missing SD card with a newer QQ continues.
                    if (!JsonUtils.hasSdcard() && JsonUtils.isQqVersionBelow(activity, "4.5.0")) {
                        SdkLog.error("openSDK_LOG.QQShare", "shareToQQ sdcard is null--end")
                        reportShareFailure(config)
                    } else {
                        // For `req_type` 5, QQ must be at least 4.3.0, and `imageLocalUrl` must
                        // name an existing file.
                        if (req_type == 5) {
                            if (JsonUtils.isQqVersionBelow(activity, "4.3.0")) {
                                SdkLog.error("openSDK_LOG.QQShare", "shareToQQ, version below 4.3 is not support.")
                                reportShareFailure(config)
                                return Unit
                            }
                            if (imageLocalUrl == null || !ModifierHelper.fileExists(imageLocalUrl)) {
                                SdkLog.error("openSDK_LOG.QQShare", "shareToQQ -- error: 非法的图片地址!")
                                reportShareFailure(config)
                                return Unit
                            }
                        }
                        // Types 5 and 7 skip these checks. Every other type needs an http or https
                        // `targetUrl` and a non-empty title.
                        if (req_type != 5 && req_type != 7) {
                            if (TextUtils.isEmpty(targetUrl) || !targetUrl!!.startsWith("http://") && !targetUrl.startsWith("https://")) {
                                SdkLog.error("openSDK_LOG.QQShare", "shareToQQ, targetUrl is empty or illegal..")
                                reportShareFailure(config)
                                return Unit
                            }
                            if (TextUtils.isEmpty(title)) {
                                SdkLog.error("openSDK_LOG.QQShare", "shareToQQ, title is empty.")
                                reportShareFailure(config)
                                return Unit
                            }
                        }

                        // Non-7 types always pass. Type 7 needs a mini-program app id and path, a
                        // target URL, an app id, a title, a summary, and QQ at least 8.0.8 or TIM
                        // at least 3.1. If any of these is missing, nothing is shared and no
                        // failure is reported.
                        if (req_type != 7 || !TextUtils.isEmpty(mini_program_appid) && !TextUtils.isEmpty(mini_program_path) &&
                            !TextUtils.isEmpty(targetUrl) && !TextUtils.isEmpty(config.appId) &&
                            (AppVersionUtils.compareVersion(AppVersionUtils.getAppVersion(activity, "com.tencent.mobileqq"), "8.0.8") >= 0 ||
                                    AppVersionUtils.compareVersion(AppVersionUtils.getAppVersion(activity, "com.tencent.tim"), "3.1") >= 0) &&
                            !TextUtils.isEmpty(title) && !TextUtils.isEmpty(summary)
                        ) {
                            // An empty image URL is allowed. A non-empty one must be http, https,
                            // or an existing local file.
                            if (!TextUtils.isEmpty(imageUrl) && !imageUrl!!.startsWith("http://") && !imageUrl.startsWith("https://") &&
                                !ModifierHelper.fileExists(imageUrl)
                            ) {
                                SdkLog.error("openSDK_LOG.QQShare", "shareToQQ, image url is emprty or illegal.")
                                reportShareFailure(config)
                            } else {
                                // Titles over 128 characters and summaries over 512 are replaced
                                // in the bundle with `JsonUtils.truncate` results. Later steps
                                // read these values back from the bundle.
                                if (!TextUtils.isEmpty(title) && title!!.length > 128) {
                                    bundle.putString("title", JsonUtils.truncate(128, title))
                                }
                                if (!TextUtils.isEmpty(summary) && summary!!.length > 512) {
                                    bundle.putString("summary", JsonUtils.truncate(512, summary))
                                }

                                bundle.getInt("cflag", 0)
                                // Sharing is supported on a tablet with the HD client installed,
                                // or with QQ at least 4.1, or with TIM installed. `&&` groups only
                                // the first pair.
                                if (JsonUtils.isTablet(activity) && AppVersionUtils.getAppVersion(activity, "com.tencent.minihd.qq") != null ||
                                    AppVersionUtils.compareVersion(AppVersionUtils.getAppVersion(activity, "com.tencent.mobileqq"), "4.1") >= 0 ||
                                    AppVersionUtils.getAppVersion(activity, "com.tencent.tim") != null
                                ) {
                                    SdkLog.info("openSDK_LOG.QQShare", "shareToQQ, support share")
                                    SdkLog.info("openSDK_LOG.QQShare", "shareToMobileQQ() -- start.")
                                    // These are read again so they pick up the truncated title and
                                    // summary written above.
                                    val finalImageUrl = bundle.getString("imageUrl")
                                    val finalTitle = bundle.getString("title")
                                    val finalSummary = bundle.getString("summary")

                                    SdkLog.verbose("openSDK_LOG.QQShare", "shareToMobileQQ -- imageUrl: $finalImageUrl")

                                    // The label lets the no-external-directory case leave early
                                    // with `return@l1` and still log the end line below.
                                    run l1@{
                                        if (!TextUtils.isEmpty(finalImageUrl)) {
                                            // A non-empty URL without an http or https prefix is
                                            // treated as a local path. It is removed from the
                                            // bundle before sharing.
                                            if (finalImageUrl == null || !finalImageUrl.startsWith("http://") && !finalImageUrl.startsWith("https://")) {
                                                bundle.putString("imageUrl", null)
                                                if (JsonUtils.isQqVersionBelow(activity, "4.3.0")) {
                                                    SdkLog.debug("openSDK_LOG.QQShare", "shareToMobileQQ -- QQ Version is < 4.3.0 ")
                                                    // QQ older than 4.3.0 gets the bundle with no image
                                                    // at all.
                                                    baseApi.launchShare(activity, bundle)
                                                } else {
                                                    SdkLog.debug("openSDK_LOG.QQShare", "shareToMobileQQ -- QQ Version is > 4.3.0:isAppSpecificDir=" + JsonUtils.isAppSpecificDir(finalImageUrl))
                                                    // The trailing 1 passed here and the 0 in the
                                                    // remote-image branch are the only differences
                                                    // between the two `ShareCallback` constructions.
                                                    val listener = ShareCallback(baseApi, bundle, finalTitle, finalSummary, activity, 1)

                                                    SdkLog.info("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage()")
                                                    if (TextUtils.isEmpty(finalImageUrl)) {
                                                        listener.onResult(1, null)
                                                    } else if (!JsonUtils.hasSdcard()) {
                                                        // With no SD card, the listener gets result 2 and no
                                                        // compression thread starts.
                                                        listener.onResult(2, null)
                                                    } else {
                                                        val mainLooper = activity.mainLooper
                                                        // Compression runs on a new thread. The handler is
                                                        // bound to the main looper, so its result reaches
                                                        // the listener on the UI thread.
                                                        val mainHandler = CallbackHandler(mainLooper, listener)
                                                        Thread(CompressImageTask(finalImageUrl, mainHandler, activity)).start()
                                                    }
                                                }
                                            } else if (!JsonUtils.isQqVersionBelow(activity, "4.3.0")) {
                                                // A remote image URL with QQ 4.3.0 or newer is left
                                                // in the bundle and shared directly.
                                                baseApi.launchShare(activity, bundle)
                                            } else {
                                                // For a remote image with QQ older than 4.3.0, the
                                                // image is fetched first on a worker thread and
                                                // reported to a listener built with the trailing 0.
                                                val imageLoader = NodeConfig2()
                                                imageLoader.task = ImageTask(imageLoader, 12)
                                                // A weak reference lets the directory lookup below
                                                // skip work if the activity is no longer reachable.
                                                val reference: Reference<Activity> = WeakReference(activity)
                                                val mainLooper = activity.mainLooper
                                                imageLoader.handler = CallbackHandler(imageLoader, mainLooper, 3)
                                                val listener = ShareCallback(baseApi, bundle, finalTitle, finalSummary, activity, 0)
                                                SdkLog.verbose("AsynLoadImg", "--save---")
                                                if (finalImageUrl == "") {
                                                    listener.onResult(1, null)
                                                } else if (!JsonUtils.hasSdcard()) {
                                                    listener.onResult(2, null)
                                                } else {
                                                    // If the activity is gone, `tempDir` keeps whatever
                                                    // value it had, and the download still starts.
                                                    if (reference.get() != null) {
                                                        val context: Context? = reference.get()
                                                        val externalFilesDirs = context?.getExternalFilesDirs("Images")
                                                        val file: File? = if (externalFilesDirs != null && externalFilesDirs.isNotEmpty()) {
                                                            externalFilesDirs[0]
                                                        } else {
                                                            null
                                                        }
                                                        val externalStorageDirectory = Environment.getExternalStorageDirectory()
                                                        // With no app-specific external Images directory,
                                                        // the listener gets result 2. Leaving the run block
                                                        // means the download thread is never started.
                                                        if (file == null) {
                                                            SdkLog.error("AsynLoadImg", "externalImageFile is null")
                                                            listener.onResult(2, null)
                                                            return@l1
                                                        }
                                                        var scopedStorage = false
                                                        // Scoped storage applies only when both the app's
                                                        // target SDK and the device are at level 29 or
                                                        // higher.
                                                        if (context != null && context.applicationInfo.targetSdkVersion >= 29 &&
                                                            Build.VERSION.SDK_INT >= 29
                                                        ) {
                                                            var isLegacy = false
                                                            // 反射失败时按分区存储处理
                                                            try {
                                                                // If the reflective call fails, `isLegacy` stays
                                                                // false, so the device is treated as using scoped
                                                                // storage.
                                                                isLegacy = Environment::class.java.getMethod("isExternalStorageLegacy")
                                                                    .invoke(Environment::class.java) as Boolean
                                                            } catch (e: NoSuchMethodException) {
                                                            } catch (e: IllegalAccessException) {
                                                            } catch (e: InvocationTargetException) {
                                                            }
                                                            scopedStorage = !isLegacy
                                                        }
                                                        // `tempDir` is a shared static on `NodeConfig2`.
                                                        // Under scoped storage it is "<Images dir>/tmp/";
                                                        // otherwise it is "<external storage root>/tmp/".
                                                        NodeConfig2.tempDir = (if (scopedStorage) file.absolutePath
                                                        else externalStorageDirectory.absolutePath) + "/tmp/"
                                                    }
                                                    // These fields are assigned before `start()`, so the
                                                    // thread observes them.
                                                    imageLoader.startTime = System.currentTimeMillis()
                                                    imageLoader.value = finalImageUrl
                                                    imageLoader.callback = listener
                                                    Thread(imageLoader.task as ImageTask).start()
                                                }
                                            }
                                        } else if (bundle.getInt("req_type", 1) == 5) {
                                            val localImg = bundle.getString("imageLocalUrl")
                                            val srcFile = File(localImg)
                                            // The limit is 5 × 1024 × 1024 = 5,242,880 bytes. A
                                            // file of that size or larger is only logged: no share
                                            // is launched and no failure is reported.
                                            if (srcFile.length() >= 5 * 1024 * 1024) {
                                                SdkLog.error("openSDK_LOG.QQShare", "doShareImageToQQ -- error: 图片太大，请压缩到5M内再分享!")
                                            } else {
                                                val context = JsonUtils.appContext
                                                val dirs = context?.getExternalFilesDirs("Images")
                                                val dir: File? = if (dirs != null && dirs.isNotEmpty()) dirs[0] else null
                                                val basePath: String?
                                                if (dir != null) {
                                                    basePath = dir.absolutePath + File.separator + ImageDirs.folderName
                                                } else {
                                                    SdkLog.info("openSDK_LOG.QQShare", "doShareImageToQQ() getExternalFilesDir return null")
                                                    basePath = null
                                                }
                                                val sourcePath = srcFile.absolutePath
                                                val fileName = srcFile.name
                                                val isApp = JsonUtils.isAppSpecificDir(sourcePath)
                                                SdkLog.info("openSDK_LOG.QQShare", "doShareImageToQQ() check file: isAppSpecificDir=$isApp,fileDir=$sourcePath")

                                                val paths = ArrayList<String>(2)
                                                var targetFilePath = sourcePath

                                                // A file outside app-specific storage is copied into
                                                // it when a destination exists. A failed copy falls
                                                // back to the original path.
                                                if (!isApp && !TextUtils.isEmpty(basePath)) {
                                                    targetFilePath = basePath + File.separator + fileName
                                                    val copyResult = JsonUtils.copyFile(sourcePath, targetFilePath)
                                                    SdkLog.info("openSDK_LOG.QQShare", "doShareImageToQQ() sd permission not denied. copy to app specific:$targetFilePath,isSuccess=$copyResult")

                                                    if (!copyResult) {
                                                        targetFilePath = sourcePath
                                                    }
                                                }
                                                // The array always has two entries: source first,
                                                // then target. Example: with no copy, both entries
                                                // are the same source path.
                                                paths.add(sourcePath)
                                                paths.add(targetFilePath)

                                                SdkLog.info("openSDK_LOG.QQShare", "doShareImageToQQ() destFilePaths=[${paths[0]},${paths[1]}]")
                                                bundle.putStringArrayList("imageLocalUrlArray", paths)
                                                baseApi.launchShare(activity, bundle)
                                            }
                                        } else {
                                            // Any other type with no image URL is shared as-is.
                                            baseApi.launchShare(activity, bundle)
                                        }
                                    }
                                    SdkLog.info("openSDK_LOG.QQShare", "shareToMobileQQ() -- end")
                                } else {
                                    try {
                                        SdkLog.warn("openSDK_LOG.QQShare", "shareToQQ, don't support share, will show download dialog")
                                        // When no supported QQ, TIM or HD client is present, a
                                        // dialog offers the download URL instead of sharing.
                                        val downloadUrl = baseApi.downloadUrl()
                                        val dialog = ShareDialog(activity, downloadUrl, null, config)
                                        dialog.show()
                                    } catch (e: RuntimeException) {
                                        // Showing the dialog off the main thread throws a
                                        // `RuntimeException`; it is caught and logged instead of
                                        // being propagated.
                                        SdkLog.error("openSDK_LOG.QQShare", " shareToQQ, TDialog.show not in main thread", e)
                                    }
                                }
                                SdkLog.info("openSDK_LOG.QQShare", "shareToQQ() -- end.")
                            }
                        }
                    }
                }
                // Every share outcome, including failures and hand-offs to background threads,
                // returns `Unit`. Results from the threads arrive later through the listener.
                return Unit
            }
            else -> {
                val ctx = arg as Context
                var error: Throwable? = null
                try {
                    // Any throwable is captured so it can be logged and then reclassified below.
                    OcrManager.loadNativeLibs(ctx)
                } catch (e: Throwable) {
                    error = e
                }
                if (error != null) {
                    error.printStackTrace()
                    if (error is UnsatisfiedLinkError) {
                        // A missing-library link error is rethrown as an `IllegalStateException`
                        // naming the device's supported ABIs and the ABI `OcrManager` reports.
                        // Every other error is rethrown unchanged.
                        throw IllegalStateException("abi错误：${Build.SUPPORTED_ABIS.joinToString(",")} => ${OcrManager.getAbi()}")
                    }
                    throw error
                }
                // A successful load returns null.
                return null
            }
        }
    }

    // 分享失败时的上报入口
    private fun reportShareFailure(config: QQToken) {
        val reporter = RomAdapterHuawei.getInstance()
        config.appId
        0.toString()
        SystemClock.elapsedRealtime()
        reporter.javaClass
    }
}
