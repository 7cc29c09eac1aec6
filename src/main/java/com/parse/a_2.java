/*
 * Continuation with no data besides its kind. It routes a finished task to one of thirty static
 * handlers spread across the query, current-user, eventually-pin, offline-store, SQLite,
 * task-queue, Parse, config, object, session and user classes. The handler is chosen only by the
 * kind number given to the constructor.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class a_2 implements Continuation {
    public final int a;

    /**
     * The kind is not checked here. It is only read when then runs.
     */
    public a_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object then(Task task) {
        // Kinds 0 to 28 each map to the handler listed under that case. Any value outside that
        // range, such as 29 or -1, ends up at ParseUser.H0.
        switch (this.a) {
            case 0:
                return AbstractQueryController.a(task);
            case 1:
                return CachedCurrentUserController.b(task);
            case 2:
                return CachedCurrentUserController.k(task);
            case 3:
                return CachedCurrentUserController.g(task);
            case 4:
                return EventuallyPin.l0(task);
            case 5:
                return NetworkQueryController.c(task);
            case 6:
                return OfflineQueryLogic$2.a(task);
            case 7:
                return OfflineQueryLogic$4.a(task);
            case 8:
                return OfflineStore.N(task);
            case 9:
                // Kinds 9 through 20 all go to ParseSQLiteDatabase, each to a different static
                // method. The method names do not follow the kind order, so check the case label
                // before changing a number.
                return ParseSQLiteDatabase.l(task);
            case 10:
                return ParseSQLiteDatabase.h(task);
            case 11:
                return ParseSQLiteDatabase.i(task);
            case 12:
                return ParseSQLiteDatabase.q(task);
            case 13:
                return ParseSQLiteDatabase.d(task);
            case 14:
                return ParseSQLiteDatabase.x(task);
            case 15:
                return ParseSQLiteDatabase.t(task);
            case 16:
                return ParseSQLiteDatabase.o(task);
            case 17:
                return ParseSQLiteDatabase.u(task);
            case 18:
                return ParseSQLiteDatabase.m(task);
            case 19:
                return ParseSQLiteDatabase.n(task);
            case 20:
                return ParseSQLiteDatabase.c(task);
            case 21:
                return TaskQueue.b(task);
            case 22:
                return Parse.b(task);
            // Kind 23 is the only route into ParseConfig. Kinds 24 to 26 go to ParseObject, and 27
            // and 28 go to ParseSession.
            case 23:
                return ParseConfig.c(task);
            case 24:
                return ParseObject.c(task);
            case 25:
                return ParseObject.S(task);
            case 26:
                return ParseObject.b0(task);
            case 27:
                return ParseSession.j0(task);
            case 28:
                return ParseSession.k0(task);
            default:
                return ParseUser.H0(task);
        }
    }
}
