/*
 * Carries a list into a task chain. When the prior task completes, it hands the list and that task
 * to one of five handlers in the pinning, offline store and object code.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

/**
 * Continuation on a list that forwards to one of several handlers, selected by {@link #kind}.
 */
public final class ListContinuation
  implements Continuation {
  public final int kind;
  public final List tasks;

  public ListContinuation(List tasks, int kind) {
    this.kind = kind;
    this.tasks = tasks;
  }

  @Override
  public final Object then(Task task) {
    // Kinds 0 to 3 are matched directly. Any other value, such as 4 or -1, reaches the last object
    // handler.
    switch (this.kind) {
      case 0:
        return EventuallyPin.continueWithList(this.tasks, task);
      case 1:
        return OfflineStore.continueWithList(this.tasks, task);
      case 2:
        return ParseObject.continueWithList1(this.tasks, task);
      case 3:
        return ParseObject.continueWithList2(this.tasks, task);
      default:
        return ParseObject.continueWithList3(this.tasks, task);
    }
  }
}
