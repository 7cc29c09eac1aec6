// Stand-in for the QQ Open SDK sign-in activity (the QQ SDK is not available here); it is never started.
package com.tencent.tauth;

import android.app.Activity;

public class AuthActivity extends Activity {
}
