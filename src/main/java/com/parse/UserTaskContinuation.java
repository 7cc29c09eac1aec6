/*
 * Binds a user to a task chain. When the prior task finishes, it forwards the user and that task
 * either to the cached current user controller or to one of seven user handlers.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation on a user that forwards to one of several handlers, selected by {@link #kind}.
 */
public final class UserTaskContinuation implements Continuation {
  public final int kind;

  public final ParseUser user;

  public UserTaskContinuation(ParseUser parseUser, int kind) {
    this.kind = kind;
    this.user = parseUser;
  }

  @Override
  public final Object then(Task task) {
    // Only kind 0 goes to the current user controller. Kinds 1 to 6 pick the matching user
    // handlers, and 7 or any other value reaches the last one.
    switch (this.kind) {
      case 0:
        return CachedCurrentUserController.continueWithUser(this.user, task);
      case 1:
        return ParseUser.continueWithUser1(this.user, task);
      case 2:
        return ParseUser.continueWithUser2(this.user, task);
      case 3:
        return ParseUser.continueWithUser3(this.user, task);
      case 4:
        return ParseUser.continueWithUser4(this.user, task);
      case 5:
        return ParseUser.continueWithUser5(this.user, task);
      case 6:
        return ParseUser.continueWithUser6(this.user, task);
      default:
        return ParseUser.continueWithUser7(this.user, task);
    }
  }
}
