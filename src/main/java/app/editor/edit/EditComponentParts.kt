package app.editor.edit

import app.publish2.ComponentRepository
import app.publish2.DialogController
import app.variable.Variable
import com.evdanix.app.zalnebex.core.node.Export
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.data.model.Component
import kotlinx.coroutines.CancellationException

// What EditComponentDialog uses under its own names.

/** A component variable's name, as the component dialog's checks and menus call its key. */
internal val Variable.name: String get() = key

/** The type of the variables a drag marker (position, slide, area) can take: a point. */
internal val ParamType.Companion.Marker: ParamType get() = ParamType.Vector2

/**
 * A two-button prompt: [dismiss] gets no dialog (null) and true for the left button ([leftText]),
 * false for the right one.
 */
internal fun DialogController.showDialog(
    title: String,
    content: String,
    leftText: String,
    rightText: String,
    dismiss: (Any?, Boolean?) -> Unit,
) = showDialog(title, content, leftText, rightText, onResult = { dismiss(null, it) })

/** EditComponentDialog's result: closes the dialog and hands the saved component to the caller. */
internal val EditComponentDialog.callback: ((Any?) -> Unit)? get() = onDismiss

/**
 * Saves a new component with the fields edited in [dialog]; its node, variables and images are
 * those of the component being wrapped or copied (none for a brand-new one), and [fav] makes it a
 * global (favourite) component. Gives the saved component. When saving fails the error is shown and
 * the calling coroutine is cancelled, so the dialog stays open for another try.
 */
internal suspend fun ComponentRepository.addComponent(
    dialog: EditComponentDialog,
    fav: Boolean,
    name: String,
    description: String,
    exports: List<Export>,
    outputs: List<String>,
    markers: List<MarkerKeys>,
): Component {
    val base = dialog.component
    val result = saveComponent(
        name, description, base?.node ?: "", base?.variants ?: emptyList(),
        exports.toList(), outputs.toList(), markers.toList(), base?.images ?: emptyList(), fav,
    )
    val saved = result.data
    if (!result.isSuccess || saved == null) {
        dialog.showError(result.message ?: "保存组件失败")
        throw CancellationException(result.message)
    }
    return saved
}
