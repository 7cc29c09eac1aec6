/*
 * Reports the outcome of GDT SDK startup to the adapter configuration: status 0 on failure and 1
 * on success. Each report carries the start time given at construction and the current time in
 * milliseconds, so the pair spans the startup.
 */
package app.gdt;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;

public final class InitTimeListener implements GDTAdSdk.OnStartListener {
    public final long startTime;
   public final GdtAdapterConfiguration config;

    public InitTimeListener(GdtAdapterConfiguration config, long startTime) {
        this.config = config;
        this.startTime = startTime;
    }

    @Override // com.qq.e.comm.managers.GDTAdSdk.OnStartListener
    public void onStartFailed(Exception exc) {
        this.config.notifyInitTime(0, this.startTime, System.currentTimeMillis());

    }

    @Override // com.qq.e.comm.managers.GDTAdSdk.OnStartListener
    public void onStartSuccess() {
        config.notifyInitTime(1, this.startTime, System.currentTimeMillis());
    }
}
