package settings

import app.ui.widgets.BaseDialog

/** Whether the dialog was shown in overlay (full-screen) mode; a dialog it opens uses the same mode. */
internal val BaseDialog.inOverlay: Boolean get() = fullScreen
