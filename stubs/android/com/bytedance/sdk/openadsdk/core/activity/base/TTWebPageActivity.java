// Stand-in for the Pangle/CSJ ad SDK: no ads are shown; only the members the app calls.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;

/** The SDK's web landing page. */
public class TTWebPageActivity extends Activity {
}
