/*
 * Packs many small callbacks into one class: the constructor captures a target object and a kind
 * number, and invoke switches on the kind to cast target and argument and run one fixed action.
 * Actions include id-equality predicates, a settings reset, string rendering that tolerates
 * self-reference in collections and maps, graphics-layer animation, path building from chart
 * points, state setters on editor pages and a set-membership test for every other kind. Each
 * instance holds no state beyond its two fields.
 */
package app.publish2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import com.evdanix.app.zalnebex.MainActivity
import com.evdanix.app.zalnebex.core.node.NodeDefine
import com.evdanix.app.zalnebex.core.node.NodeInputDefine
import com.evdanix.app.zalnebex.data.model.Clock
import com.evdanix.app.zalnebex.data.model.Follow
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.defaultNodeArgs
import com.evdanix.app.zalnebex.data.parse.ParseFollow
import com.evdanix.app.zalnebex.services.ClickerService
import app.util.GestureItem as LineChartData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import app.expression.eval.VariantConfig
import motion.DragState
import app.editor.FlowNode as NodeEditorState
import okio.ForwardingFileSystem
import app.editor.edit.ComponentsDialog
import app.editor.edit.SelectScriptPage
import app.editor.edit.VariantsDialog
import app.editor.edit.SelectAppPage as SearchBarState
import settings.SettingsViewModel

/**
 * A single-argument callback whose behaviour is selected by [kind]; [target] is the captured object.
 */
class ActionHandler(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Each kind casts target and value to fixed types, so a mismatched pair throws
     * ClassCastException. Kinds 0, 1, 20 and the final branch return Boolean, and the Unit
     * branches return Unit.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // Matches by id only, so two Clock instances with differing fields but the same id
            // count as equal.
            val clock = target as Clock
            (value as Clock).id == clock.id
        }
        1 -> {
            // Compares the Follow's id with the ParseFollow's objectId, linking the model to the
            // stored record.
            val parseFollow = target as ParseFollow
            (value as Follow).id == parseFollow.objectId
        }
        2 -> {
            val transform = target as (Script) -> Script
            // The result is cast back to Script, so a transform returning another type throws
            // here.
            transform.invoke(value as Script) as Script
        }
        3 -> {
            val viewModel = target as SettingsViewModel
            // A false argument does nothing; only true clears the defaults.
            if (value as Boolean) {
                val repository = viewModel.userSettingsRepo
                // Local state is reset first, so the UI sees default node args even when no stored
                // settings exist.
                repository.settingsFlow.update { it.copy(defaultArgs = defaultNodeArgs) }
                val settings = repository.getParseSettings()
                if (settings != null) {
                    // Stored settings get an empty map rather than the defaults; saveEventually
                    // queues the write, and observeTask is called only when a task comes back.
                    settings.defaultArgs = LinkedHashMap()
                    val task = settings.saveEventually()
                    if (task != null) {
                        TaskUtils.observeTask(task)
                    }
                }
            }
            Unit
        }
        // Returns a placeholder when an element is the collection itself, so rendering a
        // self-containing collection does not recurse forever.
        4 -> if (value === target) "(this Collection)" else value.toString()
        5 -> {
            val entry = value as Map.Entry<*, *>
            val key = entry.key
            val entryValue = entry.value
            // Key and value are each checked against the map, e.g. an entry whose value is the map
            // renders as "k=(this Map)".
            StringBuilder()
                .append(if (key === target) "(this Map)" else key.toString())
                .append('=')
                .append(if (entryValue !== target) entryValue.toString() else "(this Map)")
                .toString()
        }
        // Stores true only for a Boolean true; null or any other value stores false.
        6 -> {
            (target as Ref.BooleanRef).element = value == true
            Unit
        }
        10 -> {
            val progress = target as Ref.FloatRef
            val scope = value as GraphicsLayerScope
            // Maps progress p from 0..1 onto 0.75..1: p = 0 gives alpha and scale 0.75 and
            // rotationX (0.75 + 1) × 180 = 315; p = 1 gives 1, 1 and 360.
            scope.alpha = progress.element * 0.25f + 0.75f
            scope.scaleX = progress.element * 0.25f + 0.75f
            scope.scaleY = progress.element * 0.25f + 0.75f
            scope.rotationX = (progress.element * 0.25f + 0.75f + 1) * 180
            Unit
        }
        12 -> {
            val chart = target as LineChartData
            val path = value as Path
            // The first point starts a new subpath and each later one draws a straight segment to
            // it; an empty point list leaves the path unchanged.
            chart.points.forEachIndexed { index, offset ->
                if (index == 0) {
                    path.moveTo(offset.x, offset.y)
                } else {
                    path.lineTo(offset.x, offset.y)
                }
            }
            Unit
        }
        // Passes the fixed operation name "list" along with the path and returns whatever
        // onPathResult returns.
        15 -> (target as ForwardingFileSystem).onPathResult(value as okio.Path, "list")
        17 -> {
            val define = target as NodeInputDefine?
            val text = value as String
            // Falls back to the raw text when there is no define or it yields no display value.
            define?.getShowValue(text) ?: text
        }
        18 -> {
            @Suppress("UNCHECKED_CAST")
            val predicate = target as Function2<Any?, Any?, Boolean>
            val pair = value as IndexedValue<*>
            // The predicate receives the element's index first, then its value.
            predicate.invoke(pair.index, pair.value)
        }
        19 -> {
            val drag = target as DragState
            // Returns the drag offset scaled by the current scale, e.g. offset 10 at scale 2 gives
            // 20.
            drag.offset.value * drag.scale.floatValue
        }
        20 -> {
            val editor = target as NodeEditorState
            val define = value as NodeDefine
            // True while the define's limit is at least the current child count, with a null list
            // counted as empty; a limit of 2 with 3 children gives false.
            define.maxChildrenCount >= (editor.children?.size ?: 0)
        }
        21 -> {
            val action = target as () -> Unit
            // The action runs only on a true argument.
            if (value as Boolean) {
                action.invoke()
            }
            Unit
        }
        23 -> {
            val action = target as () -> Unit
            if (value as Boolean) {
                action.invoke()
            }
            Unit
        }
        24 -> {
            (target as ComponentsDialog).pendingError.value = value as String
            Unit
        }
        26 -> {
            (target as SearchBarState).query.value = value as String
            Unit
        }
        27 -> {
            (target as SelectScriptPage).selectedScript.value = value as String
            Unit
        }
        28 -> {
            (target as VariantsDialog).callback?.invoke(null, value as VariantConfig, null)
            Unit
        }
        else -> {
            // This branch handles every kind without a branch above.
            val selected = target as Set<*>
            // Membership uses the set's own contains, so equality follows the elements' equals.
            selected.contains(value)
        }
    }
}
