/*
 * Continuation with no data besides its kind. It passes the finished task to ParseUser.r0 for kind
 * 0, or ParseUser.z0 for any other kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class f2_2 implements Continuation {
    public final int a;

    public f2_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return ParseUser.r0(task);
            default:
                return ParseUser.z0(task);
        }
    }
}
