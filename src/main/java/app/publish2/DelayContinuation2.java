/*
 * Carries the state of a suspended DeviceRepository.fetchMaxDeviceCount call. Kotlin's coroutine
 * runtime calls invokeSuspend on resumption, which stores the outcome and re-enters that method
 * with this object.
 */
package app.publish2;

import app.util.ParseQueries;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation2 extends ContinuationImpl {

    public ParseQueries scope;
    public Object result;
    public int resultState;
    public final DeviceRepository repository;

    public DelayContinuation2(DeviceRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The delivered value or failure is kept here so the re-entered method can read it.
        this.result = result;
        // flag the label so the suspend function resumes instead of starting over
        resultState |= 0x80000000;
        return repository.fetchMaxDeviceCount(this);
    }
}
