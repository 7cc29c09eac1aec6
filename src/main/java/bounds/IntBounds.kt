package bounds

/** The closed range first..last that a value is clamped into (step is always 1 here). */
class IntBounds(val first: Int, val last: Int, val step: Int)
