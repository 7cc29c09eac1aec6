// Stand-in for the QR code scanner screen of the yzq zxing library (the library is not available
// here): it cannot scan, so it ends at once with RESULT_CANCELED and no "codedContent".
package com.yzq.zxinglibrary.android

import android.app.Activity
import android.os.Bundle

class CaptureActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
