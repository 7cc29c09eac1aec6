package floating

/** The 2 dp empty window that follows ServiceUIStatus.isEmptyOpen. */
typealias EmptyWindow = app.overlay.FloatingWindow
