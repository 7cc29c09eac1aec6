package com.evdanix.app.zalnebex.services

/** How the screenshot code reaches the running screen-capture service. */
object RecordServiceAccess {
    /** The running RecordService, or null while screen capture is not granted. */
    fun getInstance(): RecordService? = RecordService.instance
}
