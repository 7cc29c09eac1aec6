package app.clicker.ui

import app.overlay.FloatingWindow

/** The record/empty panel window AdHelper builds (mode 4) under ServiceCoroutine's name. */
typealias ServicePanel = EmptyOverlayView

/** FloatingWindow's add/remove under the names callers use (its hideSuspend adds, showSuspend removes). */
internal suspend fun FloatingWindow.show() = hideSuspend()
internal suspend fun FloatingWindow.hide() = showSuspend()

/** What a window shows: its view model. */
internal fun FloatingWindow.content(): Any = viewModel

/** The crop area the user drew on the screenshot. */
internal val app.screenshot.ScreenshotViewModel.selection get() = rectState
