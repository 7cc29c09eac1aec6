package adstate

/**
 * The full-screen video ad kept for reuse, with the elapsedRealtime at which it was loaded.
 */
class FullScreenAdCache {
    var ad: Any? = null
    var loadedAt: Long = 0L
}
