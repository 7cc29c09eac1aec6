package ui.controller

import app.ui.compose.DialogCallback
import com.evdanix.app.zalnebex.data.model.ControllerItemsLocal

/**
 * 以布尔值为参数的回调，按 kind 分派
 */
class ToggleHandler(private val owner: ScriptEditorViewModel, private val kind: Int) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {

        when (kind) {

            0 -> {
                // true 显示脚本列表对话框，否则显示脚本编辑对话框
                if (p1) {
                    val dialogController = ScriptListDialog(
                        owner.scope,
                        owner.controllerRepo,
                        owner.folderRepo,
                        owner.scriptRepo,
                        owner.timeRepo
                    )
                    dialogController.show(DialogCallback(9, null)    , true)
                } else {
                    owner.runWithAuth(null)
                }
            }

            1 -> {
                val itemsFlow = owner.controllerRepo.itemsFlow
                // 原子地替换最后一项开关的值，其余项沿用原值
                while(true){
                    val t = itemsFlow.value
                    // The first ten fields are copied through component1..component10, so this
                    // relies on the constructor's parameter order.
                    val tm = ControllerItemsLocal(
                        t.component1(),
                        t.component2(),
                        t.component3(),
                        t.component4(),
                        t.component5(),
                        t.component6(),
                        t.component7(),
                        t.component8(),
                        t.component9(),
                        t.component10(),
                        p1
                    )
                    if(itemsFlow.compareAndSet(t, tm)){
                        // Runs only after a successful swap, so the state is pinned once per call
                        // with the value just written.
                        owner.controllerRepo.pinItemsLocal()
                        break
                    }
                }
            }

            else -> {// 索引2
                // 与 kind 0 相同，但完成后回调 doOpenEditor
                if (p1) {
                    val dialogController = ScriptListDialog(
                        owner.scope,
                        owner.controllerRepo,
                        owner.folderRepo,
                        owner.scriptRepo,
                        owner.timeRepo
                    )
                    // Passing doOpenEditor lets the editor check run again once the dialog has
                    // finished.
                    dialogController.show(DialogCallback(9, owner::doOpenEditor), true)
                } else {
                    owner.runWithAuth(owner::doOpenEditor)
                }
            }
        }
    }
}
