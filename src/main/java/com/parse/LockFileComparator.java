/*
 * Lets one comparator class order either locks or files by delegating each comparison to a static
 * helper; the kind is fixed at construction.
 */
package com.parse;

import java.io.File;
import java.util.Comparator;
import java.util.concurrent.locks.Lock;

/**
 * Compares locks (kind 0) or files (any other kind).
 */
public final class LockFileComparator implements Comparator {
  public final int kind;

  public LockFileComparator(int kind) {
    this.kind = kind;
  }

  @Override
  public final int compare(Object first, Object second) {
    // Elements are cast on every call, so a kind-0 comparator given files, or a comparator of
    // another kind given locks, throws ClassCastException.
    switch (this.kind) {
      case 0:
        return LockSet.compareLocks((Lock) first, (Lock) second);
      default:
        return ParseKeyValueCache.compareFiles((File) first, (File) second);
    }
  }
}
