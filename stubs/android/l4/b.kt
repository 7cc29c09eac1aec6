// Stand-in for the ad SDK (Pangle/CSJ AdSlot, R8 name l4.b): only holds what the app sets; no ads are shown.
package l4

class b {
    /** Code id of the ad slot. */
    @JvmField var a: String? = null
    @JvmField var b: Int = 0
    @JvmField var c: Int = 0
    @JvmField var d: Float = 0f
    @JvmField var e: Float = 0f
    @JvmField var f: Int = 0
    @JvmField var g: Boolean = false
    @JvmField var h: Boolean = false
    @JvmField var i: Any? = null
    /** User id. */
    @JvmField var j: String? = null
    @JvmField var k: Int = 0
    @JvmField var l: Int = 0
    @JvmField var m: Boolean = false
    @JvmField var n: Any? = null
    @JvmField var o: Int = 0
    @JvmField var p: Any? = null
    @JvmField var q: Any? = null
    @JvmField var r: Any? = null
    @JvmField var s: Any? = null
    @JvmField var t: Any? = null
    @JvmField var u: Any? = null
    @JvmField var v: l4.s = l4.s.UNKNOWN
    @JvmField var w: p4.g_2? = null
    @JvmField var x: Int = 0
    @JvmField var y: Any? = null
}
