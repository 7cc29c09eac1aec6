/*
 * Acts as a method reference bound to receiver, with the target method chosen by kind; invoke
 * casts both receiver and argument to the types that kind expects. Lookup kinds return the result
 * of getComponent, getShowValue or getShowInput, while the other branches fall through to return
 * Unit. Kinds 14 to 19 open picker dialogs configured from an EditParamDialog, and kinds 21 to 25
 * open the same pickers from an EditArg. Each picker wraps the passed callback with pickedValue
 * and a fixed tag and is shown on the receiver's modal. Unlisted kinds report the argument as a
 * Throwable to ErrorSink.
 */
package app.editor

import androidx.compose.ui.geometry.Offset
import app.editor.edit.EditArg
import app.editor.edit.EditParamDialog
import app.editor.edit.SelectAppPage
import app.editor.edit.SelectColor
import app.editor.edit.SelectComponentView
import app.editor.edit.SelectImageDialog
import app.editor.edit.SelectScriptPage
import app.editor.edit.SelectVariant
import app.errors.ErrorSink
import app.ui.widgets.LazyDragState
import com.evdanix.app.zalnebex.core.node.NodeInputDefine
import com.evdanix.app.zalnebex.core.node.decodeValue
import com.evdanix.app.zalnebex.core.node.getTextValue

