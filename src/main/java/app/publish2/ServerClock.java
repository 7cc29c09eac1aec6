package app.publish2;

import android.os.SystemClock;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;

import app.ads.BackgroundTaskCoroutine;

import com.parse.ParseCloud;

/**
 * Server time is a wall-clock reference plus elapsed realtime, which keeps counting even if the
 * device clock is changed.
 */
public final class ServerClock {

    public int syncCount;
    public long startWallTime = System.currentTimeMillis();
    public long startElapsedTime = SystemClock.elapsedRealtime();
    public final MutableLongState serverTimeState = SnapshotLongStateKt.mutableLongStateOf(startWallTime);
    public long lastSyncElapsed;

    public ServerClock() {
        kotlinx.coroutines.BuildersKt.launch(
                kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                (kotlin.jvm.functions.Function2) new BackgroundTaskCoroutine(this, null, 20));
        lastSyncElapsed = SystemClock.elapsedRealtime();
    }

    // Estimated server time; the observable state is only updated when it drifts by more than 30 s.
    public final long getServerTime() {
        // Example: a reference of 1,000,000 ms with 45,000 ms elapsed since it gives 1,045,000.
        long current = SystemClock.elapsedRealtime() - startElapsedTime + startWallTime;
        long diff = Math.abs(current - serverTimeState.getLongValue());
        // A drift of exactly 30,000 ms does not update the state.
        if (diff > 30000L) {
            serverTimeState.setLongValue(current);
        }
        return current;
    }

    // The estimated server time in ms, as the expiry checks call it.
    public final long now() { return getServerTime(); }

    // Unless forced, no sync happens within ten minutes of the reference point.
    public final void syncServerTime(boolean force) {
        // Holds true while fewer than 600,000 ms have passed since startElapsedTime, not since
        // lastSyncElapsed.
        boolean isLongPassed = SystemClock.elapsedRealtime() - startElapsedTime < 600000L;
        if (!force && isLongPassed) {
            return;
        }
        ServerTimeCallback callback = new ServerTimeCallback(this);
        ParseCloud.callFunctionInBackground("GetCurrentTime", java.util.Collections.emptyMap(), callback);
    }
}
