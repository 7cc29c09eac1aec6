/*
 * Resumable frame for RemoteConfigRepository.fetchConfig, holding a ParseQueries value, the label
 * and the latest result between calls.
 */
package app.publish2;

import app.util.ParseQueries;

public final class RepositoryContinuation extends na.c {

    public ParseQueries L$0;
    public Object $result;
    public int label;

    public final RemoteConfigRepository owner;

    public RepositoryContinuation(RemoteConfigRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // label 0 becomes Integer.MIN_VALUE here, and fetchConfig receives this frame as its only
        // argument.
        return owner.fetchConfig(this);
    }
}
