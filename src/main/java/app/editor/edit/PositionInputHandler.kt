/*
 * Builders for text-input callbacks that edit a position, either as separate X and Y fields or as
 * one combined field. All three share a SnapshotStateList that must hold at least two entries,
 * with X text at index 0 and Y text at index 1. Each callback updates that list, then calls
 * updateOffset, then calls updateValue with the text.
 */
package app.editor.edit

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.IntOffset
import com.evdanix.app.zalnebex.core.node.decodeValue

/**
 * 快捷位置输入回调
 */
object QuickPositionButton {
    /**
     * 快捷位置输入-X输入框回调
     */
    fun onXInput(
        posXY: SnapshotStateList<String>,
        updateOffset: () -> Unit,
        updateValue: (String) -> Unit,
    ): (String) -> Unit = input@{ x: String ->
        val trimmed = x.trim()
        // 支持 (x, y) 格式输入
        if (trimmed.startsWith('(') && trimmed.endsWith(')')) {
            // For "(12, 34)" the parts are "12" and " 34". Each part is trimmed before it is
            // stored, so posXY[1] gets "34".
            val content = trimmed.substring(1, trimmed.length - 1)
            val parts = content.split(',')
            // Only a single comma counts as a pair. For example, "(1,2,3)" splits into three
            // parts, falls through and is stored whole as the X text.
            if (parts.size == 2) {
                posXY[0] = parts[0].trim()
                posXY[1] = parts[1].trim()
                // This pair path does not apply the 11-character limit used below.
                updateOffset()
                updateValue("(${posXY[0]}, ${posXY[1]})")
                return@input
            }
        }
        // 超长时截断为 11 个字符
        val filtered = trimmed
        // For example, the 12-character input "123456789012" is stored as "12345678901".
        if (filtered.length > 11) {
            posXY[0] = filtered.substring(0, 11)
        } else {
            posXY[0] = filtered
        }
        updateOffset()
        updateValue("(${posXY[0]}, ${posXY[1]})")
    }

    /**
     * 快捷位置输入-Y输入框回调
     */
    fun onYInput(
        posXY: SnapshotStateList<String>,
        updateOffset: () -> Unit,
        updateValue: (String) -> Unit,
    ): (String) -> Unit = input@{ y: String ->
        val trimmed = y.trim()
        // 支持 (x, y) 格式输入
        if (trimmed.startsWith('(') && trimmed.endsWith(')')) {
            // The pair handling is the same as in the X field, so typing a pair into the Y box
            // also overwrites X.
            val content = trimmed.substring(1, trimmed.length - 1)
            val parts = content.split(',')
            if (parts.size == 2) {
                posXY[0] = parts[0].trim()
                posXY[1] = parts[1].trim()
                updateOffset()
                updateValue("(${posXY[0]}, ${posXY[1]})")
                return@input
            }
        }
        // 超长时截断为 11 个字符
        val filtered = trimmed
        if (filtered.length > 11) {
            posXY[1] = filtered.substring(0, 11)
        } else {
            posXY[1] = filtered
        }
        updateOffset()
        updateValue("(${posXY[0]}, ${posXY[1]})")
    }

    /**
     * 快捷位置输入-完成回调
     */
    fun onXYInput(
        posXY: SnapshotStateList<String>,
        updateOffset: () -> Unit,
        updateValue: (String) -> Unit,
    ): (String) -> Unit = input@{
        val filtered = it.trim()
        val offset = decodeValue(IntOffset::class, filtered) as IntOffset?
        if (offset == null) return@input
        val oldValue = offset
        posXY[0] = oldValue.x.toString()
        posXY[1] = oldValue.y.toString()
        updateOffset()
        // Unlike the X and Y callbacks, this one passes on the raw untrimmed input rather than a
        // rebuilt "(x, y)" string.
        updateValue(it)
    }
}
