// Stand-in for the ad SDK (Pangle/GroMore mediation slot settings, R8 name p4.g_2): only holds the extra values.
package p4

class g_2 {
    /** Extra values for the mediation slot. */
    @JvmField var a: HashMap<String, Any>? = null
}
