/*
 * Wraps a source value and a lambda as a cold Flow and picks the operator each time it is
 * collected, based on kind: 0 combines an array of flows, 1 drops leading items, 2 takes leading
 * items, and any other kind combines four flows.
 */
package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.takeWhile

/**
 * Flow built from [value] and [function]; [kind] selects the operator applied on collection.
 */
class FlowBuilder(
    private val value: Any?,
    private val function: Function<*>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Value and function are only cast here, so a mismatched pair fails with
            // ClassCastException when collected, not when constructed.
            0 -> (value as Array<Flow<Any?>>).let {
                combine(*it) { values -> (function as (Array<Any?>) -> Any?)(values) }.collect(collector)
            }
            1 -> (value as Flow<Any?>).dropWhile(function as suspend (Any?) -> Boolean).collect(collector)
            2 -> (value as Flow<Any?>).takeWhile(function as suspend (Any?) -> Boolean).collect(collector)
            else -> (value as Array<Flow<Any?>>).let {
                // Only entries 0 to 3 are read; a shorter array throws on indexing, and extra
                // entries are ignored.
                combine(it[0], it[1], it[2], it[3]) { first, second, third, fourth ->
                    (function as suspend (Any?, Any?, Any?, Any?) -> Any?)(first, second, third, fourth)
                }.collect(collector)
            }
        }
    }

}
