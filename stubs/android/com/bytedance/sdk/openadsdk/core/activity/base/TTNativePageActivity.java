// Stand-in for the Pangle/CSJ ad SDK: no ads are shown; only the members the app calls.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.content.Context;
import java.lang.ref.WeakReference;

/** The SDK's landing page for a native ad. */
public class TTNativePageActivity extends Activity {
    /** The dialog waiting for the page's result; null when none. */
    public static WeakReference P;
    /** The ad shown on the page. */
    public Object nk_2;
    /** The context pages are started from. */
    public Context c_3;
}
