package app.util

/**
 * Replaces, in place, every entry [predicate] matches by [transform] of it. GestureUtil marks a
 * dispatched tap or swipe done this way in the click-track lists (ItemKeyPredicate and
 * MappingFunction kinds 3/4); callers hold the list's lock.
 */
@Suppress("UNCHECKED_CAST")
fun <T> MutableList<T>.updateRectWhere(predicate: (Any?) -> Boolean, transform: (Any?) -> Any?) {
    for (i in indices) {
        val item = this[i]
        if (predicate(item)) this[i] = transform(item) as T
    }
}

/** Replaces the first entry matching [predicate] by [transform] of it; null when none matched. */
fun <T> MutableList<T>.updateFirstMatching(predicate: (T) -> Boolean, transform: (T) -> T): T? =
    ParseQueries.updateFirstMatching(this, predicate, transform)
