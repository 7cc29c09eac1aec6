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
import common.PopUpConfig
import dialogs.ConfirmAction
import forms.CodeInputState
import forms.TextFormState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import model.ScriptNode
import motion.DragState
import app.editor.FlowNode as NodeEditorState
import okio.ForwardingFileSystem
import screens.EditTextState
import screens.NameInputState
import screens.NodePickerState
import screens.SearchBarState
import screens.WebPageState
import service.ClickerController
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
     * ClassCastException. Kinds 0, 1, 16, 20 and the final branch return Boolean, and the Unit
     * branches return Unit.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val clock = target as Clock
            (value as Clock).id == clock.id
        }
        1 -> {
            val parseFollow = target as ParseFollow
            (value as Follow).id == parseFollow.objectId
        }
        2 -> {
            val transform = target as androidx.navigation.e
            transform.invoke(value as Script) as Script
        }
        3 -> {
            val viewModel = target as SettingsViewModel
            // Only a true confirmation resets anything. The in-memory defaults are always
            // restored, but the stored map is cleared only when settings exist.
            if (value as Boolean) {
                val repository = viewModel.repository
                repository.state.update { it.copy(defaultArgs = defaultNodeArgs) }
                val settings = repository.currentSettings()
                if (settings != null) {
                    settings.defaultArgs = LinkedHashMap()
                    // A null task is not watched.
                    val task = settings.saveEventually()
                    if (task != null) {
                        TaskWatcher.watch(task)
                    }
                }
            }
            Unit
        }
        // Kinds 4 and 5 print a marker where an element is the container itself, so a collection
        // holding itself does not recurse forever when turned into a string.
        4 -> if (value === target) "(this Collection)" else value.toString()
        5 -> {
            val entry = value as Map.Entry<*, *>
            val key = entry.key
            val entryValue = entry.value
            StringBuilder()
                .append(if (key === target) "(this Map)" else key.toString())
                .append('=')
                .append(if (entryValue !== target) entryValue.toString() else "(this Map)")
                .toString()
        }
        6 -> {
            (target as Ref.BooleanRef).element = value == true
            Unit
        }
        7 -> {
            (target as TextFormState).text.value = value as String
            Unit
        }
        8 -> {
            val state = target as CodeInputState
            val text = value as String
            // Input longer than six characters is ignored.
            if (text.length <= 6) {
                state.code.value = text
            } else {
                text.substring(0, 6)
            }
            Unit
        }
        9 -> {
            (target as ClickerController).resize((value as Float) * 0.75f)
            Unit
        }
        10 -> {
            val progress = target as Ref.FloatRef
            val scope = value as GraphicsLayerScope
            // Maps progress 0..1 onto 0.75..1. For example, 0.5 gives 0.875 for alpha and scale,
            // and (0.875 + 1) * 180 = 337.5 for rotationX.
            scope.alpha = progress.element * 0.25f + 0.75f
            scope.scaleX = progress.element * 0.25f + 0.75f
            scope.scaleY = progress.element * 0.25f + 0.75f
            scope.rotationX = (progress.element * 0.25f + 0.75f + 1) * 180
            Unit
        }
        11 -> {
            val controller = target as ClickerController
            val intent = Intent(controller.service as ClickerService, MainActivity::class.java)
            // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE. FLAG_UPDATE_CURRENT
            // reuses a matching PendingIntent with request code 0 and replaces its extras.
            PendingIntent.getActivity(
                controller.service as ClickerService,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            ).send()
            Unit
        }
        12 -> {
            val chart = target as LineChartData
            val path = value as Path
            // The first point starts the subpath and every later point extends it. An empty list
            // leaves the path unchanged.
            chart.points.forEachIndexed { index, offset ->
                if (index == 0) {
                    path.moveTo(offset.x, offset.y)
                } else {
                    path.lineTo(offset.x, offset.y)
                }
            }
            Unit
        }
        13 -> {
            val entry = target as NavBackStackEntry
            val builder = value as NavOptionsBuilder
            // Throws if the destination has no route.
            val route = entry.destination.route!!
            builder.popUpTo(route, PopUpConfig(0))
            Unit
        }
        14 -> {
            (target as ne.m).k = true
            Unit
        }
        15 -> (target as ForwardingFileSystem).onPathResult(value as okio.Path, "list")
        16 -> {
            val node = target as ScriptNode
            (value as ScriptNode).id == node.id
        }
        17 -> {
            val define = target as NodeInputDefine?
            val text = value as String
            // Falls back to the raw text when there is no define or it yields no show value.
            define?.getShowValue(text) ?: text
        }
        18 -> {
            @Suppress("UNCHECKED_CAST")
            val predicate = target as Function2<Any?, Any?, Boolean>
            val pair = value as IndexedValue<*>
            predicate.invoke(pair.index, pair.value)
        }
        19 -> {
            val drag = target as DragState
            drag.offset.value * drag.scale.floatValue
        }
        20 -> {
            val editor = target as NodeEditorState
            val define = value as NodeDefine
            // True while the define allows at least the current child count. Null children count
            // as 0.
            define.maxChildrenCount >= (editor.children?.size ?: 0)
        }
        21 -> {
            val action = target as ConfirmAction
            // The action runs only on a true result.
            if (value as Boolean) {
                action.invoke()
            }
            Unit
        }
        22 -> (target as qd.k_2).c(value as Int)
        23 -> {
            val action = target as ConfirmAction
            if (value as Boolean) {
                action.invoke()
            }
            Unit
        }
        24 -> {
            (target as EditTextState).text.value = value as String
            Unit
        }
        25 -> {
            val page = target as WebPageState
            // A new WebView is made on every call. The clients are set before loadUrl so the first
            // load already goes through them.
            val view = WebView(value as Context)
            view.webViewClient = page.webViewClient
            view.webChromeClient = page.chromeClient
            val settings = view.settings
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            view.loadUrl(page.url)
            view
        }
        26 -> {
            (target as SearchBarState).query.value = value as String
            Unit
        }
        27 -> {
            (target as NameInputState).name.value = value as String
            Unit
        }
        28 -> {
            (target as NodePickerState).onSelect.invoke(null, value as ScriptNode, null)
            Unit
        }
        else -> {
            // This branch handles every kind outside 0..28.
            val selected = target as Set<*>
            selected.contains(value as ScriptNode)
        }
    }
}
