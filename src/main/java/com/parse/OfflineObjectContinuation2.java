package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation on an offline object store that forwards to one of two handlers, selected by
 * {@link #kind}.
 */
public final class OfflineObjectContinuation2
    implements Continuation {
  public final int kind;

  public final OfflineObjectStore store;

  public OfflineObjectContinuation2(OfflineObjectStore offlineObjectStore, int kind) {
    this.kind = kind;
    this.store = offlineObjectStore;
  }

  @Override
  public final Object then(Task task) {
    // Kind 0 selects the first handler. Any other value, including a negative one, selects the
    // second.
    switch (this.kind) {
      case 0:
        return OfflineObjectStore.continueWithStore1(this.store, task);
      default:
        return OfflineObjectStore.continueWithStore2(this.store, task);
    }
  }
}
