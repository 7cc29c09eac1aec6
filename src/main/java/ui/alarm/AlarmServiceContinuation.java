package ui.alarm;

import com.evdanix.app.zalnebex.services.AlarmService;

public final class AlarmServiceContinuation extends na.c {
   public String text;
   public long time;
   public Object result;
   public int label;
   public final AlarmService service;

   public AlarmServiceContinuation(AlarmService service, na.c continuation) {
      super(continuation);
      this.service = service;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this as a resumed call, so awaitAndStop continues from the
      // saved label.
      this.label |= Integer.MIN_VALUE;
      // On resume the saved state lives in this object, not in these placeholder arguments.
      return AlarmService.awaitAndStop(this.service, (String)null, 0L, this);
   }
}
