/*
 * Keeps the state of a suspended DeviceRepository.logoutDevice call, with a String key and a
 * ParseQueries slot. invokeSuspend saves the outcome, marks the label and calls logoutDevice
 * again.
 */
package app.publish2;

import app.util.ParseQueries;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringContinuation extends ContinuationImpl {

    public String key;
    public ParseQueries scope;
    public Object result;
    public int resultState;
    public final DeviceRepository repository;

    public StringContinuation(DeviceRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saved before the re-entry, where logoutDevice can read it.
        this.result = result;
        // flag the label so the suspend function resumes instead of starting over
        resultState |= 0x80000000;
        return repository.logoutDevice(null, this);
    }
}
