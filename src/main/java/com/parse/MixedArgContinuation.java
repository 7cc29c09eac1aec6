/*
 * Packs four values of differing types into one continuation. When the prior task completes, then
 * casts the values back and calls the static handler for its kind, passing the task last. Kinds 0
 * to 9 have their own cases; 10 and above, or negatives, go to the user maps handler. The typed
 * constructors decide which slot holds each argument so that then can read the slots in the
 * handler's order, while the generic constructor stores them positionally. Casts happen only in
 * then, so a wrong type throws ClassCastException when the chain runs, not at construction.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;
import com.parse.http.ParseHttpRequest;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Continuation with four captured values whose types depend on {@link #kind}; forwards to the
 * handler for that kind.
 */
public final class MixedArgContinuation implements Continuation {
  public final int kind;

  /**
   * These slots are read by position in then, and what each holds depends entirely on the kind.
   */
  public final Object first;
  public final Object third;
  public final Object second;
  public final Object fourth;

  /**
   * Fixes kind 7. Then passes first, third, second and fourth, which gives the handler database,
   * table, selection and args in this parameter order.
   */
  public MixedArgContinuation(
          ParseSQLiteDatabase database,
          String table,
          String selection,
          String[] selectionArgs) {
    this.kind = 7;
    this.first = database;
    this.third = table;
    this.second = selection;
    this.fourth = selectionArgs;
  }

  /**
   * The value is stored in second and the map in fourth. For kind 9 the value must be a String,
   * and for 10 or any other default kind it must be a Map, because then casts it that way. Java
   * picks this overload over the generic one when the static argument types fit it.
   */
  public MixedArgContinuation(
          ParseUser user,
          String text,
          Map map,
          Object value,
          int kind) {
    this.kind = kind;
    this.first = user;
    this.third = text;
    this.fourth = map;
    this.second = value;
  }

  /**
   * Fixes kind 8. The handler receives the capture, the disk flag, the network flag and the class
   * name, in this same order.
   */
  public MixedArgContinuation(
          Capture foundState,
          AtomicBoolean foundOnDisk,
          AtomicBoolean foundOnNetWork,
          String className) {
    this.kind = 8;
    this.first = foundState;
    this.second = foundOnDisk;
    this.fourth = foundOnNetWork;
    this.third = className;
  }

  public MixedArgContinuation(
          Object first,
          Object second,
          Object third,
          Object fourth,
          int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public final Object then(Task task) {
    switch (this.kind) {
      case 0:
        return NetworkUserController.continueWithCommand((NetworkUserController) this.first, (ParseRESTUserCommand) this.second, (String) this.third, (Map) this.fourth, task);
      case 1:
        return OfflineStore.continueWithCaptureAndObject((OfflineStore) this.first, (Capture) this.second, (ParseObject) this.third, (ParseSQLiteDatabase) this.fourth, task);
      case 2:
        return OfflineStore.continueWithObjectAndQuery((OfflineStore) this.first, (ParseObject) this.second, (ParseQuery.State) this.third, (ParseSQLiteDatabase) this.fourth, task);
      case 3:
        return OfflineStore.continueWithObjectJsonAndString((ParseObject) this.first, (JSONObject) this.second, (String) this.third, (ParseSQLiteDatabase) this.fourth, task);
      case 4:
        return ParseQuery.continueWithCallable((ParseQuery.CacheThenNetworkCallable) this.first, (ParseQuery.State) this.second, (ParseUser) this.third, (TaskCompletionSource) this.fourth, task);
      case 5:
        return ParseQuery.continueWithCallback((ParseQuery.State) this.first, (ParseQuery.CacheThenNetworkCallable) this.second, (TaskCompletionSource) this.third, (ParseCallback2) this.fourth, task);
      case 6:
        return ParseRequest.continueWithHttpRequest((ParseRequest) this.first, (ParseHttpClient) this.second, (ParseHttpRequest) this.third, (ProgressCallback) this.fourth, task);
      case 7:
        return ParseSQLiteDatabase.continueWithStringsAndArgs((ParseSQLiteDatabase) this.first, (String) this.third, (String) this.second, (String[]) this.fourth, task);
      case 8:
        return ParseObject.continueWithCaptureAndFlags((Capture) this.first, (AtomicBoolean) this.second, (AtomicBoolean) this.fourth, (String) this.third, task);
      case 9:
        return ParseUser.continueWithStringsAndMap((ParseUser) this.first, (String) this.third, (String) this.second, (Map) this.fourth, task);
      default:
        return ParseUser.continueWithMaps((ParseUser) this.first, (String) this.third, (Map) this.fourth, (Map) this.second, task);
    }
  }
}
