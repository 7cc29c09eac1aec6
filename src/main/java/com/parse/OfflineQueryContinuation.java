/*
 * Captures what an offline query needs: the store, the query state, the user and the database. It
 * passes them in that order, plus the completed task, to one of two offline store handlers.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation on an offline query that forwards to one of several handlers, selected by
 * {@link #kind}.
 */
public final class OfflineQueryContinuation
    implements Continuation {
  public final int kind;

  public final ParseUser user;
  public final ParseSQLiteDatabase database;
  public final ParseQuery.State state;
  public final OfflineStore store;

  public OfflineQueryContinuation(
      OfflineStore offlineStore,
      ParseQuery.State state,
      ParseUser user,
      ParseSQLiteDatabase parseSQLiteDatabase,
      int kind) {
    this.kind = kind;
    this.store = offlineStore;
    this.state = state;
    this.user = user;
    this.database = parseSQLiteDatabase;
  }

  @Override
  public final Object then(Task task) {
    // A kind of 0 chooses the first query handler, and any other value chooses the second.
    switch (this.kind) {
      case 0:
        return OfflineStore.continueWithQuery1(store, state, user, database, task);
      default:
        return OfflineStore.continueWithQuery2(store, state, user, database, task);
    }
  }
}
