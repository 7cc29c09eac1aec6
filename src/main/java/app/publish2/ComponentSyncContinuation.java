/*
 * Keeps a suspended VersionChecker.fetchLatestVersion call alive between steps, with one
 * ParseQueries field; on resume the value lands in result and fetchLatestVersion runs again with
 * this continuation.
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ComponentSyncContinuation extends ContinuationImpl {
    public final VersionChecker this$BaseRepository;
    public ParseQueries L$0;
    public int label;
    public Object result;

    public ComponentSyncContinuation(VersionChecker p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.fetchLatestVersion(this);
    }
}
