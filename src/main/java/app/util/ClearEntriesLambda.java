/*
 * Walks a map from keys to EntryRegistry values and calls removeEntry on each value with its own
 * key, then returns Unit. A map in the shape OffsetMapLambda returns undoes the addEntry calls
 * made there. invoke copies the lambda onto the given continuation through create and runs
 * invokeSuspend at once, which has no suspension point.
 */
package app.util;

import app.actions.EntryRegistry;
import app.math.CommonUtils;
import base.Unit;
import continuation.SuspendLambda;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/** 对映射中的每一项，以其键调用对应条目的 removeEntry */
public final class ClearEntriesLambda extends SuspendLambda implements Function1 {
    /**
     * Carried into every copy made by create. Ids 0 to 5 are kept and any other value becomes 6,
     * but invokeSuspend does not read it, so every id runs the same body.
     */
    public final int classId;
    public final Map $requests;

    public ClearEntriesLambda(Map map, Continuation2 continuation, int classId) {
        super(1, continuation);
        this.classId = classId;
        this.$requests = map;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object continuation2) {
        return ((ClearEntriesLambda) create((Continuation2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation2) {
        switch (this.classId) {
            case 0:
                return new ClearEntriesLambda(this.$requests, continuation2, 0);
            case 1:
                return new ClearEntriesLambda(this.$requests, continuation2, 1);
            case 2:
                return new ClearEntriesLambda(this.$requests, continuation2, 2);
            case 3:
                return new ClearEntriesLambda(this.$requests, continuation2, 3);
            case 4:
                return new ClearEntriesLambda(this.$requests, continuation2, 4);
            case 5:
                return new ClearEntriesLambda(this.$requests, continuation2, 5);
            default:
                return new ClearEntriesLambda(this.$requests, continuation2, 6);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        Map map = this.$requests;

        // An empty map does nothing. A value that is not an EntryRegistry throws
        // ClassCastException partway through, after earlier entries have already been removed.
        for (Map.Entry next : (Set<Map.Entry>) map.entrySet()) {
            Object key = next.getKey();
            ((EntryRegistry) next.getValue()).removeEntry(key);
        }
        return unit;
    }
}
