package app.ui.others

import app.publish2.TutorialCache

/** The help screen's name for the cached tutorial fetch. */
suspend fun TutorialCache.loadTutorials() = fetchTutorials()
