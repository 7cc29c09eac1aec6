/*
 * Holds a capture and a database so that a task chain can resume in one of three offline store
 * handlers. Each call to then passes both values unchanged, followed by the finished task.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation on a {@link Capture} and a database that forwards to one of several handlers,
 * selected by {@link #kind}.
 */
public final class CaptureDatabaseContinuation
    implements Continuation {
  public final int kind;

  public final Capture capture;

  public final ParseSQLiteDatabase database;

  public CaptureDatabaseContinuation(Capture foundInCache, ParseSQLiteDatabase db, int kind) {
    this.kind = kind;
    this.capture = foundInCache;
    this.database = db;
  }

  @Override
  public final Object then(Task task) {
    // Kinds 0 and 1 pick the first two handlers. A kind of 2, or any other value including a
    // negative one, falls through to the third.
    switch (this.kind) {
      case 0:
        return OfflineStore.continueWithCaptureAndDatabase1(this.capture, this.database, task);
      case 1:
        return OfflineStore.continueWithCaptureAndDatabase2(this.capture, this.database, task);
      default:
        return OfflineStore.continueWithCaptureAndDatabase3(this.capture, this.database, task);
    }
  }
}
