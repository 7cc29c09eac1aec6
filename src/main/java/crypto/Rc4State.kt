package crypto

/** RC4 cipher state for CommonUtils.rc4Transform: the two indices and the 256-entry s-box. */
class Rc4State(val kind: Int) {
    var i: Int = 0
    var j: Int = 0
    var sbox: IntArray? = null
}
