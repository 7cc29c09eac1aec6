/*
 * Continuation bound to one ParseObject. Once the preceding task completes, it passes the object
 * and that task to one of fifteen static routines chosen by the variant. It returns the routine's
 * result, so the task chain continues with whatever that routine produces.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class t implements Continuation {

    public final int a;
    public final ParseObject b;

    public t(ParseObject object, int variant) {
        this.a = variant;
        this.b = object;
    }

    @Override
    public Object then(Task task) {
        switch (a) {
            case 0:
                return OfflineObjectStore.f(b, task);
            case 1:
                return OfflineStore.g(b, task);
            case 2:
                return ParseObject.d(b, task);
            case 3:
                return ParseObject.e0(b, task);
            case 4:
                return ParseObject.r(b, task);
            case 5:
                return ParseObject.W(b, task);
            case 6:
                return ParseObject.i0(b, task);
            case 7:
                return ParseObject.s(b, task);
            case 8:
                return ParseObject.R(b, task);
            case 9:
                return ParseObject.o(b, task);
            case 10:
                return ParseObject.u(b, task);
            case 11:
                return ParseObject.k(b, task);
            case 12:
                return ParseObject.i(b, task);
            case 13:
                return ParseObject.y(b, task);
            // Any variant outside 0 to 13 takes this branch, so callers wanting ParseObject.d0 may
            // pass 14 or any other unlisted value.
            default:
                return ParseObject.d0(b, task);
        }
    }
}
