package account

import androidx.navigation.NavArgumentBuilder
import app.ui.compose2.ActionCallback

/** A route argument's type and default, set by ActionCallback's argument kinds (1, 20, 22, 23). */
class AccountSwitchLambda(private val kind: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        ActionCallback(kind)(builder)
    }
}
