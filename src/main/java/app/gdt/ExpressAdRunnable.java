/*
 * Holds one deferred action on the express view of an ExpressNativeAd so that it can run on
 * another thread. Action 0 renders the view and action 1 destroys it, and either is skipped when
 * no view is set. Any other action sends a win notification with the ad's CPM cast to int.
 */
package app.gdt;

import com.qq.e.ads.nativ.NativeExpressADView;

public final class ExpressAdRunnable implements Runnable {
    public final int action;
    public final ExpressNativeAd adHolder;

    public ExpressAdRunnable(ExpressNativeAd adHolder, int action) {
        this.action = action;
        this.adHolder = adHolder;
    }

    @Override
    public void run() {

        switch(action) {
            case 0: {
                NativeExpressADView expressView = adHolder.expressView;
                if (expressView != null)
                    expressView.render();
                break;
            }
            case 1:  {
                NativeExpressADView expressView = adHolder.expressView;
                if(expressView != null) {
                    expressView.destroy();
                }
                break;
            }
            default: {
                adHolder.expressView.sendWinNotification((int)adHolder.getCpm());
            }

        }



    }
}
