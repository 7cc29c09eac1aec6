/*
 * Wraps an upstream flow so that each collection sends its elements through a converting collector
 * chosen by mode. Modes 0 to 12 use MappingCollector with the same number, and mode 13 uses
 * IndexedCollector. Every other mode falls back to MappingCollector mode 13, which forwards only
 * non-null elements. Each collect call collects upstream again with a new wrapping collector.
 */
package app.flow.mapping

import flow.IndexedCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 合并的Flow，根据mode参数转换数据类型
 */
class MappingFlow(
    private val upstream: Flow<Any?>,
    private val mode: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> { // toDimensionPair
                upstream.collect(MappingCollector(collector, 0))
            }
            1 -> { // toDimensionPair
                upstream.collect(MappingCollector(collector, 1))
            }
            2 -> { // map { it.id }
                upstream.collect(MappingCollector(collector, 2))
            }
            3 -> { // map { it.id }
                upstream.collect(MappingCollector(collector, 3))
            }
            4 -> { // map { it.id }
                upstream.collect(MappingCollector(collector, 4))
            }
            5 -> { // map { it.id }
                upstream.collect(MappingCollector(collector, 5))
            }
            6 -> { // map { it.id }
                upstream.collect(MappingCollector(collector, 6))
            }
            7 -> { // map { it.total }
                upstream.collect(MappingCollector(collector, 7))
            }
            8 -> { // map { it.id }
                upstream.collect(MappingCollector(collector, 8))
            }
            9 -> { // map { it.id }
                upstream.collect(MappingCollector(collector, 9))
            }
            10 -> { // map { it.id }
                upstream.collect(MappingCollector(collector, 10))
            }
            11 -> { // mapNotNull { it.id }
                upstream.collect(MappingCollector(collector, 11))
            }
            12 -> { // map { it.isDrag }
                upstream.collect(MappingCollector(collector, 12))
            }
            13 -> { // collector holding a shared reference
                // A new ObjectRef is created on every collect call, so separate collections never
                // share the reference that IndexedCollector receives.
                upstream.collect(IndexedCollector(0, Ref.ObjectRef<Any?>(), collector))
            }
            else -> { // forward non-null values only
                // MappingCollector has no branch for 13, so this lands in its non-null filter. An
                // out-of-range mode therefore never reaches the IndexedCollector path above.
                upstream.collect(MappingCollector(collector, 13))
            }
        }
    }
}
