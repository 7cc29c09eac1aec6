package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation on an ACL and a user that forwards to one of several handlers, selected by
 * {@link #kind}.
 */
public final class ACLUserContinuation implements Continuation {
  public final int kind;
  public final ParseACL acl;
  public final ParseUser user;

  public ACLUserContinuation(ParseACL parseACL, ParseUser user, int kind) {
    this.kind = kind;
    this.acl = parseACL;
    this.user = user;
  }

  @Override
  public final Object then(Task task) {
    // Kind 0 selects the first handler. Every other value, including negatives, selects the
    // second. Both handlers get the ACL before the user.
    switch (this.kind) {
      case 0:
        return ParseObject.continueWithAcl1(this.acl, this.user, task);
      default:
        return ParseObject.continueWithAcl2(this.acl, this.user, task);
    }
  }
}
