/*
 * Disposable effect result that, when disposed, completes the deferred job currently held by
 * ServiceWaiter.
 */
package app.clicker.ui;

import androidx.compose.runtime.DisposableEffectResult;

import kotlin.Unit;

import kotlinx.coroutines.CompletableDeferred;

/**
 * 释放时结束当前任务
 */
public final class JobDisposable implements DisposableEffectResult {

    // 清除任务
    @Override
    public void dispose() {
        CompletableDeferred<Unit> job = ServiceWaiter.INSTANCE.getCurrentJob();
        // A null job or one that already finished is left alone.
        if(job != null && job.isActive()) {
            job.complete(Unit.INSTANCE);
        }
    }
}
