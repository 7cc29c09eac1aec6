package app.editor.edit

import app.editor.EditorFunctionRef
import com.evdanix.app.zalnebex.core.node.ParamType

// The pickers the parameter dialogs open for a select type; the bodies are EditorFunctionRef's
// kinds (14-19 for EditParamDialog, 21-25 for EditArg). Each one hands the picked value to onResult.
fun EditParamDialog.selectScript(onResult: (String) -> Unit) { EditorFunctionRef(this, 14)(onResult) }
fun EditParamDialog.selectComponent(onResult: (String) -> Unit) { EditorFunctionRef(this, 15)(onResult) }
fun EditParamDialog.selectVariant(onResult: (String) -> Unit) { EditorFunctionRef(this, 16)(onResult) }
/** The variable picker as the variable-mode field calls it; the picker reads the dialog's own text and type. */
@Suppress("UNUSED_PARAMETER")
fun EditParamDialog.selectVariant(name: String, type: ParamType, onResult: (String) -> Unit) = selectVariant(onResult)
fun EditParamDialog.selectApp(onResult: (String) -> Unit) { EditorFunctionRef(this, 17)(onResult) }
fun EditParamDialog.selectImage(onResult: (String) -> Unit) { EditorFunctionRef(this, 18)(onResult) }
fun EditParamDialog.selectColor(onResult: (String) -> Unit) { EditorFunctionRef(this, 19)(onResult) }

fun EditArg.selectScript(onResult: (String) -> Unit) { EditorFunctionRef(this, 21)(onResult) }
fun EditArg.selectComponent(onResult: (String) -> Unit) { EditorFunctionRef(this, 22)(onResult) }
fun EditArg.selectApp(onResult: (String) -> Unit) { EditorFunctionRef(this, 23)(onResult) }
fun EditArg.selectImage(onResult: (String) -> Unit) { EditorFunctionRef(this, 24)(onResult) }
fun EditArg.selectColor(onResult: (String) -> Unit) { EditorFunctionRef(this, 25)(onResult) }
