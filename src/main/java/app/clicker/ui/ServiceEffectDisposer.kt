package app.clicker.ui

/** UiStateMapper kind 0's effect result: on dispose it ends ServiceWaiter's pending wait. */
typealias ServiceEffectDisposer = JobDisposable
