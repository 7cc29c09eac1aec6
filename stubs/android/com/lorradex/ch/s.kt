// Stand-in for the Pangle/CSJ ad SDK (the dislike dialog a landing page reports to, R8 name com.lorradex.ch.s):
// no ads are shown, so it only records what it is told.
package com.lorradex.ch

open class s {
    var shown: Boolean = false
        private set
    var result: Any? = null
        private set

    fun v(shown: Boolean) {
        this.shown = shown
    }

    fun v(result: Any?, shown: Boolean) {
        this.result = result
        this.shown = shown
    }
}
