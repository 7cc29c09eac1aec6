/*
 * Runs one of two actions chosen by variant: 0 loads the owner's first loader, then the second.
 */
package app.publish2

class ScriptSyncTask(
    private val variant: Int,
    private val owner: ComposeLambdas,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(arg: Any?) {
        when (variant) {
            0 -> {
                val target = owner
                target.firstLoader.load()
                target.secondLoader.load()
            }
            else -> {
                // Any other variant passes a flow built from repo updates, together with a
                // variant-0 task, to wd.n.h.
                val target = owner
                val flow = wd.n.n(target.repo.updates, ClockSyncLambda(2, 1, null))
                val task = ScriptSyncTask(0, target)
                wd.n.h(flow, task)
            }
        }
    }
}
