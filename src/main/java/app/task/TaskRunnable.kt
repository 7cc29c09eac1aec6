/*
 * Each TaskRunnable pairs a target object with an integer kind, and run() casts the target to the
 * type that kind expects and then performs one action on it. This lets one Runnable class be
 * posted to handlers or executors for many unrelated jobs. Most kinds are short UI or cleanup
 * steps: finishing activities, dismissing dialogs, reloading web views, re-enabling a view, and
 * detaching listeners from ad objects. Three kinds carry real logic: kind 9 posts a batch report
 * with a bounded retry loop, kind 11 drains a TaskRunner's queue on the current thread, and kind
 * 12 caches an image on disk and reports the result through a Handler message. If a target does
 * not match its kind, the cast throws ClassCastException.
 */
package app.task

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.e0_2
import androidx.compose.ui.input.pointer.a_2
import androidx.customview.widget.ViewDragHelper
import com.alipay.sdk.app.PayResultActivity
import com.lorradex.li.tc_2
import com.lorradex.qa.Downloader
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.tencent.connect.common.AssistActivity
import app.sheet.LocalScrollState
import app.share.NodeConfig2
import app.share.NodeSideBarContent
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLConnection
import java.util.logging.Level
import org.json.JSONException
import app.net.LogConfig
import app.state.DerivedUserState
import app.report.NodeBarIcons
import app.concurrent.Task
import app.concurrent.TaskRunner
import app.ads.AdManager
import app.loader.AdLoadController
import app.dispatch.AdLoadDispatcher
import app.screen.AddDeviceScreenModel
import ks.ads.AdShowController
import app.ks.ImportClickHandler
import app.ks.EditorModel
import app.ks.ConfirmAction
import app.ks.ButtonLambdas
import app.ks.ErrorHelper
import app.ks.KsDrawAdAdapter
import app.ks.SideBarContent
import app.ads3.AdController
import app.dialog.BaseDialog
import app.image.LoadImageHandler
import app.stats.StatsHelper
import app.util.ConfigStore
import app.util.JsonUtils
import app.stats.DataReportHolder
import app.collections.factory.CharSequenceUtils

/**
 * Both fields are fixed at construction, so one instance always runs the same branch. Any kind
 * outside 0 to 25, including negatives, falls to the else branch and needs a TextInputLayout
 * target.
 */
class TaskRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                val b = target as DeleteClickListener
                // Resumes the download whose id is held by the listener's download info, using the
                // listener's own context to reach the Downloader.
                Downloader.getInstance(b.context).resume(b.downloadInfo.id)
            }
            1 -> try {
                // Exceptions from processing are passed to handleException instead of escaping
                // run(), so the thread or handler that runs this keeps going.
                DataReportHolder.process(target as DataReportHolder)
            } catch (e: Exception) {
                CharSequenceUtils.handleException(e)
            }
            2 -> {
                val b = target as LocalScrollState
                // The flag is cleared first so that scheduleSettle in the branch below is free to
                // post this step again.
                b.scheduled = false
                val helper: ViewDragHelper? = (b.behavior as BottomSheetBehavior<*>).O
                // While continueSettling(true) reports the drag helper is still moving, the same
                // target state is rescheduled, giving a frame-by-frame loop that ends when
                // settling stops or the helper is null.
                if (helper != null && helper.continueSettling(true)) {
                    b.scheduleSettle(b.targetState)
                } else {
                    val behavior = b.behavior as BottomSheetBehavior<*>
                    // Once settling has stopped, l is called with the target state only when N
                    // equals 2; any other value leaves the behavior untouched.
                    if (behavior.N == 2) {
                        behavior.l(b.targetState)
                    }
                }
            }
            3 -> {
                val b2 = (target as NodeSideBarContent).owner
                // Reloads the owner's web view with the URL the owner stores.
                b2.webView.loadUrl(b2.url)
            }
            4 -> {
                (target as Activity).finish()
            }
            5 -> {
                // The log line is written before finish() so the delayed close is recorded even if
                // finishing fails.
                AdController.logInfo("openSDK_LOG.AssistActivity", "onActivityResult finish delay")
                (target as AssistActivity).finish()
            }
            6 -> {
                val window = (target as BaseDialog).window
                // A dialog without a window is skipped entirely.
                if (window != null) {
                    // Only the first child of the decor view loses its padding; if there is no
                    // child, getChildAt returns null and the safe call does nothing.
                    val decorView = window.decorView
                    (decorView?.let { it as ViewGroup }?.getChildAt(0))?.setPadding(0, 0, 0, 0)
                }
            }
            7 -> try {
                (target as Dialog).dismiss()
            } catch (e2: Exception) {
                // Any exception from dismiss() is logged, not rethrown.
                AdController.logError("openSDK_LOG.DialogUtils", "dismiss dialog exception", e2)
            }
            8 -> {
                val derivedUserState = (target as DerivedUserState).activity
                // When g is null, the safe call skips the reload.
                derivedUserState.g?.loadUrl(derivedUserState.n)
            }
            9 -> {
                val nodeBarIcons = target as NodeBarIcons
                try {
                    // A null parameter map ends the run with no request, and the pending report
                    // list is not cleared.
                    val hashMapH = nodeBarIcons.buildReportParams() ?: return
                    AdController.logDebug("openSDK_LOG.ReportManager", "-->doReportVia, params: $hashMapH")
                    // The attempt limit comes from config, and 0 (also the value when the key is
                    // unset, if getInt defaults to 0) becomes 2. For example, a value of 3 allows
                    // three posts, and 0 allows two.
                    val maxRequestCount = ConfigStore.getInstance(JsonUtils.context, null).getInt("Common_HttpRetryCount").let {
                        if (it == 0) {
                            2
                        } else {
                            it
                        }
                    }
                    // The start time is taken once and reset only after a timeout, so the reported
                    // duration runs from the latest timeout when one happened.
                    var uploadStartTime = SystemClock.elapsedRealtime()
                    var requestCount = 0
                    var resultCode = 0
                    while (true) {
                        // The count goes up before each attempt, and the loop stops once it
                        // reaches the limit even without a conclusive answer.
                        requestCount++
                        var success = false
                        // Set only when a reply is conclusive, which means any non-200 status, or
                        // a 200 that is judged a success.
                        var finished = false
                        var bytesSent = 0L
                        var bytesReceived = 0L
                        try {
                            val post = LogConfig.getInstance().post("https://appsupport.qq.com/cgi-bin/appstage/mstats_batch_report", hashMapH)
                            val statusCode = post.statusCode()
                            AdController.logInfo("openSDK_LOG.ReportManager", "-->reportVia: statusCode $statusCode")
                            val jSONObject = JsonUtils.parseJson(post.body())
                            bytesSent = post.requestSize()
                            val responseSize = post.responseSize()
                            if (post.statusCode() != 200) {
                                // A non-200 answer is reported at once, without retrying
                                resultCode = post.statusCode()
                                bytesReceived = responseSize
                                finished = true
                            } else {
                                // If the body has no readable integer "ret", the JSONException is
                                // swallowed and ret stays -4.
                                var ret = -4
                                try {
                                    ret = jSONObject.getInt("ret")
                                } catch (e: JSONException) {
                                }
                                bytesReceived = responseSize
                                // A 200 reply counts as success when ret is 0 or the response size
                                // is non-zero. Otherwise the loop tries again: with a limit of 2,
                                // a second failing 200 ends the loop with success false.
                                if (ret == 0 || responseSize != 0L) {
                                    success = true
                                    finished = true
                                }
                            }
                        } catch (e: SocketTimeoutException) {
                            // A timeout records -8 and restarts the clock for the next attempt.
                            uploadStartTime = SystemClock.elapsedRealtime()
                            resultCode = -8
                            bytesSent = 0L
                        } catch (e: JSONException) {
                            bytesSent = 0L
                            resultCode = -4
                        } catch (e: IOException) {
                            // For other I/O failures, errorCodeOf derives the result code from the
                            // exception.
                            resultCode = JsonUtils.errorCodeOf(e)
                            bytesSent = 0L
                        } catch (e: Exception) {
                            resultCode = -6
                            // An unexpected exception forces the count to the limit, so the check
                            // below ends the loop after this attempt.
                            requestCount = maxRequestCount
                            bytesSent = 0L
                        }
                        // Stats are reported once per run with the values from the final attempt,
                        // and the pending list is cleared whether or not the upload succeeded.
                        if (finished || requestCount >= maxRequestCount) {
                            NodeBarIcons.reportStats("mapp_apptrace_sdk", uploadStartTime, bytesSent, bytesReceived, resultCode, null)
                            (nodeBarIcons.pendingReports as MutableList<*>).clear()
                            AdController.logInfo("openSDK_LOG.ReportManager", "-->doReportVia, uploadSuccess: $success resultCode: $resultCode")
                            return
                        }
                    }
                } catch (e: Exception) {
                    // Catches failures outside the per-attempt try, such as building parameters,
                    // reading config or reporting stats, so they never leave run().
                    AdController.logError("openSDK_LOG.ReportManager", "-->doReportVia, exception in serial executor.", e)
                }
            }
            10 -> {
                val b3 = target as TTFullScreenVideoActivity
                // getAndSet(true) returns the old value, so the call below happens only on the run
                // that flips the flag from false; later runs skip it.
                if (!b3.e_3.getAndSet(true)) {
                    tc_2.v().v(b3.nk_2, b3.y.toString())
                }
            }
            11 -> {
                val d = target as TaskRunner
                var next: Task?
                synchronized(d) {
                    d.startedRunnables++
                    next = d.nextTask()
                }
                // With no task ready, the run ends before the thread is renamed.
                var current = next ?: return
                val thread = Thread.currentThread()
                // The original thread name is saved so it can be restored on both the normal exit
                // and the failure path.
                val msg = thread.name
                try {
                    while (true) {
                        // While a task runs, the thread carries that task's name.
                        thread.name = current.name
                        val b2 = d.logger
                        val c2 = current.queue!!
                        // Timing is measured and logged only when FINE logging is enabled;
                        // otherwise jNanoTime stays -1 and is never read.
                        val isLoggable = b2.isLoggable(Level.FINE)
                        var jNanoTime = -1L
                        if (isLoggable) {
                            jNanoTime = System.nanoTime()
                            StatsHelper.logTask(b2, current, c2, "starting")
                        }
                        // runOnce() returns a delay in nanoseconds, which is handed to afterRun.
                        val delayNanos = try {
                            current.runOnce()
                        } catch (th: Throwable) {
                            if (isLoggable) {
                                StatsHelper.logTask(b2, current, c2, "failed a run in " + StatsHelper.formatDuration(System.nanoTime() - jNanoTime))
                            }
                            // The failure is logged, then rethrown to the outer catch, which
                            // reports it to the runner.
                            throw th
                        }
                        if (isLoggable) {
                            StatsHelper.logTask(b2, current, c2, "finished run in " + StatsHelper.formatDuration(System.nanoTime() - jNanoTime))
                        }
                        // afterRun and fetching the next task share one lock acquisition, so the
                        // runner's state is never seen between the two steps.
                        synchronized(d) {
                            TaskRunner.afterRun(d, current, delayNanos, true)
                            next = d.nextTask()
                        }
                        val following = next
                        if (following == null) {
                            thread.name = msg
                            return
                        }
                        current = following
                    }
                } catch (th: Throwable) {
                    // For a task that threw, afterRun gets -1 and false, then the throwable is
                    // rethrown; finally restores the thread name either way.
                    try {
                        synchronized(d) {
                            TaskRunner.afterRun(d, current, -1L, false)
                        }
                        throw th
                    } finally {
                        thread.name = msg
                    }
                }
            }
            12 -> {
                AdController.logVerbose("AsynLoadImg", "saveFileRunnable:")
                val b5 = target as NodeConfig2
                // The cache file name comes from a hash of the image URL, so the same URL always
                // maps to the same file.
                val str5 = e0_2.D("share_qq_", JsonUtils.hashKey(b5.imageUrl), ".jpg")
                // str6 is the full cached path that is sent as the message object on success.
                val str6 = a_2.q(StringBuilder(), NodeConfig2.cacheDir, str5)
                val file = File(str6)
                val handler: Handler = b5.handler as LoadImageHandler
                val msgObtainMessage = handler.obtainMessage()
                // On a cache hit the message reports success (arg1 0) without any network access.
                if (file.exists()) {
                    msgObtainMessage.arg1 = 0
                    msgObtainMessage.obj = str6
                    AdController.logVerbose("AsynLoadImg", "file exists: time:" + (System.currentTimeMillis() - b5.startTime))
                } else {
                    val str7 = b5.imageUrl
                    AdController.logVerbose("AsynLoadImg", "getbitmap:$str7")
                    var bitmapDecodeStream: Bitmap? = null
                    try {
                        // The connection is disconnected in finally even when connecting or
                        // decoding throws.
                        val httpURLConnection: URLConnection = URL(str7).openConnection() as HttpURLConnection
                        try {
                            httpURLConnection.setDoInput(true)
                            httpURLConnection.connect()
                            val inputStream = httpURLConnection.inputStream
                            // use() closes the stream. decodeStream returns null for data it
                            // cannot decode, which leads to the failure branch below.
                            bitmapDecodeStream = inputStream.use { BitmapFactory.decodeStream(it) }
                        } finally {
                            (httpURLConnection as HttpURLConnection).disconnect()
                        }
                        AdController.logVerbose("AsynLoadImg", "image download finished.$str7")
                    } catch (e3: OutOfMemoryError) {
                        e3.printStackTrace()
                        AdController.logVerbose("AsynLoadImg", "getbitmap bmp fail---")
                        bitmapDecodeStream = null
                    } catch (e4: IOException) {
                        e4.printStackTrace()
                        AdController.logVerbose("AsynLoadImg", "getbitmap bmp fail---")
                        bitmapDecodeStream = null
                    }
                    if (bitmapDecodeStream != null) {
                        val str8 = NodeConfig2.cacheDir
                        var bufferedOutputStream: BufferedOutputStream? = null
                        try {
                            val file2 = File(str8)
                            if (!file2.exists()) {
                                // mkdir creates only the last directory level and its result is
                                // not checked; a failure shows up as an IOException from
                                // FileOutputStream.
                                file2.mkdir()
                            }
                            // The write path is plain concatenation, so cacheDir must end with a
                            // separator for the file to land inside that directory.
                            val str9 = str8 + str5
                            AdController.logVerbose("AsynLoadImg", "saveFile:$str5")
                            val file3 = File(str9)
                            val bufferedOutputStream2 = BufferedOutputStream(FileOutputStream(file3))
                            bufferedOutputStream = bufferedOutputStream2
                            // The bitmap is re-encoded as JPEG at quality 80 and is not the
                            // downloaded bytes.
                            bitmapDecodeStream.compress(Bitmap.CompressFormat.JPEG, 80, bufferedOutputStream2)
                            bufferedOutputStream2.flush()
                            // Clearing the variable after flush keeps finally from closing the
                            // stream a second time; errors from the explicit close are only
                            // printed.
                            bufferedOutputStream = null
                            try {
                                bufferedOutputStream2.close()
                            } catch (e5: IOException) {
                                e5.printStackTrace()
                            }
                            // On a successful save the message carries arg1 0 and the cached path.
                            // If saving fails, arg1 is 1 and obj stays unset.
                            msgObtainMessage.arg1 = 0
                            msgObtainMessage.obj = str6
                        } catch (e7: IOException) {
                            e7.printStackTrace()
                            AdController.logError("AsynLoadImg", "saveFile bmp fail---", e7)
                            msgObtainMessage.arg1 = 1
                        } finally {
                            if (bufferedOutputStream != null) {
                                try {
                                    bufferedOutputStream.close()
                                } catch (e8: IOException) {
                                    e8.printStackTrace()
                                }
                            }
                        }
                    } else {
                        AdController.logVerbose("AsynLoadImg", "saveFileRunnable:get bmp fail---")
                        msgObtainMessage.arg1 = 1
                    }
                    AdController.logVerbose("AsynLoadImg", "file not exists: download time:" + (System.currentTimeMillis() - b5.startTime))
                }
                // Every path reaches this line, so the handler always gets exactly one message:
                // arg1 0 with a path, or arg1 1.
                handler.sendMessage(msgObtainMessage)
            }
            13 -> {
                val ksAd = target as AdManager
                // The win notification sends cpm after toInt(), since the call takes an Int.
                ksAd.bidAd.sendWinNotification(ksAd.cpm.toInt())
            }
            14 -> {
                (target as PayResultActivity).finish()
            }
            15 -> AdLoadDispatcher.dispatch(target as AdLoadController)
            16 -> {
                (target as AddDeviceScreenModel).activity.finish()
            }
            17 -> {
                (target as View).isEnabled = true
            }
            18 -> {
                val b7 = target as KsDrawAdAdapter
                val drawAd = b7.drawAd
                // Nothing renders when there is no draw ad or the stored context is null. Success
                // is reported only after the view is obtained, using the ad slot's width and
                // height.
                if (drawAd != null) {
                    val context = b7.contextRef.get() as Context?
                    if (context != null) {
                        b7.drawView = drawAd.getDrawView(context)
                        b7.notifyRenderSuccess(b7.adSlot.width, b7.adSlot.height)
                    }
                }
            }
            19 -> {
                var drawableToCurrentState: SideBarContent = target as SideBarContent
                drawableToCurrentState.release()
            }
            20 -> {
                val b8 = target as ButtonLambdas
                b8.release()
            }
            21 -> {
                var drawableToCurrentState: ErrorHelper = target as ErrorHelper
                val ksNativeAd = drawableToCurrentState.ksNativeAd
                // The listener is detached before the reference is dropped, so running this again
                // finds null and does nothing.
                if (ksNativeAd != null) {
                    ksNativeAd.setVideoPlayListener(null)
                    drawableToCurrentState.ksNativeAd = null
                }
            }
            22 -> {
                val b9 = target as ImportClickHandler
                MediationApiLog.i("TMe", "ks_KsFullVideoLoader onDestroy")
                val fullScreenVideoAd = b9.fullScreenVideoAd
                // The listener is cleared and the field nulled, so a repeated run is a no-op.
                if (fullScreenVideoAd != null) {
                    fullScreenVideoAd.setFullScreenVideoAdInteractionListener(null)
                    b9.fullScreenVideoAd = null
                }
            }
            23 -> {
                var drawableToCurrentState: EditorModel = target as EditorModel
                drawableToCurrentState.release()
            }
            24 -> {
                var drawableToCurrentState: ConfirmAction = target as ConfirmAction
                val interstitialAd = drawableToCurrentState.interstitialAd
                // The listener is detached first, then the ad is dropped, so a repeated run finds
                // null.
                if (interstitialAd != null) {
                    interstitialAd.setAdInteractionListener(null)
                    drawableToCurrentState.interstitialAd = null
                }
            }
            25 -> {
                var drawableToCurrentState: AdShowController = target as AdShowController
                val rewardVideoAd = drawableToCurrentState.rewardVideoAd
                // The listener is cleared before the ad is released, so a repeated run does
                // nothing.
                if (rewardVideoAd != null) {
                    rewardVideoAd.setRewardAdInteractionListener(null)
                    drawableToCurrentState.rewardVideoAd = null
                }
            }

            else -> {
                // This branch takes every kind not listed above. It clicks g, then calls
                // jumpDrawablesToCurrentState so its drawables show their new state without an
                // animated transition.
                val drawableToCurrentState = (target as TextInputLayout).c_3.g
                drawableToCurrentState.performClick()
                drawableToCurrentState.jumpDrawablesToCurrentState()
            }
        }
    }
}
