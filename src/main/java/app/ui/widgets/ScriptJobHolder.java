package app.ui.widgets;

import app.ads.BackgroundTaskCoroutine;

public final class ScriptJobHolder {
   public kotlinx.coroutines.Job job;
   public final kotlinx.coroutines.flow.MutableStateFlow<Integer> signal = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(0);
   public final kotlinx.coroutines.flow.StateFlow<Integer> flow = kotlinx.coroutines.flow.FlowKt.asStateFlow(signal);

   // The seconds left, under the names the screens read.
   public final kotlinx.coroutines.flow.StateFlow<Integer> getCountDown() { return flow; }
   public final kotlinx.coroutines.flow.StateFlow<Integer> getCountdown() { return flow; }

   // Starts the background job unless one is still running.
   public static void launchIfInactive(ScriptJobHolder holder) {
      kotlinx.coroutines.Job current = holder.job;
      // A job that has completed or been cancelled counts as inactive and gets replaced.
      if (current != null && current.isActive()) {
         return;
      }
      holder.job = kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new BackgroundTaskCoroutine(holder, null, 29));
   }
}
