/*
 * Continuation carrying a name and a parameter map. It passes both with the finished task to
 * ParseCloud.a when the variant is 0 and to ParseUser.v0 otherwise.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.Map;

public final class v0_2 implements Continuation {

    public final int a;

    public final String b;
    public final Map c;

    public v0_2(int variant, String name, Map params) {
        this.a = variant;
        this.b = name;
        this.c = params;
    }

    @Override
    public Object then(Task t) {
        switch (a) {
            case 0:
                return ParseCloud.a(b, c, t);
            default:
                return ParseUser.v0(b, c, t);
        }
    }
}
