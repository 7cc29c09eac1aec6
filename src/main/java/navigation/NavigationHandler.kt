package navigation

/** The start screen's choice of where to go (SuspendTask kind 3). */
typealias NavigationHandler = app.ui.SplashViewModel
