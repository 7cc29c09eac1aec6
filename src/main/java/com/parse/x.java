/*
 * Continuation with two shapes of captured data, each fixed by its own constructor. Variant 0
 * holds a store, an ordering array, an int, a string and a database for OfflineQueryLogic.f.
 * Variant 1 holds an eventually queue, a pin, an operation set, an int and an object for
 * ParsePinningEventuallyQueue.n. Fields c, d, e and f are loosely typed and cast back in then, so
 * every cast matches what that variant's constructor stored.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.io.Serializable;

import org.json.JSONArray;

public final class x implements Continuation {

    public final int a;

    public final Object c;
    public final Object d;
    /**
     * This int is set by both constructors and passed straight through as the fourth argument in
     * either branch.
     */
    public final int b;
    /**
     * Typed Serializable so that it can hold either the String of variant 0 or the
     * ParseOperationSet of variant 1.
     */
    public final Serializable e;
    public final Object f;

    public x(
            OfflineStore store,
            JSONArray ordering,
            int limit,
            String sqlExpression,
            ParseSQLiteDatabase database
    ) {
        this.a = 0;
        this.c = store;
        this.d = ordering;
        this.b = limit;
        this.e = sqlExpression;
        this.f = database;
    }

    public x(
            ParsePinningEventuallyQueue queue,
            EventuallyPin pin,
            ParseOperationSet operationSet,
            int limit,
            ParseObject latestObject
    ) {
        this.a = 1;
        this.c = queue;
        this.d = pin;
        this.e = operationSet;
        this.b = limit;
        this.f = latestObject;
    }

    @Override
    public Object then(Task task) {
        switch (a) {
            case 0:
                return OfflineQueryLogic.f(
                        (OfflineStore) c,
                        (JSONArray) d,
                        b,
                        (String) e,
                        (ParseSQLiteDatabase) f,
                        task);
            default:
                return ParsePinningEventuallyQueue.n(
                        (ParsePinningEventuallyQueue) c,
                        (EventuallyPin) d,
                        (ParseOperationSet) e,
                        b,
                        (ParseObject) f,
                        task);
        }
    }
}
