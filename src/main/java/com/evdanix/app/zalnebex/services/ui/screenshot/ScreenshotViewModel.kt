/*
 * Keeps a resizable selection rectangle within size limits and captures the screen as a bitmap.
 * adjustRect applies a caller's edit to selectionRect, clamps each side while holding the edge
 * opposite the dragged corner, and then stores the result. captureBitmap prefers a live
 * RecordService and otherwise uses ScreenshotCompat on Android 11 and above.
 */
package com.evdanix.app.zalnebex.services.ui.screenshot

import android.graphics.Bitmap
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.ViewModel
import capture.ScreenshotCallback
import com.evdanix.app.zalnebex.services.RecordService
import compat.ScreenshotCompat
import holder.ClickerServiceHolder
import kotlin.coroutines.suspendCoroutine

class ScreenshotViewModel(val context: ClickerServiceHolder) : ViewModel() {
    /**
     * Compose state, so readers redraw after each adjustRect write.
     */
    val selectionRect: MutableState<Rect> = mutableStateOf(Rect.Zero)
    /**
     * Min is checked before max, so if minSize were above maxSize a side would end at maxSize.
     */
    var minSize = 48f
    var maxSize = 512f

    /**
     * Example with TopStart: a transformed rect of left 100, top 100, right 120, bottom 700 is 20
     * wide, so right becomes 148. It is 600 tall, so bottom becomes 612. Alignments other than the
     * four corners count as neither left nor top, so for them the right and bottom edges stay
     * fixed.
     */
    fun adjustRect(align: Alignment, transform: (Rect) -> Rect) {
        var newRect = transform(selectionRect.value)
        
        // 处理宽度限制
        val isLeft = align == Alignment.TopStart || align == Alignment.BottomStart
        if (newRect.width < minSize) {
            newRect = if (isLeft) {
                newRect.copy(right = newRect.left + minSize)
            } else {
                newRect.copy(left = newRect.right - minSize)
            }
        }
        if (newRect.width > maxSize) {
            newRect = if (isLeft) {
                newRect.copy(right = newRect.left + maxSize)
            } else {
                newRect.copy(left = newRect.right - maxSize)
            }
        }
        
        // 处理高度限制
        val isTop = align == Alignment.TopStart || align == Alignment.TopEnd
        if (newRect.height < minSize) {
            newRect = if (isTop) {
                newRect.copy(bottom = newRect.top + minSize)
            } else {
                newRect.copy(top = newRect.bottom - minSize)
            }
        }
        if (newRect.height > maxSize) {
            newRect = if (isTop) {
                newRect.copy(bottom = newRect.top + maxSize)
            } else {
                newRect.copy(top = newRect.bottom - maxSize)
            }
        }
        
        selectionRect.value = newRect
    }
}

/**
 * Returns null when no RecordService instance exists and the device is below Android 11.
 */
suspend fun ScreenshotViewModel.captureBitmap(): Bitmap? {
    var bitmap: Bitmap? = null
    
    // 优先通过 RecordService 截图
    val screenRecorder = RecordService.getInstance()
    
    if (screenRecorder != null) {
        bitmap = screenRecorder.captureScreen()
        // 释放资源
        screenRecorder.release()
    } 
    // 否则在 Android 11 及以上改用 ScreenshotCompat 截图
    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Suspends until the ScreenshotCallback built on this continuation resumes it with the
        // result.
        bitmap = suspendCoroutine { continuation ->
            ScreenshotCompat.takeScreenshot(
                context.service,
                androidx.arch.core.executor.a_2(2),
                ScreenshotCallback(continuation)
            )
        }
    }
    
    return bitmap
}
