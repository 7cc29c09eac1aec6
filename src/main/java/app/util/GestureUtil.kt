package app.util

import android.accessibilityservice.GestureDescription
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.graphics.Path
import android.media.AudioAttributes
import android.media.Ringtone
import android.os.Build
import android.os.Vibrator
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.util.Pools
import app.actions.ContentHolder
import app.actions.ItemKeyPredicate
import app.callbacks.MappingFunction
import app.publish2.ActionHandler
import com.evdanix.app.zalnebex.services.ClickerService
import java.lang.ref.WeakReference

/**
 * Holds the service, vibration and sound handles used to dispatch gestures and system feedback.
 * The lateinit fields must be assigned before any method here is called.
 */
object GestureUtil {
    lateinit var serviceRef: WeakReference<ClickerService>
    lateinit var vibrator: Vibrator
    lateinit var ringtone: Ringtone
    lateinit var shortRingtone: Ringtone
    val gateMutex = kotlinx.coroutines.sync.Mutex()
    val activePaths = mutableSetOf<Path>()
    /** The click-track overlays shown now: the tap and swipe collectors queue every gesture on each. */
    val pendingPaths: MutableSet<ContentHolder> = java.util.concurrent.CopyOnWriteArraySet()
    /**
     * Pool of up to 16 Path objects, shared across threads. Paths are reset before they go back
     * into the pool.
     */
    private val pathPool = Pools.SynchronizedPool<Path>(16)

    /** 匹配以点分隔的名称，如 a.b.c */
    val qualifiedNamePattern = Regex("^(\\w+\\.)+\\w+\$")

    /** 获取可用的 Path 实例（优先从池中获取） */
    private fun obtainPath(): Path {
        return pathPool.acquire() ?: Path()
    }

    private val service: ClickerService
        get() = serviceRef.get()!!

    @JvmStatic fun requireService(): ClickerService = service


    /**
     * Stops the looping ringtone if it is playing, then dispatches a 1 ms stroke at a point far
     * outside any real screen, so nothing visible is touched.
     */
    fun stopRingtoneAndClick() {
        // 停止当前铃声
        val ringtone: Ringtone = this.ringtone
        if (ringtone.isPlaying) {
            ringtone.stop()
        }
        if (!gateMutex.isLocked) return

        // 在屏幕外派发一个 1ms 的手势
        val path = obtainPath()
        path.moveTo(100000f, 100000f)
        val gesture: GestureDescription = GestureDescription.Builder()
            .addStroke(GestureDescription.StrokeDescription(path, 0, 1)).build()
        service.dispatchGesture(gesture, GestureResultHandler(), null)
    }


    /**
     * 从指定节点开始递归查找可编辑的焦点控件。
     * 先检查自身是否是可编辑控件，再遍历子节点。
     */
     fun findFocusedEditable(info: AccessibilityNodeInfo): AccessibilityNodeInfo? {
        // 若当前节点可编辑且已获得焦点，直接返回
        if (info.isEditable && info.isFocused()) {
            return info
        }

        // 遍历子节点
        for (i in 0 until info.childCount) {
            val child = info.getChild(i) ?: continue
            var result: AccessibilityNodeInfo? = findFocusedEditable(child)
            if (result != null) {
                return result
            }
        }

        // 在所有子树中均未找到
        return null
    }

