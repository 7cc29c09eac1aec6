package app.publish

import app.ui.widgets.WebViewState

/** Leaves the fullscreen video: the chrome client drops the custom view and restores the page. */
fun WebViewState.hideCustomView() = chromeClient.onHideCustomView()
