/*
 * The component list has two actions. The first copies a component under a free name on the IO
 * dispatcher. The second asks for confirmation and then deletes through ComponentActions type 0.
 * Both hide the confirm state first.
 */
package app.editor.edit

import androidx.compose.runtime.MutableState
import com.evdanix.app.zalnebex.data.model.Component
import app.ui.widgets.BaseDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** 寻找不重复的名称后复制组件 */
class DeleteComponentAction(
    private val screen: ComponentListDialog,
    val component: Component,
    val confirmShown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        confirmShown.value = false
        var name = component.name + "_1"
        var number = 2
        // Suffixes start at _1 and count up until no name in components matches. With a_1 and a_2
        // taken, the copy becomes a_3.
        while (screen.components.any { it.name == name }) {
            name = component.name + "_${number}"
            ++number
        }
        // The free name is checked against components, but the position comes from allComponents,
        // and indexOf gives -1 if the component is absent.
        val index = screen.allComponents.indexOf(component)
        CoroutineScope(Dispatchers.IO).launch {
            screen.copyComponent(component, name, index)
        }
    }
}

/** 删除组件前弹出确认框 */
class DeleteComponentAction2(
    private val screen: ComponentListDialog,
    val component: Component,
    val confirmShown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        confirmShown.value = false
        val content = "您确定要删除组件【" + component.name + "】吗？" + "该操作不可恢复。"
        BaseDialog.showDialog(screen, "重要提示", content, null) {
            ComponentActions(screen, component, 0).invoke()
        }
    }
}
