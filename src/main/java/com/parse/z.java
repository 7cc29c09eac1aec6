/*
 * Continuation that binds a ParseObject and a key string. It passes both with the finished task to
 * one of seven static routines chosen by the variant.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class z implements Continuation {

    public final int a;

    public final ParseObject b;
    public final String c;

    public z(ParseObject object, String key, int variant) {
        this.a = variant;
        this.b = object;
        this.c = key;
    }

    @Override
    public Object then(Task t) {
        switch (a) {
            case 0:
                return OfflineQueryLogic.h(b, c, t);
            case 1:
                return ParseObject.E(b, c, t);
            case 2:
                return ParseObject.H(b, c, t);
            case 3:
                return ParseObject.f0(b, c, t);
            case 4:
                return ParseObject.x(b, c, t);
            case 5:
                return ParseObject.w(b, c, t);
            // Variant 6, any larger value and any negative value all reach ParseObject.I.
            default:
                return ParseObject.I(b, c, t);
        }
    }
}
