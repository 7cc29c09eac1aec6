/*
 * Performs one action on an AdHolder's NativeExpressADView. When taskType is 0 it renders the
 * view, and when it is 1 it destroys the view; both skip a null view. Any other value sends a win
 * notification carrying the holder's CPM as an int.
 */
package app.gdt;

import com.qq.e.ads.nativ.NativeExpressADView;

public final class NativeAdRenderTask
implements Runnable {
    public final int taskType;
    public final AdHolder holder;

    public NativeAdRenderTask(AdHolder adHolder, int n) {
        this.taskType = n;
        this.holder = adHolder;
    }

    @Override
    public final void run() {
        NativeExpressADView nativeExpressADView;
        AdHolder adHolder;
        if (this.taskType != 0) {
            if (this.taskType != 1) {
                adHolder = this.holder;
                // The int cast truncates toward zero, so a CPM of 12.9 is sent as 12.
                adHolder.view.sendWinNotification((int)adHolder.getCpm());
                return;
            }
            adHolder = this.holder;
            nativeExpressADView = adHolder.view;
            if (nativeExpressADView == null) return;
            nativeExpressADView.destroy();
            return;
        }
        adHolder = this.holder;
        nativeExpressADView = adHolder.view;
        if (nativeExpressADView == null) return;
        nativeExpressADView.render();
    }
}
