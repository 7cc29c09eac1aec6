package controller

/** The floating controller (and editor) window whose visibility follows the service UI status. */
typealias ControllerWindow = app.overlay.FloatingWindow