    /**
     * Puts text on the clipboard and pastes it into the focused editable field of the active
     * window: at the cursor when insert is true, over the field's whole text otherwise. False when
     * there is no such field or the paste is refused.
     */
    fun setTextInClip(insert: Boolean, text: String): Boolean {
        val root = service.rootInActiveWindow ?: return false
        val target = findFocusedEditable(root) ?: return false
        val clipboard = service.getSystemService(ClipboardManager::class.java) ?: return false
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        if (!insert) {
            val selection = Bundle()
            selection.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_START_INT, 0)
            selection.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_END_INT, target.text?.length ?: 0)
            target.performAction(AccessibilityNodeInfo.ACTION_SET_SELECTION, selection)
        }
        return target.performAction(AccessibilityNodeInfo.ACTION_PASTE)
    }

    suspend fun performTap(x: Float, y: Float, duration: Long): Int {
        // Clamps the stroke length to 1..60000 ms. For example, 0 becomes 1 and 90000 becomes
        // 60000.
        val dur = duration.coerceIn(1, 60000)
        val builder = GestureDescription.Builder()
        var path: Path? = null
        if (dur > 0) {
            path = obtainPath()
            path.moveTo(x, y)
            builder.addStroke(GestureDescription.StrokeDescription(path, 0, dur))
        }
        var outMap: Map<Long, ContentHolder>? = null
        val gesture = builder.build()
        val callback = OffsetTapCollector({ outMap = it }, x, y, dur)
        // The callback fills outMap before this returns. Only entries with Long keys update
        // pendingClicks.
        val result = AndroidUtils.withIoContext(GestureDispatchSuspend(gesture, callback, null))
        outMap?.let {
            for ((key, value) in it) {
                val state = value.content
                synchronized(state.pendingClicks) {
                    if (key is Long) state.pendingClicks.updateRectWhere(
                        ItemKeyPredicate(
                            key,
                            type = 0
                        ), MappingFunction(3)
                    )
                }
            }
        }
        // The path is reset and pooled only after the dispatch has completed.
        if (path != null) {
            // 归还 Path 到池
            path.reset()
            pathPool.release(path)
        }
        return result
    }

    /**
     * startTime is the stroke's offset from the start of the gesture. A stroke whose endTime is
     * not after its startTime adds no stroke and takes no path.
     */
    suspend fun performStrokes(strokes: ArrayList<GestureItem>): Int {
        val builder = GestureDescription.Builder()
        val holders = ArrayList<Path?>()
        strokes.forEach { ev ->
            val start = ev.startTime
            val duration = ev.endTime - start
            var path: Path? = null
            val setupPath = ActionHandler(ev, 12)
            if (duration > 0) {
                path = obtainPath()
                setupPath.invoke(path)
                builder.addStroke(GestureDescription.StrokeDescription(path, start, duration))
            }
            if (path != null) holders.add(path)
        }
        val gesture = builder.build()
        val result = AndroidUtils.withIoContext(GestureDispatchSuspend(gesture, {}, null))
        // 归还所有 path 到池
        holders.forEach { p ->
            p?.let {
                it.reset()
                pathPool.release(it)
            }
        }
        return result
    }

    suspend fun performSwipe(
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,
        duration: Long
    ): Int {
        // Same 1..60000 ms clamp as performTap.
        val dur = duration.coerceIn(1, 60000)
        val builder = GestureDescription.Builder()
        var path: Path? = null
        if (dur > 0) {
            path = obtainPath()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            builder.addStroke(GestureDescription.StrokeDescription(path, 0, dur))
        }
        var outMap: Map<Long, ContentHolder>? = null
        val gesture = builder.build()
        val callback = RectSnapshotCollector({ outMap = it }, startX, startY, endX, endY, dur)
        val result = AndroidUtils.withIoContext(GestureDispatchSuspend(gesture, callback, null))
        outMap?.let {
            for ((key, value) in it) {
                val state = value.content
                synchronized(state.pendingSwipeKeys) {
                    // Only Long keys are updated, here in pendingSwipeKeys with type 1 rather than
                    // type 0.
                    if (key is Long) state.pendingSwipeKeys.updateRectWhere(
                        ItemKeyPredicate(
                            key,
                            type = 1
                        ), MappingFunction(4)
                    )
                }
            }
        }
        if (path != null) {
            // 归还 Path 到池
            path.reset()
            pathPool.release(path)
        }
        return result
    }

    // 1001/1003：振动；1002：短铃声；1004：铃声；其余交给系统全局操作
    fun performSystemAction(action: Int): Boolean {
        // Returns true for the local feedback codes. Any other code returns whatever
        // performGlobalAction reports.
        return when (action) {
            1001, 1003 -> {
                val dur = if (action == 1001) 500L else 1000L
                val sdk = Build.VERSION.SDK_INT
                // API 26 and later take the effect-based vibrate overload. Older releases fall
                // back to vibrate(long).
                if (sdk >= 26) {
                    val ve = android.os.VibrationEffect.createOneShot(dur, android.os.VibrationEffect.DEFAULT_AMPLITUDE)
                    if (sdk >= 33) {
                        val attrs = android.os.VibrationAttributes.createForUsage(android.os.VibrationAttributes.USAGE_ALARM)
                        vibrator.vibrate(ve, attrs)
                    } else {
                        // Content type 4 is sonification and usage 4 is alarm.
                        val aa = AudioAttributes.Builder()
                            .setContentType(4)
                            .setUsage(4)
                            .build()
                        vibrator.vibrate(ve, aa)
                    }
                } else {
                    vibrator.vibrate(dur)
                }
                true
            }

            1002 -> {
                shortRingtone.play()
                true
            }

            1004 -> {
                // 如果正在播放则停止重复
                if (ringtone.isPlaying) {
                    ringtone.stop()
                }
                ringtone.play()
                true
            }

            else -> service.performGlobalAction(action)
        }
    }
}
