/*
 * Routes one input value into a field of an EditScriptDialog picked by the type code, trimming
 * text to a length cap first.
 */
package app.ui.widgets

import com.evdanix.app.zalnebex.data.model.Folder

class InputUpdater(private val state: EditScriptDialog, private val type: Int) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (type) {
            // For example, a 20-character name keeps only its first 16; any type besides 0 or 1
            // falls to the description.
            0 -> state.nameState.value = (p1 as String).let { if (it.length > 16) it.substring(0, 16) else it }
            1 -> state.folderState.value = p1 as Folder
            else -> state.descriptionState.value = (p1 as String).let { if (it.length > 256) it.substring(0, 256) else it }
        }
    }

}
