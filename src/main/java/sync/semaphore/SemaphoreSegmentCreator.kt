/*
 * A singleton Function2 whose invoke builds a SemaphoreSegment from the given id and previous
 * segment, passing 0 as the third argument.
 */
package sync.semaphore

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to createSegment, used to allocate new semaphore segments
class SemaphoreSegmentCreator(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)

    companion object {
        // invoke does not read the arity, owner, name or signature passed here.
        @JvmField
        val INSTANCE: SemaphoreSegmentCreator = SemaphoreSegmentCreator(
            2,
            SemaphoreSegments::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1
        )
    }
}
