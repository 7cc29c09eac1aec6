/*
 * Handles the result of a marker key edit. It always clears busy, then, for non-null text, reports
 * a copy of keys with one key replaced.
 */
package app.editor.edit

import androidx.compose.runtime.MutableState
import com.evdanix.app.zalnebex.core.node.MarkerKeys

class MarkerEditHandler(
    val onChange: (MarkerKeys)->Unit,
    val keys: MarkerKeys,
    val busy: MutableState<Boolean>,
    val kind: Int,
) : (String?) -> Unit {
    override fun invoke(result: String?) {
        busy.value = false
        if (result == null) return
        onChange(
            when (kind) {
                0 -> keys.copy(key1 = result)
                else -> keys.copy(key2 = result)
            }
        )
    }
}
