package app.ui.widgets

import app.ads2.AdHelper

/** A download item (AdHelper's downloader constructor): its shown name and whether it is ready. */
internal val AdHelper.context: String get() = mContext as String
internal fun AdHelper.isEnabled(): Boolean = getDownloadState()