// 按 kind 分派的成员方法引用，receiver 为被绑定的对象
class EditorFunctionRef(private val receiver: Any?, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The result of selectNode is discarded, so this kind returns Unit.
            0 -> (receiver as EditorViewModel).selectNode(p1 as FlowNode)
            // Kinds 1, 2 and 4 to 11 are interchangeable: each casts the argument to a String name
            // and returns the matching component from getComponent.
            1 -> return (receiver as EditorViewModel).getComponent(p1 as String)
            2 -> return (receiver as EditorViewModel).getComponent(p1 as String)
            3 -> return (receiver as NodeInputDefine).getShowValue(p1 as String)
            4 -> return (receiver as EditorViewModel).getComponent(p1 as String)
            5 -> return (receiver as EditorViewModel).getComponent(p1 as String)
            6 -> return (receiver as EditorViewModel).getComponent(p1 as String)
            7 -> return (receiver as EditorViewModel).getComponent(p1 as String)
            8 -> return (receiver as EditorViewModel).getComponent(p1 as String)
            9 -> return (receiver as EditorViewModel).getComponent(p1 as String)
            10 -> return (receiver as EditorViewModel).getComponent(p1 as String)
            11 -> return (receiver as EditorViewModel).getComponent(p1 as String)
            12 -> return (receiver as NodeInputDefine).getShowInput(p1 as String)
            // Kinds 13, 20 and 26 all forward a drag start Offset to the LazyDragState receiver.
            13 -> (receiver as LazyDragState).onDragStart(p1 as Offset)
            14 -> {
                val dialog = receiver as EditParamDialog
                SelectScriptPage(dialog.host, dialog.scripts).show(
                    pickedValue(p1 as Function1<*, *>, 18),
                    dialog.modal,
                )
            }
            15 -> {
                val dialog = receiver as EditParamDialog
                // A missing primaryComponent counts as not favourite. A favourite one hides the
                // project component list by passing an empty list.
                val fav = dialog.primaryComponent?.isFav ?: false
                val list = if (!fav) dialog.components else emptyList()
                val name = decodeValue(String::class, dialog.text) as String?
                // 当前名称所在列表的下标
                val index = when {
                    list.any { it.name == name } -> 0
                    dialog.favComponents.any { it.name == name } -> 1
                    dialog.systemComponents.any { it.name == name } -> 2
                    fav -> 1
                    else -> 0
                }
                SelectComponentView(dialog.host, list, dialog.favComponents, dialog.systemComponents, index).show(
                    pickedValue(p1 as Function1<*, *>, 19),
                    dialog.modal,
                )
            }
            16 -> {
                val dialog = receiver as EditParamDialog
                // A leading dollar sign is stripped, so "$count" becomes "count"; text without it
                // is passed unchanged.
                val name = if (dialog.text.startsWith('$')) dialog.text.substring(1) else dialog.text
                // A null onChange is replaced with an empty lambda, and the fifth argument is
                // fixed to false.
                SelectVariant(
                    dialog.host,
                    name,
                    dialog.scriptArgs,
                    dialog.variants,
                    false,
                    dialog.paramType,
                    dialog.onChange ?: {},
                ).show(
                    pickedValue(p1 as Function1<*, *>, 15),
                    dialog.modal,
                )
            }
            17 -> {
                val dialog = receiver as EditParamDialog
                SelectAppPage(dialog.host).show(
                    pickedValue(p1 as Function1<*, *>, 20),
                    dialog.modal,
                )
            }
            18 -> {
                val dialog = receiver as EditParamDialog
                val names = run {
                    // The text value is split on spaces and newlines with empty pieces dropped, so
                    // a.png and b.png separated by two spaces, followed by a newline and c, yield
                    // three names. A null value yields an empty list.
                    val s = getTextValue(dialog.text)
                    if (s == null) emptyList() else s.trim().split(' ', '\n').map { it.trim() }
                        .filter { it.isNotEmpty() }
                }
                // A null onEdit falls back to a lambda that ignores both of its arguments.
                SelectImageDialog(
                    dialog.host,
                    dialog.images,
                    dialog.primaryComponent,
                    dialog.secondaryComponent,
                    dialog.components,
                    names,
                    dialog.onEdit ?: { _, _ -> },
                ).show(
                    pickedValue(p1 as Function1<*, *>, 16),
                    dialog.modal,
                )
            }
            19 -> {
                val dialog = receiver as EditParamDialog
                // The strict flag comes from the dialog here, whereas kind 25 passes true.
                SelectColor(dialog.host, dialog.text, dialog.strict).show(
                    pickedValue(p1 as Function1<*, *>, 17),
                    dialog.modal,
                )
            }
            20 -> (receiver as LazyDragState).onDragStart(p1 as Offset)
            21 -> {
                val arg = receiver as EditArg
                SelectScriptPage(arg.host, arg.owner.scripts).show(
                    pickedValue(p1 as Function1<*, *>, 22),
                    arg.modal,
                )
            }
            22 -> {
                val arg = receiver as EditArg
                val owner = arg.owner
                val components = owner.script.components
                val name = decodeValue(String::class, arg.value) as String?
                // 当前名称所在列表的下标
                val index = when {
                    components.any { it.name == name } -> 0
                    owner.favComponents.any { it.name == name } -> 1
                    owner.systemComponents.any { it.name == name } -> 2
                    else -> 0
                }
                SelectComponentView(arg.host, components, owner.favComponents, owner.systemComponents, index).show(
                    pickedValue(p1 as Function1<*, *>, 21),
                    arg.modal,
                )
            }
            23 -> {
                val arg = receiver as EditArg
                SelectAppPage(arg.host).show(
                    pickedValue(p1 as Function1<*, *>, 25),
                    arg.modal,
                )
            }
            24 -> {
                val arg = receiver as EditArg
                val owner = arg.owner
                val names = run {
                    val s = getTextValue(arg.value)
                    if (s == null) emptyList() else s.trim().split(' ', '\n').map { it.trim() }
                        .filter { it.isNotEmpty() }
                }
                // Each image is cast to String, so a non-String entry throws ClassCastException.
                SelectImageDialog(
                    arg.host,
                    owner.images.map { it as String },
                    owner.currentComponent,
                    owner.script.mainComponent,
                    owner.script.components,
                    names,
                    owner.onEdit,
                ).show(
                    pickedValue(p1 as Function1<*, *>, 23),
                    arg.modal,
                )
            }
            25 -> {
                val arg = receiver as EditArg
                SelectColor(arg.host, arg.value, true).show(
                    pickedValue(p1 as Function1<*, *>, 24),
                    arg.modal,
                )
            }
            26 -> (receiver as LazyDragState).onDragStart(p1 as Offset)
            else -> (receiver as ErrorSink).report(p1 as Throwable)
        }
        // Every branch that does not return early reaches this line, so the dispatch and picker
        // kinds yield Unit.
        return Unit
    }
}
