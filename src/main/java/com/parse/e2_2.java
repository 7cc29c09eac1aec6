/*
 * Continuation carrying a ParseUser, a String and a Map. It forwards all three, with the finished
 * task, to ParseUser.x0, s0 or o0, chosen by the kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.Map;

public final class e2_2 implements Continuation {
    public final int a;
    public final ParseUser b;
    public final String c;
    public final Map d;

    public e2_2(ParseUser parseUser, String mutex, Map map, int kind) {
        this.a = kind;
        this.b = parseUser;
        this.c = mutex;
        this.d = map;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 maps to x0 and kind 1 to s0. Any other value, including negative ones, maps to
        // o0.
        switch (this.a) {
            case 0:
                return ParseUser.x0(this.b, this.c, this.d, task);
            case 1:
                return ParseUser.s0(this.b, this.c, this.d, task);
            default:
                return ParseUser.o0(this.b, this.c, this.d, task);
        }
    }
}
