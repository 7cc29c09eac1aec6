package app.clicker.ui;

import androidx.compose.runtime.DisposableEffectResult;

import ha.a0_2;

import td.k1_2;

/**
 * 释放时结束当前任务
 */
public final class JobDisposable implements DisposableEffectResult {

    // 清除任务
    @Override
    public void dispose() {
        // Only a job that is still active gets cancelled; a null or finished job is skipped.
        k1_2 job = ServiceWaiter.currentJob;
        if(job != null && job.isActive()) {
            job.N(a0_2.a);
        }
    }
}
