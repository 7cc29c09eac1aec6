package app.ui.widgets;

import app.ads.BackgroundTaskCoroutine;

public final class ScriptJobHolder {
   public td.r1_2 job;
   public final wd.b1_2 signal = wd.n.b(0);
   public final wd.m0_2 flow = new wd.m0_2(signal);

   // Starts the background job unless one is still running.
   public static void launchIfInactive(ScriptJobHolder holder) {
      td.k1_2 current = holder.job;
      // A job that has completed or been cancelled counts as inactive and gets replaced.
      if (current != null && current.isActive()) {
         return;
      }
      holder.job = td.c0_2.u(td.c0_2.b(td.l0_2.a), null, null, new BackgroundTaskCoroutine(holder, null, 29), 3);
   }
}
