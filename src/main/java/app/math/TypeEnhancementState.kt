/*
 * Keeps the state for one of three uses, chosen by the constructor and recorded in kind, with
 * first and second holding that use's values. Its comparison method a decides whether two type
 * constructors match: equal ones always match, and two type-parameter declarations are judged by
 * qc.b.a.d with strictMode and both stored descriptors. toString gives a special form only for
 * kind 2.
 */
package app.math

class TypeEnhancementState : TypeEqualityChecker, fd.c {

    /** Which constructor built this instance: 0 = empty, 1 = descriptor pair, 2 = JSR-305 settings. */
    val kind: Int
    var strictMode: Boolean = false
    var first: Any? = null
    var second: Any? = null

    constructor() {
        kind = 0
    }

    constructor(firstDescriptor: kb.b?, secondDescriptor: kb.b?, strictMode: Boolean) {
        kind = 1
        this.strictMode = strictMode
        first = firstDescriptor
        second = secondDescriptor
    }

    constructor(jsr305: xb.t, getReportLevelForAnnotation: ac.d) {
        kind = 2
        first = jsr305
        second = getReportLevelForAnnotation
        // Strict when jsr305.d is set or the annotation level for xb.q.a is IGNORE.
        strictMode = jsr305.d || getReportLevelForAnnotation.invoke(xb.q.a) == xb.z.IGNORE
    }

    override fun a(
        c1: ed.l0_2,
        c2: ed.l0_2
    ): Boolean {
        val strictMode = this.strictMode
        // Reads the fields as the descriptor-pair constructor stores them.
        val firstDescriptor = first as kb.b?
        val secondDescriptor = second as kb.b?

        if (c1 == c2) return true

        val firstDeclaration = c1.e()
        val secondDeclaration = c2.e()

        if (firstDeclaration is kb.s0_2 && secondDeclaration is kb.s0_2) {
            return qc.b.a.d(
                firstDeclaration,
                secondDeclaration,
                strictMode,
                g9.v0_2(1, firstDescriptor, secondDescriptor)
            )
        }

        // Any other pair of declarations never matches.
        return false
    }

    override fun toString(): String {
        return when (kind) {
            2 -> "JavaTypeEnhancementState(jsr305=" + (first as xb.t) + ", getReportLevelForAnnotation=" + (second as ac.d) + ")"
            else -> super.toString()
        }
    }
}
