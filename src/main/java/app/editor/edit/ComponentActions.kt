/*
 * Runs one action on a component of a ComponentListDialog, chosen by type. 0 deletes it, 1 opens
 * EditComponentDialog, and any other value returns it through onResult and onPick.
 */
package app.editor.edit

import com.parse.ParseObject
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.parse.ParseComponent
import app.publish2.observeTask
import app.util.ListUtils

class ComponentActions(val screen: ComponentListDialog, val component: Component, val type: Int) : () -> Unit {
    override fun invoke() {
        when(type) {
            // 删除组件
            0-> screen.apply {
                // 从服务器删除组件记录，并移出收藏列表
                var id = component.id
                // The server delete is only queued with deleteEventually, but the favorites list
                // is trimmed by id at once.
                ParseObject.createWithoutData<ParseComponent>(ParseComponent::class.java, id).deleteEventually().observeTask()
                ListUtils.removeFirstMatching(repository.favComponents) { it.id == id }
                // A non-favorite component is passed to viewModel, while a favorite one leads to a
                // call with all nulls.
                if (!component.isFav) {
                    viewModel(component, null, null)
                } else {
                    viewModel(null, null, null)
                }
            }
            1->screen.apply {
                val fav = component.isFav
                EditComponentDialog(dialogRepo, repository, component, components, fav, false)
                    .show({}, autoDismiss)
            }
            else-> {
                screen.apply {
                    // onResult must be set, or the !! throws before onPick runs.
                    onResult!!.invoke(Unit)
                    onPick(component)
                }
            }
        }
    }
}
