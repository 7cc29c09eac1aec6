// Stand-in for the QQ open SDK storage helper (merged into app.ads3 by R8): the size of one storage volume.
package app.ads3

import java.io.File

class StorageInfo {
    var file: File? = null
    var totalBytes: Long = 0L
    var availableBytes: Long = 0L

    val available: Long
        get() = availableBytes
}
