/*
 * Keeps the state of a suspended TutorialCache.fetchTutorials call. The coroutine runtime resumes
 * it through invokeSuspend, which stores the outcome and re-enters fetchTutorials with this
 * object.
 */
package app.publish2;

import app.util.ParseQueries;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunContinuation extends ContinuationImpl {

    public ParseQueries scope;
    public Object result;
    public int resultState;
    /**
     * Fixed at construction, so every resumption goes to this same cache.
     */
    public final TutorialCache cache;

    public RunContinuation(TutorialCache cache, ContinuationImpl continuation) {
        super(continuation);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the label so the suspend function resumes instead of starting over
        resultState |= 0x80000000;

        return cache.fetchTutorials(this);
    }
}
