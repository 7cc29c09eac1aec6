// Stand-in for the GroMore GDT adapter's listener holder (ad SDK): keeps the ad it listens for and its kind.
package holders

class KindHolder(@JvmField val target: Any?, @JvmField val kind: Int)
