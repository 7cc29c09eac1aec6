package app.ui.compose

import com.evdanix.app.zalnebex.data.model.Script

/** Adapter around [delegate]: case 0 passes a script's id, otherwise the delegate's result is returned as a string. */
class MappedLambda(
    val delegate: (Any?) -> Any?,
    val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Case 0 forwards the script id and discards the result. Otherwise a null argument or null
     * result throws NullPointerException.
     */
    override fun invoke(p: Any?): Any? {
        when (caseId) {
            0 -> {
                val script = p as Script
                delegate(script.id)
                return Unit
            }
            else -> {
                val item = p as ed.w?
                return delegate(item!!)!!.toString()
            }
        }
    }
}
