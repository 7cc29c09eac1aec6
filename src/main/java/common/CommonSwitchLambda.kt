package common

import androidx.navigation.NavArgumentBuilder
import app.publish2.PublishLambda

/** A route argument's type and default, set by PublishLambda's argument kinds (12, 17, 18). */
class CommonSwitchLambda(private val kind: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        PublishLambda(kind)(builder)
    }
}
