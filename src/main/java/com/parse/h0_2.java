/*
 * Continuation holding an OfflineStore and a ParseObject. It routes them, with the finished task,
 * to six OfflineStore methods for kinds 0 to 5, or six ParseObject methods for kinds 6 upward and
 * all other values. Two constructors differ only in parameter order and fill the same two fields.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class h0_2 implements Continuation {
    public final int a;
    public final OfflineStore b;
    public final ParseObject c;

    /**
     * Store-first order. The compiler chooses this overload or the object-first one by argument
     * type, so the fields end up the same either way.
     */
    public h0_2(OfflineStore offlineStore, ParseObject parseObject, int kind) {
        this.a = kind;
        this.b = offlineStore;
        this.c = parseObject;
    }

    @Override
    public final Object then(Task task) {
        // Every handler receives the store before the object, whatever constructor was used. Kinds
        // 6 to 10 pick h, M, T, a and X, and any other value, such as 11 or -1, picks n.
        switch (this.a) {
            case 0:
                return OfflineStore.y(this.b, this.c, task);
            case 1:
                return OfflineStore.m0(this.b, this.c, task);
            case 2:
                return OfflineStore.M(this.b, this.c, task);
            case 3:
                return OfflineStore.i(this.b, this.c, task);
            case 4:
                return OfflineStore.W(this.b, this.c, task);
            case 5:
                return OfflineStore.j(this.b, this.c, task);
            case 6:
                return ParseObject.h(this.b, this.c, task);
            case 7:
                return ParseObject.M(this.b, this.c, task);
            case 8:
                return ParseObject.T(this.b, this.c, task);
            case 9:
                return ParseObject.a(this.b, this.c, task);
            case 10:
                return ParseObject.X(this.b, this.c, task);
            default:
                return ParseObject.n(this.b, this.c, task);
        }
    }

    /**
     * Object-first order, equivalent to the other constructor.
     */
    public h0_2(ParseObject parseObject, OfflineStore offlineStore, int kind) {
        this.a = kind;
        this.c = parseObject;
        this.b = offlineStore;
    }
}
