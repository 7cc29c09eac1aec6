package app.editor.canvasfloat

import app.editor.edit.BatchEditDialog

import androidx.compose.runtime.MutableState

/** The node type the batch editor works on (null: all types), as a state object. */
val BatchEditDialog.selection: MutableState<String?>
    get() = object : MutableState<String?> {
        override var value: String?
            get() = selectedFilter
            set(v) { selectedFilter = v }
        override fun component1(): String? = value
        override fun component2(): (String?) -> Unit = { value = it }
    }
