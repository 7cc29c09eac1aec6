package script

import androidx.navigation.NavArgumentBuilder
import app.ui.compose.DispatchLambda2

/** A route argument's type and default, set by DispatchLambda2's argument kinds (25, 28, 29). */
class ScriptSwitchLambda(private val kind: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        DispatchLambda2(kind)(builder)
    }
}
