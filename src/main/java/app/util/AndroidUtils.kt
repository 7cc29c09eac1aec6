/*
 * Holds process-wide helpers that read a context and an activity through weak references, plus an
 * alarm manager and a QQ SDK handle, all of which other code must assign before use. The helpers
 * share images and log in through the QQ SDK, and put a directory first in a class loader's native
 * library search through reflection. They also turn clock settings into elapsedRealtime trigger
 * times, schedule or cancel exact alarms for AlarmService, and parse encoded touch records. The
 * coroutine helpers switch dispatchers only when needed. Three calls set
 * AdActivityTracker.adRequested just before starting another screen.
 */
package app.util

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import androidx.compose.ui.geometry.Offset
import androidx.core.content.ContextCompat
import app.ads.AdActivityTracker
import app.ui.ResumeCallback
import com.tencent.connect.share.QQShare
import com.tencent.tauth.Tencent
import com.evdanix.app.zalnebex.R
import com.evdanix.app.zalnebex.data.model.Clock
import com.evdanix.app.zalnebex.services.AlarmService
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Calendar
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AndroidUtils {
        /**
         * The reference is weak so this holder does not keep a context alive; the context getter
         * below throws NullPointerException if it is unset or collected.
         */
        var contextRef: WeakReference<Context>? = null

        /**
         * Must be assigned before checkExactAlarmPermission, cancelAlarm or scheduleAlarm runs, or
         * an UninitializedPropertyAccessException is thrown.
         */
        lateinit var alarmManager: AlarmManager

        val context:Context
                get() = contextRef?.get()!!

        /**
         * Throws NullPointerException when activityRef is null or its activity was collected, so
         * every caller of activity needs a live activity set.
         */
        val activity: Activity
                get() = (activityRef?.get())!!

        /**
         * Returns at once; a new IO coroutine copies the default avatar resource into a cache file
         * and then shares the title, the shortened description, the target URL and that file
         * through the QQ SDK.
         */
        fun shareImage(title: String, description: String, url: String) {
                // The file name depends only on the resource id, so repeated shares overwrite one
                // file; the external cache dir is used when present, else the internal one.
                val path =
                        (activity.externalCacheDir ?: activity.getCacheDir()).absolutePath +
                                "/app_share_image_" + R.mipmap.default_avatar + ".png"
                CoroutineScope(Dispatchers.IO).launch {
                        // Create a temporary file
                        try {
                                // A failed copy is only logged, and the share still goes ahead
                                // with whatever file exists at path.
                                activity.resources.openRawResource(R.mipmap.default_avatar).use { inputStream ->
                                FileOutputStream(path).use { outputStream ->

                                val buffer = ByteArray(4096)
                                var bytesRead: Int
                                // read returns -1 at end of stream; each chunk writes only
                                // bytesRead bytes, so a short final read does not copy stale
                                // buffer data.
                                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                        outputStream.write(buffer, 0, bytesRead)
                                }
                                }
                                }
                        } catch (e: IOException) {
                                e.printStackTrace()
                        }

                        val params = Bundle()
                        params.putInt(
                                QQShare.SHARE_TO_QQ_KEY_TYPE,
                                QQShare.SHARE_TO_QQ_TYPE_APP
                        )
                        params.putInt(
                                QQShare.SHARE_TO_QQ_EXT_INT,
                                QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN
                        )
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, title)
                        // The summary is capped at 100 characters: a 150-character description
                        // becomes its first 97 characters plus three dots, exactly 100.
                        val desc = if (description.length > 100) {
                                description.take(97) + "..."
                        } else {
                                description
                        }
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc)
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url)
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, path)
                        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "大猩猩")
                        params.putString(QQShare.SHARE_TO_QQ_ARK_INFO, "")

                        // Throws NullPointerException if tencentAuth was never set; the call is
                        // made from the IO coroutine's thread.
                        tencentAuth!!.shareToQQ(
                                activity,
                                params,
                                object : BaseUiListener() {
                                        override fun onComplete(response: Any) {
                                                super.onComplete(response)
                                                val file =
                                                        File(path)
                                                // The temporary image is deleted when this
                                                // listener's onComplete runs; this listener does not
                                                // override any other callback.
                                                if (file.exists()) {
                                                        file.delete()
                                                }
                                        }
                                }
                        )
                }
        }

        /**
         * Walks from the target's runtime class up the superclass chain and returns the first
         * declared field with that name, made accessible, so private fields of ancestors are found
         * too; after the top class it throws NoSuchFieldException.
         */
        fun findField(target: Any, fieldName: String): Field {
                var clazz: Class<*>? = target.javaClass
                while (clazz != null) {
                        try {
                                val field = clazz.getDeclaredField(fieldName)
                                return field.apply {
                                        if (!isAccessible) {
                                                isAccessible = true
                                        }
                                }
                        } catch (e: NoSuchFieldException) {
                                clazz = clazz.superclass
                        }
                }
                throw NoSuchFieldException("Field $fieldName not found in ${target.javaClass}")
        }

        /**
         * Same superclass walk as findField, but for a declared method named makePathElements
         * whose parameter types match exactly.
         */
        fun findPathElementsMethod(target: Any, vararg parameterTypes: Class<*>): Method {
                var clazz: Class<*>? = target.javaClass
                while (clazz != null) {
                        try {
                                val method = clazz.getDeclaredMethod("makePathElements", *parameterTypes)
                                return method.apply {
                                        if (!isAccessible) {
                                                isAccessible = true
                                        }
                                }
                        } catch (e: NoSuchMethodException) {
                                clazz = clazz.superclass
                        }
                }
                throw NoSuchMethodException("Method makePathElements with parameters ${parameterTypes.asList()} not found in ${target.javaClass}")
        }

        /**
         * Puts directory first in the class loader's native library search. The directory is moved
         * to the head of nativeLibraryDirectories and joined with the system directories.
         * makePathElements(List, File, List) turns that list into path elements, which are then
         * written into nativeLibraryPathElements. Throws if any field or that method is absent.
         */
        @Suppress("UNCHECKED_CAST")
        fun addNativeLibraryDirectory(
                classLoader: ClassLoader,
                directory: File
        ) {
                // Throws when the loader has no pathList field or its value is null.
                val pathList = findField(classLoader, "pathList").get(classLoader)!!
                // When the field holds null, a new list is used; that list is never stored back,
                // and only the rebuilt elements are.
                val nativeLibDirs = findField(pathList, "nativeLibraryDirectories")
                        .get(pathList) as MutableList<File>?
                        ?: ArrayList(2)

                // Removing before inserting at index 0 keeps a single copy when the directory is
                // already listed, e.g. [a, d, b] becomes [d, a, b].
                nativeLibDirs.remove(directory)
                nativeLibDirs.add(0, directory)

                val systemNativeLibDirs = findField(pathList, "systemNativeLibraryDirectories")
                        .get(pathList) as List<File>?
                        ?: ArrayList(2)

                val args = arrayOf<Class<*>>(List::class.java, File::class.java, List::class.java)

                val makePathElements = findPathElementsMethod(pathList, *args)
                // App directories, with the new one first, come before the system directories in
                // the combined list.
                val elements = ArrayList<File>(nativeLibDirs.size + systemNativeLibDirs.size + 1).apply {
                        addAll(nativeLibDirs)
                        addAll(systemNativeLibDirs)
                }
                // Matches the three-parameter signature: the file list, null for the second
                // argument, and a new list that collects IOExceptions and is not read afterwards.
                val invokeArgs = arrayOfNulls<Any>(3)
                invokeArgs[0] = elements
                invokeArgs[1] = null
                invokeArgs[2] = mutableListOf<IOException>()
                val nativePathElements = makePathElements.invoke(pathList, *invokeArgs) as Array<Any>

                // Only this field is written back; nativeLibraryDirectories was reordered in place
                // above when it existed.
                findField(pathList, "nativeLibraryPathElements")
                        .apply { set(pathList, nativePathElements) }
        }

        /**
         * Same steps as addNativeLibraryDirectory, except that it finds and calls the
         * one-parameter makePathElements(List).
         */
        @Suppress("UNCHECKED_CAST")
        fun addNativeLibraryDirectoryLegacy(
                classLoader: ClassLoader,
                directory: File
        ) {
                val pathList = findField(classLoader, "pathList").get(classLoader)!!
                val nativeLibDirs = findField(pathList, "nativeLibraryDirectories")
                        .get(pathList) as MutableList<File>?
                        ?: ArrayList(2)

                nativeLibDirs.remove(directory)
                nativeLibDirs.add(0, directory)

                val systemNativeLibDirs = findField(pathList, "systemNativeLibraryDirectories")
                        .get(pathList) as List<File>?
                        ?: ArrayList(2)

                val args = arrayOf<Class<*>>(List::class.java)

                val makePathElements = findPathElementsMethod(pathList, *args)
                val elements = ArrayList<File>(nativeLibDirs.size + systemNativeLibDirs.size + 1).apply {
                        addAll(nativeLibDirs)
                        addAll(systemNativeLibDirs)
                }
                val invokeArgs = arrayOfNulls<Any>(1)
                invokeArgs[0] = elements
                val nativePathElements = makePathElements.invoke(pathList, *invokeArgs) as Array<Any>

                findField(pathList, "nativeLibraryPathElements")
                        .apply { set(pathList, nativePathElements) }
        }

        /**
         * Treats now as milliseconds after local midnight and adds clock.interval until it is no
         * earlier than the current time of day, then adds the remaining gap to elapsedRealtime.
         * E.g. now 9:00, interval one hour, current time 10:30: the loop reaches 11:00, so the
         * result is elapsedRealtime + 1,800,000. The interval must be positive whenever now is
         * behind, or the loop never ends.
         */
        fun computeNextTargetTime(clock: Clock, now: Long): Long {
                val today = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                }
                // Milliseconds elapsed since today's local midnight, e.g. 37,800,000 at 10:30.
                val todayMillis = System.currentTimeMillis() - today.timeInMillis
                var clockInMillis = now
                while (clockInMillis < todayMillis) {
                        clockInMillis += clock.interval
                }
                return SystemClock.elapsedRealtime() + (clockInMillis - todayMillis)
        }

        /**
         * Rebuilds a PendingIntent for AlarmService with this request code and no extras, which
         * still matches one made with extras, then cancels it and any alarm using it. time must
         * equal the request code that scheduleAlarm used.
         */
        fun cancelAlarm(time: Int) {
                val intent = Intent(context, AlarmService::class.java)
                        .let { PendingIntent.getService(
                        context,
                        time,
                        it,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                ) }
                intent.cancel()
                alarmManager.cancel(intent)
        }

        /**
         * Uses the same midnight-based arithmetic as computeNextTargetTime, but a time of day not
         * later than the current one moves to tomorrow by adding 86,400,000 ms; e.g. now 8:00 at
         * 10:00 gives a trigger 22 hours later.
         */
        fun nextClockTimeMillis(clock: Clock, now: Long): Long {
                val today = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                }
                val todayMillis = System.currentTimeMillis() - today.timeInMillis
                val clockInMillis = if (now > todayMillis) {
                        now
                } else {
                        now + 1000 * 60 * 60 * 24
                }
                return SystemClock.elapsedRealtime() + (clockInMillis - todayMillis)
        }

        /**
         * Returns true below Android 12 (S) or when exact alarms are allowed; otherwise it opens
         * this package's exact-alarm settings page and returns false, so callers must check again
         * after the user returns.
         */
        fun checkExactAlarmPermission(): Boolean {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (!alarmManager.canScheduleExactAlarms()) {
                                // 跳转到精确闹钟权限设置页面
                                val intent =
                                        Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                                                // A new task is needed when context is not an
                                                // activity.
                                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                                data = Uri.parse("package:${context.packageName}")
                                        }
                                context.startActivity(intent)
                                AdActivityTracker.adRequested = true
                                return false
                        }
                }
                return true
        }

        /**
         * Sets an exact wake-up alarm 10 seconds before targetTime that starts AlarmService with
         * the script path, the target time and the end flag. The request code is
         * scriptPath.hashCode(), negated for end alarms, so one script can hold a start alarm and
         * an end alarm at once. Scheduling the same pair again replaces the earlier alarm through
         * FLAG_UPDATE_CURRENT.
         */
        fun scheduleAlarm(targetTime: Long, scriptPath: String, isEndTime: Boolean) {
                // targetTime must be on the elapsedRealtime base to match ELAPSED_REALTIME_WAKEUP
                // below; both time helpers above return such values.
                val triggerTime = targetTime - 10000

                val intent = Intent(context, AlarmService::class.java)
                        .putExtra("clock", scriptPath)
                        .putExtra("targetTime", targetTime)
                        .putExtra("isEnd", isEndTime)
                        .let { PendingIntent.getService(
                        context,
                        // 使用scriptPath的hashCode作为requestCode
                        if (isEndTime) -scriptPath.hashCode() else scriptPath.hashCode(),
                        it,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                ) }
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        triggerTime,
                        intent
                )
        }

        /**
         * Records are split on & and fields on *: the first two fields are longs passed to
         * GestureItem, and x,y pairs follow. E.g. "5*20*1.0*2.0*3.0*4.0" gives points (1,2) and
         * (3,4). An empty or non-numeric field throws NumberFormatException, and an odd number of
         * coordinates makes items[i + 1] throw IndexOutOfBoundsException.
         */
        fun parseTouchRecords(recordStr: String): List<GestureItem> {
                val records = recordStr.split("&")
                return records.map { record ->
                        val items = record.split("*")
                        val points = mutableListOf<Offset>()
                        for (i in 2 until items.size) {
                                if (i % 2 == 1) continue // 奇数位为y坐标，随x一起读取
                                val x = items[i].toFloat()
                                val y = items[i + 1].toFloat()
                                points.add(Offset(x, y))
                        }
                        GestureItem(points, items[0].toLong(), items[1].toLong())
                }
        }

        /**
         * loginQq stores a ResumeCallback that wraps its continuation in loginCallback; nothing in
         * this object assigns logoutCallback.
         */
        var loginCallback: ResumeCallback? = null
        var logoutCallback: ResumeCallback? = null

        val qqLoginListener = QqUiListener(1)
        val qqLogoutListener = QqUiListener(2)

        /**
         * Must be set before any call that reads activity.
         */
        var activityRef: WeakReference<Activity>? = null
        /**
         * shareImage asserts this is non-null, while loginQq skips the SDK call when it is null.
         */
        var tencentAuth: Tencent? = null

        /**
         * Suspends until the stored continuation is resumed, because nothing in this function
         * resumes it. Each call replaces any earlier loginCallback, and with tencentAuth null no
         * login starts.
         */
        suspend fun loginQq(): Any? = suspendCoroutine { cont ->
                loginCallback = ResumeCallback(cont, 7)
                Tencent.resetTargetAppInfoCache()
                AdActivityTracker.adRequested = true
                tencentAuth?.login(activity, "all", qqLoginListener)
        }


        /**
         * Builds a deep link from a fixed prefix plus one of two string resources chosen by
         * isDirect, then starts it. Returns false when starting throws, e.g. when no app handles
         * the URI.
         */
        fun openQqSecurityCenter(isDirect: Boolean): Boolean {
                val url = activity.getString(
                        if (isDirect) {
                                R.string.security_center_direct
                        } else {
                                R.string.security_center_indirect
                        }
                )
                val intent = Intent()
                // The resource text is appended as it is, with no further encoding.
                val uri = Uri.parse(
                        "mqqopensdkapi://bizAgent" + "/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + url
                )
                intent.data = uri
                // adRequested is set before the attempt, so it stays set when no activity handles
                // the URI and false is returned.
                try {
                        AdActivityTracker.adRequested = true
                        ContextCompat.startActivity(activity, intent, null)
                        return true
                } catch (e: Exception) {
                        return false
                }
        }

        // Runs the block directly when already on the context's dispatcher, otherwise switches to it
        suspend fun <T> withContextIfNeeded(context: CoroutineContext, block: suspend () -> T): T {
                // Only the dispatchers are compared, so on a match the block runs without
                // withContext, and other elements of context, such as a Job, are not applied.
                if (context[ContinuationInterceptor] == coroutineContext[ContinuationInterceptor]) {
                        return block()
                }
                return withContext(context) { block() }
        }

        /**
         * The block runs inline when the caller is already on Dispatchers.IO.
         */
        suspend fun <T> withIoContext(block: suspend () -> T): T {
                return withContextIfNeeded(Dispatchers.IO, block)
        }

        /**
         * The block runs inline when the caller is already on Dispatchers.Main.
         */
        suspend fun <T> withMainContext(block: suspend () -> T): T {
                return withContextIfNeeded(Dispatchers.Main, block)
        }

        /**
         * Runs the block on the IO dispatcher (callers pass blocking requests such as
         * HttpClientHolder.getBytes) and turns an exception into a failed result (code -1, the
         * exception text) instead of throwing; otherwise the result holds the block's value.
         */
        suspend fun <T> safeCall(block: suspend () -> T): app.publish2.RepoResult<T> =
                try {
                        app.publish2.RepoResult.success(withIoContext(block))
                } catch (e: kotlinx.coroutines.CancellationException) {
                        // Cancellation is rethrown so a cancelled caller stops instead of
                        // receiving an error result.
                        throw e
                } catch (e: Exception) {
                        // An exception with a null message gets a fixed fallback text.
                        app.publish2.RepoResult.error(-1, e.message ?: "未知错误")
                }
}
