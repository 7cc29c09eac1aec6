package app.shortcut

import android.content.res.Resources
import android.view.WindowManager
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.ads2.AdHelper
import app.publish2.AppStateHolder
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ShortCut
import com.evdanix.app.zalnebex.services.ClickerService

/** The shortcut window's view model (it holds no state). */
typealias ShortCutViewModel = com.evdanix.app.zalnebex.services.ui.shortcut.ShortCutViewModel

/** The id of the script a shortcut runs, and of a saved script. */
internal val ShortCut.scriptId: String get() = script.id
internal val Script.scriptId: String get() = id

/** The service's saved scripts (those of the current folder), in the DAO shape ShortCutView reads them. */
internal class SavedScripts(private val scripts: List<Script>) {
    fun scriptDao(): SavedScripts = this
    fun getAll(): List<Script> = scripts
}

internal fun ClickerService.db(): SavedScripts = SavedScripts(scriptRepo.scriptListFlow.value)

/**
 * Where a shortcut with no stored position first appears: at the right edge of the screen, half
 * way down, keeping its 40 dp × size circle on the screen.
 */
internal fun calculatePosition(params: WindowManager.LayoutParams, density: Density, shortCut: ShortCut): Pair<Int, Int> {
    val metrics = Resources.getSystem().displayMetrics
    val sizePx = with(density) { (40.dp * shortCut.size).roundToPx() }
    val x = (metrics.widthPixels - sizePx).coerceAtLeast(0)
    val y = (metrics.heightPixels / 2 - sizePx / 2).coerceAtLeast(params.y)
    return Pair(x, y)
}

/** AdHelper's mode-5 fields (the shortcut list host): the service and its state holder. */
internal val AdHelper.context: Any? get() = mContext
internal val AdHelper.windowManager: Any? get() = mTTBottomAdNative

/** Script run state under the names the shortcut window uses. */
internal fun AppStateHolder.setRunning(running: Boolean) = setScriptRunning(running)
internal fun AppStateHolder.setWorking(running: Boolean) = setScriptRunning(running)
internal var AppStateHolder.scriptRunning: Boolean
    get() = scriptFlow.value.isScriptRunning
    set(value) = setScriptRunning(value)

/** The shortcut window's mode state under the edit dialog's name, and its window params. */
internal val ShortCutView.typeState get() = modeState
internal val ShortCutView.layoutParams: WindowManager.LayoutParams get() = getLayoutParams()
