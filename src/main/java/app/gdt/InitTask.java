/*
 * Runnable with two behaviours chosen by kind: kind 0 initialises a ScriptImportConfirm with a
 * context and slot settings, then reports itself. Any other kind runs p7.i.g and JniInterface.a,
 * then posts a UiTask to the owner's activity if it is still reachable.
 */
package app.gdt;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.tencent.open.web.security.JniInterface;

import java.lang.ref.Reference;

import tasks.UiTask;

public final class InitTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object context;
    public final Object slotValues;

    /**
     * slotValues is read only by kind 0; the other kind uses only owner.
     */
    public InitTask(int kind, Object owner, Object context, Object slotValues) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.slotValues = slotValues;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ScriptImportConfirm confirm = (ScriptImportConfirm) this.owner;
                Context ctx = (Context) this.context;
                confirm.init(ctx, (MediationAdSlotValueSet) this.slotValues);
                ComponentUtil.report(ctx, InitTask.class.getName());
                return;

            default:
                p7.i.g(h7.f_2.i_3, h7.f_2.j);
                JniInterface.a();

                Reference activityRef = ((h7.f_2) this.owner).h;
                // The reference may be unset or its activity already cleared; in either case no UI
                // work is posted.
                if (activityRef != null) {
                    Activity activity = (Activity) activityRef.get();

                    if (activity != null) {
                        activity.runOnUiThread(new UiTask(this, activity, 1));
                    }
                }
                return;
        }
    }
}
