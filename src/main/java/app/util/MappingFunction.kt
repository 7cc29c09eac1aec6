/*
 * A single function object that switches on an integer kind. Depending on the kind, it casts its
 * argument and returns Unit, reads a field, tests a character, or builds a ControllerState from an
 * array of state objects. Branches that return Unit still throw when the argument has the wrong
 * type.
 */
package app.util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.navigation.PopUpToBuilder
import app.syveria.FilterState
import app.expression.eval.VariantConfig
import com.evdanix.app.zalnebex.core.node.NodeDefine
import com.evdanix.app.zalnebex.data.model.ControllerItemsLocal
import com.evdanix.app.zalnebex.data.model.ControllerLocal
import com.evdanix.app.zalnebex.data.model.ScriptStatus
import com.evdanix.app.zalnebex.data.model.ServiceUIStatus
import com.evdanix.app.zalnebex.data.model.UserSettings
import com.evdanix.lib.vision.OcrResult
import ui.controller.ControllerState

/**
 * Single-argument function whose behaviour is selected by [kind].
 */
class MappingFunction(
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Kinds 9, 10 and any kind above 28 reach the else branch, which reads
        // VariantConfig.value.
        return when (kind) {
            0 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }
            1 -> {
                p1 as Float
                Unit
            }
            2 -> (p1 as OcrResult).text
            // Stores the trimmed text in the shared filter state; the branch returns Unit, not the
            // string.
            3 -> {
                (p1 as String).trim()
                    .apply { FilterState.filterText.value = this }
                Unit
            }
            4 -> {
                p1 as Offset?
                Unit
            }
            // Expects, in order, ServiceUIStatus, ControllerLocal, UserSettings, ScriptStatus and
            // ControllerItemsLocal. alpha and sizeLevel are percentages: alpha 80 gives 0.8f, and
            // sizeLevel 50 gives a 16 dp icon with a 2 dp margin.
            5 -> (p1 as Array<*>).let { v ->
                ControllerState(
                    x = (v[1] as ControllerLocal).x,
                    y = (v[1] as ControllerLocal).y,
                    screenWidth = (v[0] as ServiceUIStatus).size.width,
                    screenHeight = (v[0] as ServiceUIStatus).size.height,
                    direction = (v[2] as UserSettings).direction,
                    alpha = (v[2] as UserSettings).alpha.toFloat() / 100,
                    iconSize = ((v[2] as UserSettings).sizeLevel / 100f * 32).dp,
                    iconMarginSize = ((v[2] as UserSettings).sizeLevel / 100f * 4).dp,
                    isRunning = (v[3] as ScriptStatus).isScriptRunning,
                    isPaused = (v[3] as ScriptStatus).isScriptPaused,
                    controllerItem = v[4] as ControllerItemsLocal,
                )
            }
            6 -> {
                p1 as Unit
                Unit
            }
            7 -> {
                p1 as Function1<*, *>
                Unit
            }
            8 -> {
                p1 as Unit?
                Unit
            }
            11 -> (p1 as ServiceUIStatus).size
            12 -> {
                p1 as Unit
                Unit
            }
            13 -> {
                p1 as Boolean
                Unit
            }
            14 -> (p1 as Sequence<*>).iterator()
            15 -> p1
            16 -> (p1 as IndexedValue<*>).value
            17 -> p1 == null
            // True for nodes that can hold at least one child.
            18 -> (p1 as NodeDefine).maxChildrenCount > 0
            // Kinds 19 and 20 test the same thing, as do 22 and 23; kind 21 accepts either case of
            // T.
            19 -> p1 as Char== '-'
            20 -> (p1 as Char).equals('-')
            21 -> (p1 as Char).let { it == 'T' || it == 't' }
            22 -> p1 as Char == ':'
            23 -> (p1 as Char).equals(':')
            // Matches ASCII digits only.
            24 -> (p1 as Char) in '0'..'9'
            25 -> {
                p1 as String
                Unit
            }
            26 -> {
                p1 as String
                Unit
            }
            27 -> {
                p1 as String
                Unit
            }
            28 -> p1 as String
            else -> (p1 as VariantConfig).value
        }
    }
}
