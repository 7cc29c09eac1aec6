/*
 * Serves two unrelated steps, a pinned save in the eventually queue and a SQL step in the database
 * wrapper, each of which needs three objects and an integer. The constructor used fixes the kind.
 * Then casts the three generic slots back to the types that constructor stored.
 */
package com.parse;

import android.content.ContentValues;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation with three captured values and a count that forwards to one of two handlers; the
 * constructor used picks the handler.
 */
public final class PinningSQLContinuation implements Continuation {
    public final int kind;

    public final int count;
    public final Object first;
    public final Object second;
    public final Object third;

    public PinningSQLContinuation(
            ParseSQLiteDatabase database,
            String sql,
            ContentValues values,
            int pinListSize) {
        // Keeps the pin list size in count. The database handler receives it as its last value
        // before the task.
        this.kind = 1;
        this.first = database;
        this.second = sql;
        this.third = values;
        this.count = pinListSize;
    }

    public PinningSQLContinuation(
            Task saveTask,
            int count,
            ParseObject object,
            ParseOperationSet set) {
        this.kind = 0;
        // The captured save task is separate from the task that then receives. The handler gets
        // both, with the captured one first and the current one last.
        this.first = saveTask;
        this.count = count;
        this.second = object;
        this.third = set;
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 0:
                return ParsePinningEventuallyQueue.continueWithTaskAndOperations((Task) this.first, this.count, (ParseObject) this.second, (ParseOperationSet) this.third, task);
            default:
                return ParseSQLiteDatabase.continueWithValuesAndInt((ParseSQLiteDatabase) this.first, (String) this.second, (ContentValues) this.third, this.count, task);
        }
    }
}
