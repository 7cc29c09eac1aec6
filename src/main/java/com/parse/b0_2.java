/*
 * Continuation holding a constraint matcher, a ParseObject and a ParseSQLiteDatabase. It passes
 * all three, with the finished task, to OfflineQueryLogic$6.a for kind 0 or to
 * OfflineQueryLogic$9.a for any other kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class b0_2 implements Continuation {
    public final int a;
    public final OfflineQueryLogic.ConstraintMatcher b;
    public final ParseObject c;
    public final ParseSQLiteDatabase d;

    /**
     * The kind is the last parameter here but is stored in a, the field the switch reads.
     */
    public b0_2(OfflineQueryLogic.ConstraintMatcher constraintMatcher, ParseObject parseObject, ParseSQLiteDatabase parseSQLiteDatabase, int kind) {
        this.a = kind;
        this.b = constraintMatcher;
        this.c = parseObject;
        this.d = parseSQLiteDatabase;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineQueryLogic$6.a(this.b, this.c, this.d, task);
            // Any kind other than 0, including negative values, selects the $9 handler.
            default:
                return OfflineQueryLogic$9.a(this.b, this.c, this.d, task);
        }
    }
}
