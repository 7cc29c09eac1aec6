/*
 * Wraps deferred work in a Runnable whose run branch is picked by kind: 0 loads a native ad and
 * then registers the application context, 1 resolves an event type on an AdRecord and sends it
 * with a URL, and any other value starts GDT SDK initialization. The payload fields hold
 * differently typed objects for each kind and are cast only inside run, so constructor arguments
 * that do not match the kind fail there with ClassCastException.
 */
package ks.ads;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import app.zalnebex.util.AppLog;
import app.util.Dispatcher;
import app.gdt.GdtSdkInitializer;
import app.material.AdRecord;

/**
 * GM 广告适配器通用任务。
 * <p>
 * 根据 {@code kind} 字段分派不同的执行逻辑：
 * <ul>
 *   <li>0 — 加载 KS 原生广告</li>
 *   <li>1 — 解析并分发事件</li>
 *   <li>其他 — GDT SDK 初始化</li>
 * </ul>
 * </p>
 */
public final class DeferredTask implements Runnable {

    public final Context context;
    public final int kind;
    public final Object payload1;
    public final Object payload2;
    public final Object payload3;

    /**
     * 创建按 kind 分派的通用任务。
     */
    public DeferredTask(Object target, Context ctx, Object first, Object second, int kind) {
        this.kind = kind;
        this.payload3 = target;
        this.context = ctx;
        this.payload1 = first;
        this.payload2 = second;
    }

    /**
     * 创建事件分发任务。
     */
    public DeferredTask(Context ctx, AdRecord material, String eventType, String eventData) {
        this.kind = 1;
        this.context = ctx;
        this.payload1 = material;
        this.payload2 = eventType;
        this.payload3 = eventData;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ScriptImportConfirm node = (ScriptImportConfirm) payload3;
                Context ctx = this.context;
                MediationAdSlotValueSet slot = (MediationAdSlotValueSet) payload1;
                KsNativeLoader listener = (KsNativeLoader) payload2;
                node.load(ctx.getApplicationContext(), slot, listener);
                String key = DeferredTask.class.getName();
                // Registration runs only after load has returned, keyed by this class's fully
                // qualified name and using the application context rather than the stored one.
                CoroutinesKt.register(ctx.getApplicationContext(), key);
                break;
            case 1:
                // Only the event branch is guarded; any failure in resolve, send or a cast here is
                // logged and swallowed, while exceptions in the other two branches propagate out
                // of run.
                try {
                    AdRecord mat = (AdRecord) payload1;
                    String tps = mat.resolver.resolve((String) payload2);
                    Context ctx2 = this.context;
                    String url = (String) payload3;
                    Dispatcher.send(ctx2, tps, url);
                } catch (Throwable t) {
                    AppLog.error(t);
                }
                break;
            default:
                GdtSdkInitializer init = (GdtSdkInitializer) payload3;
                GdtAdapterConfiguration appId = (GdtAdapterConfiguration) payload1;
                MediationInitConfig config = (MediationInitConfig) payload2;
                init.start(context, appId, config);
                break;
        }
    }
}
