package app.ui

/**
 * Routes of the market pages, built from a publish id. Scripts and components share the one
 * publish page, "scriptDetail/{publishId}".
 */
object Uri {
    fun ScriptPage(publishId: String): String = "scriptDetail/$publishId"

    fun ComponentPage(publishId: String): String = "scriptDetail/$publishId"
}
