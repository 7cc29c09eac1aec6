// Stand-in for the scanner settings of the yzq zxing library (the library is not available here),
// passed to CaptureActivity as the "zxingConfig" extra.
package com.yzq.zxinglibrary.bean

import java.io.Serializable

/** Two on/off switches of the scanner, under the names the caller uses; both start on. */
class ZxingConfig : Serializable {
    var a: Boolean = true
    var b: Boolean = true
}
