package app.record

/**
 * The record-more window's content (mode 5, RecordMoreView): ServiceCoroutine kind 5 tells it
 * whether a recording runs. Its view model (recorder.ui.ClickRecordViewModel) is to implement this.
 */
interface RecordPanel {
    fun setRecording(recording: Boolean, generateScript: Boolean)
}
