/*
 * Packs three values into one continuation. Once the prior task finishes, then casts them back and
 * calls the static handler for its kind in the offline store, file controller, object, eventually
 * queue, database or user code. Four constructors put their arguments into different slots, and
 * then reads the slots in each handler's own order. A kind must therefore be built with the
 * constructor whose layout its case expects. Casting is deferred to then, so a mismatch throws
 * ClassCastException when the chain runs. Kinds 19 and up, and negatives, take the default user
 * map handler.
 */
package com.parse;

import android.content.ContentValues;
import android.net.Uri;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Continuation with three captured values whose types depend on {@link #kind}; forwards to the
 * handler for that kind.
 */
public final class MultiArgContinuation implements Continuation {
  public final int kind;

  public final Object second;
  public final Object first;
  public final Object third;

  /**
   * Stores arguments positionally. Kinds 2, 7 to 14, 17, 18 and the default read first, second and
   * third in that order.
   */
  public MultiArgContinuation(
          int kind,
          Object first,
          Object second,
          Object third) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /**
   * Puts the database in second and the query in first. This matches kinds 15 and 16, which pass
   * the database ahead of the query string and then the args or content values.
   */
  public MultiArgContinuation(ParseSQLiteDatabase database, String query, Object value, int kind) {
    this.kind = kind;
    this.second = database;
    this.first = query;
    this.third = value;
  }

  /**
   * Puts the capture in first and the value in third. This is the layout kinds 0, 3, 4 and 5
   * expect, where the value is an args array, a string, a store or a matcher respectively.
   */
  public MultiArgContinuation(
          Object value,
          Capture capture,
          ParseSQLiteDatabase database,
          int kind) {
    this.kind = kind;
    this.third = value;
    this.first = capture;
    this.second = database;
  }

  /**
   * Unlike the previous constructor, this one keeps the first argument in first. Java picks it
   * only when the second argument's static type is not Capture; a Capture passed second goes to
   * the previous constructor and ends up in first. Kinds 1 and 6 use this layout with a store and
   * a list.
   */
  public MultiArgContinuation(
          Object first,
          Object value,
          ParseSQLiteDatabase database,
          int kind) {
    this.kind = kind;
    this.first = first;
    this.third = value;
    this.second = database;
  }

  @Override
  public final Object then(Task task) {
    switch (this.kind) {
      case 0:
        return OfflineStore.continueWithCaptureAndArgs((Capture) this.first, (ParseSQLiteDatabase) this.second, (String[]) this.third, task);
      case 1:
        return OfflineStore.continueWithArrayList((OfflineStore) this.first, (ArrayList) this.third, (ParseSQLiteDatabase) this.second, task);
      case 2:
        return OfflineStore.continueWithObjectJsonAndMap((ParseObject) this.first, (JSONObject) this.second, (HashMap) this.third, task);
      case 3:
        return OfflineStore.continueWithStringCapture((String) this.third, (Capture) this.first, (ParseSQLiteDatabase) this.second, task);
      case 4:
        return OfflineStore.continueWithStoreCapture((OfflineStore) this.third, (Capture) this.first, (ParseSQLiteDatabase) this.second, task);
      case 5:
        return OfflineStore.continueWithMatcher((Capture) this.first, (OfflineQueryLogic.ConstraintMatcher) this.third, (ParseSQLiteDatabase) this.second, task);
      case 6:
        return OfflineStore.continueWithLinkedList((OfflineStore) this.first, (LinkedList) this.third, (ParseSQLiteDatabase) this.second, task);
      case 7:
        return ParseFileController.continueWithFile((ParseFileController) this.first, (ParseFile.State) this.second, (File) this.third, task);
      case 8:
        return ParseFileController.continueWithUri((ParseFileController) this.first, (ParseFile.State) this.second, (Uri) this.third, task);
      case 9:
        return ParseFileController.continueWithData((ParseFileController) this.first, (ParseFile.State) this.second, (byte[]) this.third, task);
      case 10:
        return ParseObject.continueWithOperationsAndString((ParseObject) this.first, (ParseOperationSet) this.second, (String) this.third, task);
      case 11:
        return ParseObject.continueWithStateAndOperations((ParseObject) this.first, (ParseObject.State) this.second, (ParseOperationSet) this.third, task);
      case 12:
        return ParsePinningEventuallyQueue.continueWithPinAndString((ParsePinningEventuallyQueue) this.first, (EventuallyPin) this.second, (String) this.third, task);
      case 13:
        return ParsePinningEventuallyQueue.continueWithCompletionSource((ParsePinningEventuallyQueue) this.first, (String) this.second, (TaskCompletionSource) this.third, task);
      case 14:
        return ParsePinningEventuallyQueue.continueWithPinAndOperations((ParsePinningEventuallyQueue) this.first, (EventuallyPin) this.second, (ParseOperationSet) this.third, task);
      case 15:
        return ParseSQLiteDatabase.continueWithStringAndArgs((ParseSQLiteDatabase) this.second, (String) this.first, (String[]) this.third, task);
      case 16:
        return ParseSQLiteDatabase.continueWithValues((ParseSQLiteDatabase) this.second, (String) this.first, (ContentValues) this.third, task);
      case 17:
        return ParseUser.continueWithOperations((ParseUser) this.first, (ParseOperationSet) this.second, (String) this.third, task);
      case 18:
        return ParseFile.continueWithProgress((ParseFile) this.first, (ProgressCallback) this.second, (TaskCompletionSource) this.third, task);
      default:
        return ParseUser.continueWithMap((String) this.first, (Map) this.second, (ScriptImportConfirm) this.third, task);
    }
  }
}
