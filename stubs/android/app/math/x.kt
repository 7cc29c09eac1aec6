// Stand-in for the ad SDK (Pangle/CSJ full-screen video load listener, R8 name app.math.x): no ads are shown.
package app.math

interface x {
    /** The load failed; with the stand-in every load ends here ("no ad"). */
    fun z(code: Int, message: String?)
}
