package ui.alarm;

import com.evdanix.app.zalnebex.RecordActivity;

import app.record.RecordServiceAccess;

/**
 * Suspended state for awaitResult, which keeps the activity and label between resumptions.
 */
public final class RecordActivityContinuation extends na.c {
   public RecordActivity activity;
   public int label;
   public Object result;
   public final RecordServiceAccess access;

   public RecordActivityContinuation(RecordServiceAccess access, na.c continuation) {
      super(continuation);
      this.access = access;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumed call, so awaitResult continues from the saved label.
      this.label |= Integer.MIN_VALUE;
      return this.access.awaitResult(null, this);
   }
}
