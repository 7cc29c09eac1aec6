package app.editor.edit

import androidx.compose.runtime.MutableState
import com.evdanix.app.zalnebex.core.node.ParamType

/* What the type menus of the editor dialogs change (ActionLambda kinds 12, 13 and 14). */

/** A dialog whose parameter type is picked from a menu (kind 12). */
interface ParamTypeState {
    val typeState: MutableState<ParamType>
}

/** A dialog whose text is reset to the picked type's default when the type changes (kind 14). */
interface ParamDocState : ParamTypeState {
    val docState: MutableState<String>
}

/** Like [ParamDocState], with a second text that is reset to the same default (kind 13). */
interface AppComposable : ParamDocState {
    val docDisplayState: MutableState<String>
}
