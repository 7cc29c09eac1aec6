/*
 * Callbacks for the component picker. One shows a component's description in a scrollable dialog.
 * The other reports the chosen name through onSelect, first warning when a script or global
 * component has the same name.
 */
package app.editor.edit

import com.evdanix.app.zalnebex.data.model.Component

/**
 * 组件描述按钮回调
 */
internal fun SelectComponentView.onDescription(component: Component): () -> Unit = {
    dialogRepo.showPersistentDialog(
        title = "组件描述",
        text = component.description,
        scrollable = true,
        builder = {
        }
    )
}

/**
 * 选择组件回调，名称与脚本组件或全局组件重名时先弹出提示
 */
internal fun SelectComponentView.onSelectComponent(component: Component): () -> Unit = {
    val name = component.name
    if (componentType.intValue != 0) {
        // Script components are checked for every non-zero type, but global components only for
        // type 2. So with type 2, a clash with a script component is reported ahead of a global
        // one.
        val conflictSource = when {
            scriptComponents.any { it.name == name } -> "脚本组件"
            componentType.intValue == 2 && globalComponents.any { it.name == name } -> "全局组件"
            else -> null
        }
        if (conflictSource == null) {
            onSelect!!(name)
        } else {
            // Type 1 is labelled global and any other non-zero type built-in. For example, type 2
            // with only a global clash yields the built-in label and the global source.
            val selectedType = if (componentType.intValue == 1) "全局组件" else "内置组件"
            val message = "当前选择的${selectedType}[${name}]在${conflictSource}中存在重名，将优先使用" +
                "${conflictSource}。如需使用${selectedType}，请修改组件名称避免重名。"
            // The notice does not change the pick, because its builder calls onSelect with the
            // unchanged name. onSelect must be set beforehand, since !! throws on null.
            dialogRepo.showPersistentDialog(
                title = "温馨提示",
                text = message,
                confirmText = "我知道了",
                builder = {
                    onSelect!!(name)
                }
            )
        }
    } else {
        // Type 0 skips the name clash check.
        onSelect!!(name)
    }
}
