package app.editor

import app.expression.eval.VariantConfig
import app.ui.widgets.BaseDialog
import com.evdanix.app.zalnebex.core.node.encodeValue
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Script

/**
 * What a picker opened from a value field returns, as the text of that value, handed to [callback]
 * (the field's setter). Kind 15: a variable, written "$key". Other kinds (script, component, app,
 * images, colours): a text value; scripts and components by name, several images or colours joined
 * with spaces by their picker.
 */
internal fun pickedValue(callback: Function1<*, *>, kind: Int): (Any?) -> Unit = { picked ->
    @Suppress("UNCHECKED_CAST")
    val set = callback as (String) -> Any?
    if (picked != null) {
        when (kind) {
            15 -> set("\$" + ((picked as? VariantConfig)?.key ?: picked.toString()))
            else -> set(
                encodeValue(
                    when (picked) {
                        is Script -> picked.name
                        is Component -> picked.name
                        else -> picked.toString()
                    }
                )
            )
        }
    }
}

/** The dialog controller a dialog shows its pickers with. */
val BaseDialog.host get() = dialogRepo

/** Pickers open full screen when their dialog is. */
val BaseDialog.modal get() = fullScreen
