package com.parse;

import java.util.concurrent.Callable;

/**
 * Callable on a file object store that forwards to one of two handlers, selected by {@link #kind}.
 */
public final class FileStoreCallable
    implements Callable {
  public final int kind;

  public final FileObjectStore store;

  public FileStoreCallable(FileObjectStore fileObjectStore, int kind) {
    this.kind = kind;
    this.store = fileObjectStore;
  }

  @Override
  public final Object call() {
    // The handler runs when call() is invoked, not at construction. Kind 0 picks the first
    // handler; any other value picks the second.
    switch (this.kind) {
      case 0:
        return FileObjectStore.callForStore1(this.store);
      default:
        return FileObjectStore.callForStore2(this.store);
    }
  }
}
