/*
 * Continuation with two untyped slots covering twenty-five routes. The kind in a decides how the
 * Object fields b and c are cast, and which static method receives them along with the finished
 * task. The targets span the current-user controller, query and user network controllers, offline
 * object store, query matcher, offline store, command cache, objects, the eventually queue, the
 * SQLite database, files, queries and users.
 */
package com.parse;

import android.database.sqlite.SQLiteOpenHelper;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class f_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Nothing here ties arg1 and arg2 to the kind. A mismatch shows up only as a
     * ClassCastException inside then.
     */
    public f_2(int kind, Object arg1, Object arg2) {
        this.a = kind;
        this.b = arg1;
        this.c = arg2;
    }

    @Override
    public final Object then(Task task) {
        // For example, kind 6 needs a SQLiteDatabaseCallable in b and a ParseSQLiteDatabase in c,
        // which gives OfflineStore.v(b, c, task). Kind 4 needs a ParseObjectStore in both slots.
        switch (this.a) {
            case 0:
                return CachedCurrentUserController.d((CachedCurrentUserController) this.b, (Task) this.c, task);
            case 1:
                return NetworkQueryController.d((ParseQuery.State) this.b, (ParseRESTQueryCommand) this.c, task);
            case 2:
                return NetworkUserController.d((NetworkUserController) this.b, (ParseRESTUserCommand) this.c, task);
            case 3:
                // Kinds 3 and 4 both go to OfflineObjectStore but take different first arguments:
                // the store itself for kind 3, and a plain ParseObjectStore for kind 4.
                return OfflineObjectStore.a((OfflineObjectStore) this.b, (ParseObject) this.c, task);
            case 4:
                return OfflineObjectStore.c((ParseObjectStore) this.b, (ParseObjectStore) this.c, task);
            case 5:
                return OfflineQueryLogic.SubQueryMatcher.a((OfflineQueryLogic.SubQueryMatcher) this.b, (ParseObject) this.c, task);
            case 6:
                return OfflineStore.v((OfflineStore.SQLiteDatabaseCallable) this.b, (ParseSQLiteDatabase) this.c, task);
            case 7:
                return OfflineStore.K((TaskCompletionSource) this.b, (ParseObject) this.c, task);
            case 8:
                return OfflineStore.d((ParseQuery.State) this.b, (ParseSQLiteDatabase) this.c, task);
            case 9:
                return OfflineStore.B((TaskCompletionSource) this.b, (String) this.c, task);
            case 10:
                // Kind 10 pairs a List in b with a Capture from boltsinternal in c.
                return OfflineStore.c0((List) this.b, (Capture) this.c, task);
            case 11:
                return OfflineStore.g0((OfflineStore) this.b, (String) this.c, task);
            case 12:
                // The cast is to LinkedList specifically. Any other List in c, such as an
                // ArrayList, fails here.
                return OfflineStore.T((OfflineStore) this.b, (LinkedList) this.c, task);
            case 13:
                return ParseCommandCache.a((ParseRESTCommand) this.b, (TaskCompletionSource) this.c, task);
            case 14:
                return ParseObject.g((ParseObject) this.b, (ParseObject.State) this.c, task);
            case 15:
                return ParsePinningEventuallyQueue.f((ParsePinningEventuallyQueue) this.b, (String) this.c, task);
            case 16:
                return ParsePinningEventuallyQueue.k((ParsePinningEventuallyQueue) this.b, (TaskCompletionSource) this.c, task);
            case 17:
                // Kind 17 takes Android's SQLiteOpenHelper in c next to the ParseSQLiteDatabase in
                // b.
                return ParseSQLiteDatabase.z((ParseSQLiteDatabase) this.b, (SQLiteOpenHelper) this.c, task);
            case 18:
                return ParseFile.a((ParseFile) this.b, (TaskCompletionSource) this.c, task);
            case 19:
                // Kind 19 needs an ArrayList in b, not just any List, and a second Task in c
                // alongside the finished one.
                return ParseObject.Q((ArrayList) this.b, (Task) this.c, task);
            case 20:
                return ParseObject.C((ParseQuery) this.b, (ParseUser) this.c, task);
            case 21:
                return ParseQuery.g((ParseQuery) this.b, (TaskCompletionSource) this.c, task);
            case 22:
                return ParseUser.F0((ParseUser) this.b, (String) this.c, task);
            case 23:
                return ParseUser.n0((ParseUser) this.b, (Task) this.c, task);
            default:
                // Kinds from 24 upward and all negative kinds end here. In this case b must itself
                // be a Continuation and c the ParseUser.
                return ParseUser.y0((Continuation) this.b, (ParseUser) this.c, task);
        }
    }
}
