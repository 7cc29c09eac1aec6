/*
 * Registers one entry per active request and returns a LinkedHashMap from each returned key to the
 * EntryRegistry that produced it. This is the map shape ClearEntriesLambda takes to undo those
 * registrations. invoke copies the lambda onto a continuation via create and runs invokeSuspend at
 * once, with no suspension point.
 */
package app.util;

import androidx.compose.ui.unit.IntOffset;

import app.actions.EntryRegistry;
import app.math.CommonUtils;
import base.Unit;
import collections.CollectionUtils2;
import collections.MapUtils;
import continuation.SuspendLambda;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

/** 按偏移与尺寸为每个活动条目生成键，返回键到条目的映射 */
public final class OffsetMapLambda extends SuspendLambda implements Function1 {
    /**
     * Kept through create for ids 0 to 3; any other id becomes 4. invokeSuspend ignores it, so all
     * ids behave alike.
     */
    public final int classId;
    public final long $offsetPosition;
    /**
     * The upper 32 bits go to addEntry as its third argument and the lower 32 bits as its fourth.
     */
    public final long $textSize;

    public OffsetMapLambda(long j, long j2, Continuation2 continuation, int classId) {
        super(1, continuation);
        this.classId = classId;
        this.$offsetPosition = j;
        this.$textSize = j2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object continuation2) {
        return ((OffsetMapLambda) create((Continuation2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation2) {
        switch (this.classId) {
            case 0:
                return new OffsetMapLambda(this.$offsetPosition, this.$textSize, continuation2, 0);
            case 1:
                return new OffsetMapLambda(this.$offsetPosition, this.$textSize, continuation2, 1);
            case 2:
                return new OffsetMapLambda(this.$offsetPosition, this.$textSize, continuation2, 2);
            case 3:
                return new OffsetMapLambda(this.$offsetPosition, this.$textSize, continuation2, 3);
            default:
                return new OffsetMapLambda(this.$offsetPosition, this.$textSize, continuation2, 4);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(obj);
        // Every element is cast to EntryRegistry, so a foreign element throws ClassCastException.
        // An empty collection yields an empty map.
        Iterable iterable = OcrManager.activeRequests;
        int capacity = MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
        // 容量至少为 16
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity >= 16 ? capacity : 16);
        for (Object obj2 : iterable) {
            Object key = ((EntryRegistry) obj2).addEntry(IntOffset.getX_impl(this.$offsetPosition), IntOffset.getY_impl(this.$offsetPosition), (int) (this.$textSize >> 32), (int) (4294967295L & this.$textSize));
            // Map order follows the iteration order of activeRequests. If two registries return
            // equal keys, the later one replaces the earlier as the value, and the earlier
            // registry is no longer reachable through this map.
            linkedHashMap.put(key, obj2);
        }
        return linkedHashMap;
    }
}
