/*
 * Runs one of two GDT SDK calls as a Callable, chosen by type. Type 0 shows the SDK's
 * open-or-install-app dialog with a listener adapter bound to owner and returns that call's int
 * result, or 0 if it throws. Any other type returns the SDK integration version.
 */
package app.gdt;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

import ad.listener.AdListenerAdapter;

import java.util.concurrent.Callable;

public final class EditorModel implements Callable {
    public final int type;
    public final LogEntry owner;


    public EditorModel(LogEntry owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public Object call() {
        switch (type) {
            case 0: {
                int result = 0;

                try {
                    result = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new AdListenerAdapter(owner, 7));
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return result;
            }
            default: {
                return SDKStatus.getIntegrationSDKVersion();
            }
        }
    }
}
