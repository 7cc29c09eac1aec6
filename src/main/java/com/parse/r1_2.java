/*
 * Bundles a query, its state and one more argument into a Callable that later runs one of four
 * static routines, with the integer in a choosing which. Fields b and d hold different types
 * depending on the variant and are cast back in call, so the constructor used must match the
 * variant.
 */
package com.parse;

import com.parse.boltsinternal.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class r1_2 implements Callable {

    public final int a;
    public final Object b; // Для CacheQueryController или ParseQuery
    public final Object d; // Для TaskCompletionSource или String
    public final ParseQuery.State c;

    // Конструктор для варианта 3 (CacheQueryController.c)
    public r1_2(CacheQueryController controller, ParseQuery.State state, String taskId) {
        this.a = 3;
        this.b = controller;
        this.d = taskId;
        this.c = state;
    }

    // Конструктор для остальных вариантов
    public r1_2(ParseQuery query, ParseQuery.State state, TaskCompletionSource tcs, int variant) {
        this.a = variant;
        this.b = query;
        this.c = state;
        this.d = tcs;
    }

    @Override
    public Object call() throws
            ParseException {
        // The query constructor must be given 0, 1 or 2, because any other value reaches the
        // default branch, whose casts expect a CacheQueryController and a String.
        switch (a) {
            case 0:
                return ParseQuery.d((ParseQuery) b, c, (TaskCompletionSource) d);
            case 1:
                return ParseQuery.f((ParseQuery) b, c, (TaskCompletionSource) d);
            case 2:
                return ParseQuery.i((ParseQuery) b, c, (TaskCompletionSource) d);
            default:
                return CacheQueryController.c((CacheQueryController) b, c, (String) d);
        }
    }
}
