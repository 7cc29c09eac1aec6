package webview

/** The web video state the script detail body shows, by the name its callers import. */
typealias WebViewState = app.ui.widgets.WebViewState
