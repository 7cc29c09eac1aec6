/*
 * Multi-purpose Runnable: an int kind chooses one of nine actions, and target and argument are
 * cast to the types that action needs. The actions show an interstitial, pass a fixed value to a
 * be.e, close a dialog on a matching timeout, scale and store an image and send the result to a
 * Handler, fetch a remote config, initialise a LogEntry, attach an ad view to a container, show a
 * video interstitial, or drain a batch of queued Runnables. argument is mutable because the
 * batching kind replaces it with each next task.
 */
package app.gdt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import ks.ads.ConfirmAction;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public Object argument;

    /**
     * Callers must pair kind with matching target and argument types, or run() fails with a
     * ClassCastException.
     */
    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AdDisplayHolder objectTarget = (AdDisplayHolder) this.target;
                Activity activityArg = (Activity) this.argument;

                objectTarget.show(activityArg);
                ComponentUtil.report(activityArg, DispatchTask.class.getName());
                return;

            case 1:
                be.f_2 sourceArg = (be.f_2) this.argument;
                be.b eventTarget = (be.b) this.target;

                // The argument must be a be.e as well as a be.f_2; it receives the target and the
                // fixed ha.a0_2.a value through g.
                ha.a0_2 result = ha.a0_2.a;

                ((be.e) sourceArg).g(eventTarget, result);
                return;

            case 2:
                String urlArg = (String) this.argument;
                h7.m dialogTarget = (h7.m) this.target;
                String expectedUrl = dialogTarget.n;

                o7.a_2.S(
                        "openSDK_LOG.AuthDialog",
                        "-->timeoutUrl: " + urlArg + " | mRetryUrl: " + expectedUrl
                );

                // Only a timeout for the URL the dialog is still retrying counts; any other URL is
                // ignored and the dialog stays open.
                if (urlArg.equals(expectedUrl)) {
                    // The error carries code 9002 and the retry URL, and goes through b.a before
                    // the dialog is dismissed.
                    je.m timeoutError = new je.m(
                            9002,
                            "请求页面超时，请稍后重试！",
                            dialogTarget.n
                    );
                    dialogTarget.b.a(timeoutError);
                    dialogTarget.dismiss();
                }
                return;

            case 3:
                String pathArg = (String) this.argument;
                Handler handlerTarget = (i7.a_2) this.target;

                try {
                    // A null bitmap skips to the failure message at the end, so an unreadable path
                    // reports what 102 with arg1 3.
                    Bitmap bitmap = n1.b.a(pathArg);

                    if (bitmap != null) {
                        String appDirPath;
                        String fallbackCacheDirPath = null;
                        String tempFileName;
                        String destPath;
                        // Second result path: the file inside the app-specific directory, if any
                        String appSpecificPath = null;

                        Context androidContext = p7.e.b;
                        androidContext = (androidContext != null) ? androidContext : null;

                        File[] externalDirs = null;
                        if (androidContext != null) {
                            // Preferred base is the first entry of the external files dirs for
                            // Images, with the subfolder i7.c.b and a trailing separator appended.
                            externalDirs = androidContext.getExternalFilesDirs("Images");
                        }

                        File firstExternalDir = null;
                        if (externalDirs != null && externalDirs.length > 0) {
                            firstExternalDir = externalDirs[0];
                        }

                        if (firstExternalDir != null) {
                            String absPath = firstExternalDir.getAbsolutePath();
                            String sep = File.separator;

                            appDirPath = absPath + sep + i7.c.b + sep;
                        } else {
                            // Without an external dir the cache dir is used, and setting
                            // fallbackCacheDirPath here later rules out the copy to an
                            // app-specific path.
                            Context appContextForCache = p7.e.b;
                            appContextForCache = (appContextForCache != null) ? appContextForCache : null;

                            File cacheDir = (appContextForCache != null) ? appContextForCache.getCacheDir() : null;

                            if (cacheDir == null) {
                                o7.a_2.J("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() getCacheDir = null,return error");
                                // With no usable directory the handler gets a message whose arg1
                                // is 102, and nothing further runs.
                                Message errMsg = handlerTarget.obtainMessage();
                                errMsg.arg1 = 102;
                                handlerTarget.sendMessage(errMsg);
                                return;
                            }

                            fallbackCacheDirPath = cacheDir.getAbsolutePath();

                            String sep = File.separator;
                            appDirPath = fallbackCacheDirPath + sep + i7.c.b + sep;

                            o7.a_2.J("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() use cache dir=" + appDirPath);
                        }

                        // The temp name embeds p7.e.w of the source path between a fixed prefix
                        // and .jpg.
                        tempFileName = "share2qq_temp" + p7.e.w(pathArg) + ".jpg";
                        destPath = pathArg;

                        // The source file is used as is unless n1.b.e flags it, per the log text,
                        // as out of bound; then a compressed copy is written and used if its
                        // returned path is non-empty.
                        if (!n1.b.e(pathArg)) {
                            o7.a_2.J("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() not out of bound,not compress!");
                        } else {
                            o7.a_2.J("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() out of bound,compress!");

                            String compressedDest = n1.b.b(bitmap, appDirPath, tempFileName);
                            if (!TextUtils.isEmpty(compressedDest)) {
                                destPath = compressedDest;
                            }
                        }

                        boolean isAppSpecific = p7.e.B(destPath);
                        o7.a_2.J("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() check file isAppSpecificDir=" + isAppSpecific);

                        ArrayList<String> resultPaths = new ArrayList<>(2);

                        // Second path: the destination itself when p7.e.B accepts it; otherwise,
                        // only on the external-dir route, a copy into appDirPath, or null if
                        // copying fails; on the cache route it stays null.
                        if (isAppSpecific) {
                            appSpecificPath = destPath;
                        } else if (TextUtils.isEmpty(fallbackCacheDirPath)) {
                            String appSpecificDestPath = appDirPath + tempFileName;

                            boolean copySuccess = p7.e.m(destPath, appSpecificDestPath);
                            o7.a_2.J("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() sd permission not denied. copy to app sepcific:" + appSpecificDestPath + ",isSuccess=" + copySuccess);

                            appSpecificPath = copySuccess ? appSpecificDestPath : null;
                        }

                        resultPaths.add(destPath);
                        resultPaths.add(appSpecificPath);

                        // The list always has two entries, so success needs only one non-null
                        // path; the Handler then gets what 101 with the list as obj.
                        if (resultPaths.size() >= 2 && (resultPaths.get(0) != null || resultPaths.get(1) != null)) {
                            o7.a_2.J("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() return success ! destFilePath=[" + resultPaths.get(0) + "," + resultPaths.get(1) + "]");
                            Message successMsg = handlerTarget.obtainMessage(101);
                            successMsg.obj = resultPaths;
                            handlerTarget.sendMessage(successMsg);
                            return;
                        }
                    }
                } catch (Exception e) {
                    o7.a_2.E("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage runnable exception e:", e);
                }

                o7.a_2.C("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() return failed!");
                // Any exception, or a null bitmap, ends here with what 102 and arg1 3.
                Message failMsg = handlerTarget.obtainMessage(102);
                failMsg.arg1 = 3;
                handlerTarget.sendMessage(failMsg);
                return;

            case 4:
                p7.g_2 configTask = (p7.g_2) this.target;

                try {
                    // The argument map supplies the request parameters for the policy_conf URL;
                    // the body is parsed by p7.e.t and handed to p7.g_2.c together with the task.
                    l7.g_2 logResponse = l7.f_2.s0().t0("https://cgi.connect.qq.com/qqconnectopen/openapi/policy_conf", (HashMap) this.argument);
                    String body = logResponse.a();

                    o7.a_2.J("openSDK_LOG.OpenConfig", "update: get config statusCode " + logResponse.d());

                    p7.g_2.c(configTask, p7.e.t(body));
                } catch (Exception e) {
                    o7.a_2.E("openSDK_LOG.OpenConfig", "get config error ", e);
                }

                // e is reset on success and on failure alike, since the catch falls through to
                // here.
                configTask.e = 0;
                return;

            case 5:
                LogEntry logEntryTarget = (LogEntry) this.target;
                MediationInitConfig initConfigArg = (MediationInitConfig) this.argument;

                logEntryTarget.init(initConfigArg);
                return;

            case 6:
                AdContainer adContainerTarget = (AdContainer) this.target;
                ViewGroup newContainerArg = (ViewGroup) this.argument;

                // Nothing happens without a view to attach or a container; otherwise the container
                // is emptied first so only the ad remains.
                if (adContainerTarget.view == null || newContainerArg == null) return;

                newContainerArg.removeAllViews();

                Context newContainerContext = newContainerArg.getContext();
                if (newContainerContext instanceof Activity) {
                    Activity currentActivity = (Activity) newContainerContext;

                    ViewGroup contentRoot = (ViewGroup) currentActivity.findViewById(android.R.id.content);

                    // A detached container is briefly added, invisible, to the content root while attaching
                    if (newContainerArg.getParent() == null) {
                        if (contentRoot != null) {
                            newContainerArg.setAlpha(0.0f);
                            contentRoot.addView(newContainerArg);
                        }

                        // attach runs while the container has a parent, then the temporary parent
                        // is removed and full opacity restored; a container already in the
                        // hierarchy, or one whose context is not an Activity, is attached directly
                        // below.
                        adContainerTarget.attach(newContainerArg);

                        if (contentRoot != null) {
                            contentRoot.removeView(newContainerArg);
                            newContainerArg.setAlpha(1.0f);
                        }
                        return;
                    }
                }

                adContainerTarget.attach(newContainerArg);
                return;

            case 7:
                ConfirmAction confirmActionTarget = (ConfirmAction) this.target;
                Activity videoActivityArg = (Activity) this.argument;

                if (confirmActionTarget.ad != null) {
                    // Sound is enabled exactly when the action is not muted; with no ad nothing is
                    // shown.
                    boolean isMuted = confirmActionTarget.isMuted();

                    KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(!isMuted)
                            .build();

                    confirmActionTarget.ad.showInterstitialAd(videoActivityArg, videoPlayConfig);
                }
                return;

            default:
                // Runs queued tasks; after 16 of them, hands the rest back to the dispatcher if it needs dispatching
                yd.g_2 eventLoopTarget = (yd.g_2) this.target;
                int processedTasksCount = 0;

                do {
                    try {
                        ((Runnable) this.argument).run();
                    } catch (Throwable throwable) {
                        // A throwing task is reported through td.c0_2.p and does not stop the
                        // batch.
                        td.c0_2.p(la.j.a, throwable);
                    }

                    // An empty queue ends the batch without re-dispatching.
                    Runnable nextTaskFromLoop = eventLoopTarget.l();
                    if (nextTaskFromLoop == null) {
                        return;
                    }
                    this.argument = nextTaskFromLoop;
                } while (++processedTasksCount < 16 || !eventLoopTarget.b.isDispatchNeeded(eventLoopTarget));

                // this is re-dispatched with argument already holding the next unrun task, so the
                // next run starts from it.
                eventLoopTarget.b.dispatch(eventLoopTarget, this);
                return;
        }
    }

    /**
     * Builds kind 1: the signal becomes the argument and the array the target.
     */
    public DispatchTask(be.f_2 branchActionSignal, be.b deserializedActionArray) {
        this(1, deserializedActionArray, branchActionSignal);
    }

    /**
     * Builds kind 3; activityProvider is not stored.
     */
    public DispatchTask(String assetPath, i7.a_2 targetHandlerRef, Activity activityProvider) {
        this(3, targetHandlerRef, assetPath);
    }
}
