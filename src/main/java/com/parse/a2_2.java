/*
 * Continuation with two untyped slots whose casts depend on the kind. Kind 0 sends a
 * TaskCompletionSource and a ParseCallback2 to ParseTaskUtils.b, kind 1 sends a String and a List
 * to ParseObject.K, and any other kind sends a List and a ParseUser to ParseObject.m. The boolean
 * b is passed along in every case.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.List;

public final class a2_2 implements Continuation {
    public final int a;
    public final Object c;
    public final Object d;
    public final boolean b;

    public a2_2(boolean batchOnly, TaskCompletionSource taskCompletionSource, ParseCallback2 parseCallback) {
        // This shorter form fixes the kind at 0, so c holds the TaskCompletionSource and d holds
        // the callback.
        this(0, taskCompletionSource, batchOnly, parseCallback);
    }

    public a2_2(int kind, Object arg1, boolean batchOnly, Object arg2) {
        this.a = kind;
        this.c = arg1;
        this.d = arg2;
        this.b = batchOnly;
    }

    @Override
    public final Object then(Task taskToBeContinued) {
        switch (this.a) {
            case 0:
                // If c or d holds the wrong type for the chosen kind, the error appears here as a
                // ClassCastException when then runs, not when the object is built.
                return ParseTaskUtils.b(this.b, (TaskCompletionSource) this.c, (ParseCallback2) this.d, taskToBeContinued);
            case 1:
                return ParseObject.K((String) this.c, (List) this.d, this.b, taskToBeContinued);
            default:
                return ParseObject.m((List) this.c, (ParseUser) this.d, this.b, taskToBeContinued);
        }
    }
}
