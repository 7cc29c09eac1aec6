/*
 * Keeps the state of a suspended AccountRepository.unlinkPlatform call, including a ParseUser
 * slot. On resumption, invokeSuspend stores the outcome and calls unlinkPlatform again with this
 * continuation.
 */
package app.publish2;

import com.parse.ParseUser;

import app.util.ParseQueries;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParseUserContinuation2 extends ContinuationImpl {

    public ParseUser parseUser;
    public ParseQueries scope;
    public Object result;
    public int resultState;
    public final AccountRepository repository;

    public ParseUserContinuation2(AccountRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The outcome is stored before the re-entry so the method sees it once it resumes.
        this.result = result;
        // flag the label so the suspend function resumes instead of starting over
        resultState |= 0x80000000;
        return repository.unlinkPlatform(null, this);
    }
}
