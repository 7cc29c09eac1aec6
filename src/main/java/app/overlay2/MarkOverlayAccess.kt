package app.overlay2

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.editor.ScriptEditorViewModel
import app.overlay.FloatingWindow
import app.publish2.AppStateHolder
import com.evdanix.app.zalnebex.services.ClickerService

/** The service's state holder under the name the marks use. */
internal fun ClickerService.stateHolder(): AppStateHolder = statusRepo

/**
 * The view model of the editor window (AdHelper mode 4 keeps that window in vaidCache); a moved
 * mark revalidates its node and schedules the save through it.
 */
internal val ClickerService.editorViewModel: ScriptEditorViewModel
    get() = (ui.vaidCache as FloatingWindow).viewModel as ScriptEditorViewModel

/**
 * The view-tree owner setters in the form `X.set(view, owner)`; in Kotlin the androidx ones are
 * extension functions on View.
 */
internal object ViewTreeLifecycleOwner {
    fun set(view: View, owner: LifecycleOwner?) = view.setViewTreeLifecycleOwner(owner)
}

internal object ViewTreeViewModelStoreOwner {
    fun set(view: View, owner: ViewModelStoreOwner?) = view.setViewTreeViewModelStoreOwner(owner)
}

internal object ViewTreeSavedStateRegistryOwner {
    fun set(view: View, owner: SavedStateRegistryOwner?) = view.setViewTreeSavedStateRegistryOwner(owner)
}

/** The three windows of a slide mark under the names [SlideMarkLambda] renders them by. */
@Composable
internal fun SlideMark.renderContent() = ViewContent()

@Composable
internal fun SlideMark.renderStartContent() = StartContent()

@Composable
internal fun SlideMark.renderEndContent() = EndContent()
