/*
 * Renders the contents of a marker tag row as a composable body called with a RowScope, a Composer
 * and the changed bits. Kind 0 shows keys.key1 and every other kind shows keys.key2. Each branch
 * draws a label and a dropdown arrow, then hands owner.selectVariant the expanded flag, the
 * markers, a one-item list holding the current key, ParamType.Vector2 and a remembered
 * MarkerEditHandler. The handler is built with 0 in the key1 branch and 1 in the other.
 */
package app.editor.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import com.evdanix.app.zalnebex.core.node.ParamType
import app.collections.factory.ArrayToList

class MarkerTagLambda(val keys: MarkerKeys, val owner:EditComponentDialog, val markers: List<Any?>,val onSelect: (Any) -> Unit, val expanded: MutableState<Boolean>, val kind:Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val rowScope=p1 as RowScope
        val composer=p2 as Composer
        val changed=p3 as Int
        when (kind) {
            0 -> {
                // When changed masked with 0x11 equals 16, the first argument is false and the
                // composer may skip to the group end. For example, changed = 0x11 gives 17, so the
                // body runs.
                if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        // Trace start and end are both guarded by isTraceInProgress, so they
                        // always come as a pair.
                        traceEventStart(887505177, changed, -1, "com.evdanix.app.zalnebex.services.ui.editor.edit.EditComponent.MarkerTag.<anonymous>.<anonymous> (ComponentsDialog.kt:755)")
                    }
                    val key1 = keys.key1
                    // A blank key1, either empty or only spaces, shows the fixed placeholder label
                    // instead.
                    androidx.compose.material3.Text(if (key1.isBlank()) "变量1" else key1)
                    androidx.compose.material3.Icon(Icons.Outlined.ArrowDropDown, null)
                    val isExpanded = expanded.value
                    val keyList = ArrayToList.of(keys.key1)
                    val expectedType = ParamType.Vector2
                    // The non-short-circuit or makes both changed calls run every time, so the
                    // composer records both onSelect and keys, even when the first one already
                    // reports a change.
                    val handlerChanged = composer.changed(onSelect) or composer.changed(keys)
                    var handler = composer.rememberedValue()
                    // Composer.Empty marks the first composition, when nothing is remembered yet.
                    // After that the handler is rebuilt only when onSelect or keys change.
                    if (handlerChanged || handler === Composer.Empty) {
                        handler = MarkerEditHandler(
                            onSelect,
                            keys,
                            expanded,
                            0x0
                        )
                        composer.updateRememberedValue(handler)
                    }
                    owner.selectVariant(isExpanded, markers, keyList, expectedType, handler as (Any?) -> Unit)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }

                } else {
                    // Skipping keeps the previous output of this group in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else->{
                if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1117985702, changed, -1, "com.evdanix.app.zalnebex.services.ui.editor.edit.EditComponent.MarkerTag.<anonymous>.<anonymous> (ComponentsDialog.kt:778)")
                    }
                    // A null key2 becomes an empty string, so it shows the placeholder and the key
                    // list holds "".
                    val key2 = keys.key2 ?: ""
                    androidx.compose.material3.Text(if (key2.isBlank()) "变量2" else key2)
                    androidx.compose.material3.Icon(Icons.Outlined.ArrowDropDown, null)
                    val isExpanded = expanded.value
                    val keyList = ArrayToList.of(key2)
                    val expectedType = ParamType.Vector2
                    val handlerChanged = composer.changed(onSelect) or composer.changed(keys)
                    var handler = composer.rememberedValue()
                    if (handlerChanged || handler === Composer.Empty) {
                        // Same handler as in the key1 branch except for the final 1, which sets it
                        // apart from the 0 used there.
                        handler = MarkerEditHandler(
                            onSelect,
                            keys,
                            expanded,
                            0x1
                        )
                        composer.updateRememberedValue(handler)
                    }
                    owner.selectVariant(isExpanded, markers, keyList, expectedType, handler as (Any?) -> Unit)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
