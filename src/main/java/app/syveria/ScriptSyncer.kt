package app.syveria

import app.editor.EditorViewModel
import com.evdanix.app.zalnebex.data.model.Script
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Kind 2 (EditorLoadCoroutine mode 0): the editor follows the selected script. When another script is selected (its
 * id differs from [signature]), its main component and local components are loaded and its main component is opened;
 * the changes still pending go to the previous script through the editor window's own job (ServiceJobCoroutine).
 */
class ScriptSyncer(
    private val signature: Ref.ObjectRef<Any?>,
    private val editor: EditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val kind: Int,
) : suspend (Script?) -> Unit {
    override suspend fun invoke(script: Script?) {
        if (script == null || script.id == signature.element) return
        signature.element = script.id
        editor.mainComponentState.value = script.mainComponent
        editor.components.clear()
        editor.components.addAll(script.components)
        editor.editingComponentFlow.value = script.mainComponent
    }
}
