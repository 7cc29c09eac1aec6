/*
 * Wraps one value whose type is set by the kind. When the prior task finishes, then casts the
 * value and forwards it with that task to a static handler in the pin, session, offline encoder,
 * cloud code, config, request, user or file code. A target of the wrong type throws
 * ClassCastException when the chain runs.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import org.json.JSONObject;

/**
 * Continuation on a single object whose type depends on {@link #kind}; forwards to the handler
 * for that kind.
 */
public final class ObjectDispatchContinuation
    implements Continuation {
  public final int kind;

  public final Object target;

  public ObjectDispatchContinuation(
      Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object then(Task task) {
    // The case labels are out of numeric order, but a switch matches by value, so kinds 0 to 8
    // each reach their own case and any other value goes to the file handler. Kinds 3 and 6 take a
    // JSON object and a config rather than a controller.
    switch (this.kind) {
      case 0:
        return EventuallyPin.continueWithPin((EventuallyPin) this.target, task);
      case 1:
        return NetworkSessionController.continueWithController((NetworkSessionController) this.target, task);
      case 4:
        return ParseCloudCodeController.continueWithController((ParseCloudCodeController) this.target, task);
      case 5:
        return ParseConfigController.continueWithController((ParseConfigController) this.target, task);
      case 6:
        return ParseConfigController.continueWithConfig((ParseConfig) this.target, task);
      case 7:
        return ParseRequest.continueWithRequest((ParseRequest) this.target, task);
      case 8:
        return ParseUser.continueWithState((ParseUser.State) this.target, task);

      case 2:
        return OfflineStore.OfflineEncoder.continueWithEncoder((OfflineStore.OfflineEncoder) this.target, task);
      case 3:
        return OfflineStore.OfflineEncoder.continueWithJson((JSONObject) this.target, task);

      default:
        return ParseFile.continueWithFile((ParseFile) this.target, task);
    }
  }
}
