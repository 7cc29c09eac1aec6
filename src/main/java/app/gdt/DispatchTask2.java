/*
 * Runs one deferred action and casts first and second to the types that action expects. The
 * actions are: initialising an AdManager, sending a security data report, and reporting an
 * activity that was not created. It can also queue and flush an Atta report, or run a task and
 * then release a resource. The rest show an ad on a live activity, resume an ad load, or, for any
 * other taskType, show an ad through a show controller. If taskType does not match the stored
 * objects, run throws ClassCastException.
 */
package app.gdt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import ks.ads.AdShowController;
import atta.AttaReportItem;
import atta.AttaReportQueue;
import biz.AdRecord;
import bizconfig.ConfigManager;
import app.collections.factory.AdContainer;
import app.collections.factory.Callback;
import app.collections.factory.SecurePrefs;
import app.zalnebex.util.AppLog;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import common.JsonUtils;
import common.ResourceReleaser;
import core.Unit;
import java.io.PrintWriter;
import java.io.StringWriter;
import loader.AdLoadController;
import app.ads3.AdController;
import request.AdRequest;
import securityreport.DataReportHolder;

/**
 * Runs one of several deferred tasks; taskType selects which one and how
 * first and second are interpreted.
 */
public final class DispatchTask2
implements Runnable {
    public final int taskType;
    public final Object first;
    public final Object second;

    public DispatchTask2(int n, Object object, Object object2) {
        this.taskType = n;
        this.first = object;
        this.second = object2;
    }

    /**
     * Builds the taskType 6 task. The request goes in first and the controller in second, matching
     * the casts in case 6.
     */
    public DispatchTask2(AdLoadController adLoadController, AdRequest adRequest) {
        this.taskType = 6;
        this.second = adLoadController;
        this.first = adRequest;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                AdManager adManager = (AdManager)this.first;
                Context context = (Context)this.second;
                // Passes the application context rather than the given one, which may be an
                // Activity.
                adManager.init(context.getApplicationContext());
                ThreadHelper.saveSampleValue(context, DispatchTask2.class.getName());
                return;
            }
            case 1:
                try {
                    DataReportService service = (DataReportService)((DataReportHolder)this.first).service;
                    // The result goes into a static field shared by every holder, so each report,
                    // success or failure, overwrites the previous one.
                    DataReportHolder.lastResult = service.reportData((DataReportRequest)this.second);
                    Log.d("APSecuritySdk", "rpc success");
                }
                catch (Throwable throwable) {
                    // On any failure a result is still published, marked unsuccessful and carrying
                    // the stack trace in resultCode. Readers of lastResult therefore see this
                    // failure rather than an earlier result.
                    DataReportResult dataReportResult = new DataReportResult();
                    DataReportHolder.lastResult = dataReportResult;
                    dataReportResult.success = false;
                    StringWriter stringWriter = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(stringWriter));
                    dataReportResult.resultCode = "static data rpc upload error, " + stringWriter.toString();
                    StringWriter stringWriter2 = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(stringWriter2));
                    Log.d("APSecuritySdk", "rpc failed:" + stringWriter2.toString());
                }
                return;
            case 2: {
                AdRecord adRecord = ((AdContainer)this.first).record;
                // Acts only when the record's activity was not created. The record is marked
                // handled and the callback fires only when the config flag is enabled.
                if (!adRecord.created) {
                    AppLog.logEvent(adRecord, "biz", "ErrActNotCreated", "");
                    if (ConfigManager.getConfig().enabled) {
                        adRecord.handled = true;
                        String lastResult = SecurePrefs.describeLastResult();
                        Callback callback = (Callback)this.second;
                        callback.onResult(lastResult);
                    }
                }
                return;
            }
            case 3: {
                AttaReportQueue attaReportQueue = (AttaReportQueue)this.first;
                AttaReportItem attaReportItem = (AttaReportItem)this.second;
                // The item is added before the network check, so it is queued even when offline;
                // in that case it is only logged and no flush is attempted.
                attaReportQueue.items.add(attaReportItem);
                Context context = JsonUtils.appContext;
                if (!JsonUtils.isConnected(context)) {
                    AdController.logInfo("AttaReporter", "attaReport net disconnect, " + attaReportItem);
                } else {
                    try {
                        AttaReportQueue.flush(attaReportQueue);
                    }
                    catch (Exception exception) {
                        // Flush errors are logged and swallowed, so this case does not throw from
                        // the flush.
                        AdController.logErrorWithThrowable("AttaReporter", "Exception", exception);
                    }
                }
                return;
            }
            case 4: {
                ResourceReleaser resourceReleaser = (ResourceReleaser)this.first;
                try {
                    ((Runnable)this.second).run();
                }
                finally {
                    // The release is in finally, so it runs even if the wrapped Runnable throws,
                    // and that exception still propagates afterwards.
                    resourceReleaser.release();
                }
                return;
            }
            case 5: {
                AdDisplayHolder adDisplayHolder = (AdDisplayHolder)this.first;
                Activity activity = (Activity)this.second;
                // Skips showing when no ad is held or the activity is already finishing.
                if (adDisplayHolder.ad != null && !activity.isFinishing()) {
                    adDisplayHolder.ad.show(activity);
                }
                return;
            }
            case 6:
                ((AdLoadController)this.second).resume((AdRequest)this.first, Unit.INSTANCE);
                return;
            // Every taskType other than 0 to 6 lands here and shows through an AdShowController.
            default:
                ((AdShowController)this.first).show((Activity)this.second);
                return;
        }
    }
}
