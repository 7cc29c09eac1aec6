/*
 * Holds a lambda and a kind that decides how each incoming value is passed to it; transform calls
 * the lambda and emits the result to the given collector.
 */
package app.util

import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies [function] to the incoming value (or the values of an incoming array) and emits the result.
 */
class FlowTransformLambda(
    private val function: Function<*>,
    private val kind: Int,
) {
    /**
     * Single-argument lambdas get kind 1, which passes the value through as is.
     */
    constructor(function: suspend (Any?) -> Any?) : this(function, 1)

    /**
     * Two-argument lambdas get kind 3, which falls into the else branch and unpacks the value as
     * an array.
     */
    constructor(function: suspend (Any?, Any?) -> Any?) : this(function, 3)

    suspend fun transform(collector: FlowCollector<Any?>, it: Any?) {
        when (kind) {
            0 -> (function as (Array<Any>) -> Any).let { transform_t -> collector.emit(transform_t(it as Array<Any>)) }
            1 -> (function as suspend (Any?)-> Any).let { transform_t -> collector.emit(transform_t(it)) }
            // The first four elements are unpacked by destructuring; a shorter array throws.
            2 ->((it as Array<Any?>).let{ (it1, it2, it3, it4) ->
                (function as suspend (Any?, Any?, Any?, Any?) -> Any?).let{transform_t ->
                    transform_t(it1, it2, it3, it4)
                }
            }).let{
                collector.emit(
                    it
                )
            }
            else -> (it as Array<Any?>).let{ (first, second) ->
                (function as (suspend (Any?, Any?) -> Any?)).let{transform_t ->
                    transform_t(first, second)
                }
            }.let{
                collector.emit(
                    it
                )
            }
        }
    }
}
