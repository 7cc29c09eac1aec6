package app.core

import kotlinx.coroutines.CompletableDeferred

/**
 * Signals from the splash screen to whoever waits on app start. [ready], when set, is completed
 * once the splash screen is about to leave for its first route.
 */
object SplashSignals {
    var ready: CompletableDeferred<Unit>? = null
}
