/*
 * Kind 0 builds a DrawableInvalidator for the given state; any other kind calls the argument as a
 * factory.
 */
package app.drawable

private class FactoryLambda(private val arg: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> DrawableInvalidator(arg as DrawableState)
        else -> (arg as () -> Any).invoke()
    }
}
