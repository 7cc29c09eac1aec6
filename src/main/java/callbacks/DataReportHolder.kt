package callbacks

import imagepicker.ImagePickerBuilder

/**
 * What the image picker's source dialog hands its option rows (kind 18): the builder whose
 * provider the chosen row sets, and the callback that receives the builder's intent.
 */
class DataReportHolder(val kind: Int, val builder: ImagePickerBuilder, val callback: (Any?) -> Unit)
