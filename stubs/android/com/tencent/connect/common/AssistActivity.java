// Stand-in for the QQ Open SDK helper activity (the QQ SDK is not available here); it is never started.
package com.tencent.connect.common;

import android.app.Activity;

public class AssistActivity extends Activity {
}
