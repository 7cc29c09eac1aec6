/*
 * Runnable whose three Object fields hold different values by kind, set by one of its two
 * constructors. Kind 0 initialises a ButtonLabels ad with its slot settings and activity, then
 * reports itself. Kind 1 attaches a callback to an AsyncTask and settles a Completer with the
 * outcome.
 */
package app.gdt;

import android.app.Activity;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

import java.util.concurrent.CancellationException;

import tasks.AsyncTask;
import tasks.Callback;
import tasks.Completer;

public final class DeferredTask implements Runnable {
    /**
     * 0 from the ad constructor, 1 from the completer constructor; selects how run() casts the
     * three fields.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredTask(ButtonLabels targetAd, MediationAdSlotValueSet adSlot, Activity activity) {
        this.kind = 0;
        this.third = targetAd;
        this.first = adSlot;
        this.second = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ButtonLabels targetAd = (ButtonLabels) this.third;
                MediationAdSlotValueSet adSlot = (MediationAdSlotValueSet) this.first;
                Activity activity = (Activity) this.second;

                targetAd.init(adSlot, activity);

                ComponentUtil.report(activity, DeferredTask.class.getName());
                return;

            default:
                Completer completer = (Completer) this.first;
                try {
                    AsyncTask task = (AsyncTask) this.second;
                    Callback callback = (Callback) this.third;

                    task.then(callback);
                    // The completer is completed, with null, only after then() returns without
                    // throwing.
                    completer.complete(null);
                } catch (CancellationException ex) {
                    // Cancellation is reported as a cancel rather than a failure, which is why it
                    // is caught before the general Exception.
                    completer.cancel();
                } catch (Exception ex) {
                    completer.fail(ex);
                }
                return;
        }
    }

    public DeferredTask(Completer completer, AsyncTask task, Callback callback) {
        this.kind = 1;
        this.first = completer;
        this.second = task;
        this.third = callback;
    }
}
