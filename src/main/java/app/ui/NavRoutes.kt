package app.ui

/** Route names the navigation rules check (ActionLambda kind 3). */
object NavRoutes {
    /**
     * First route segments a signed-out user may stay on: the splash, the login pages and the
     * web pages they link to (terms, privacy). Any other screen sends a signed-out user to login.
     */
    val guestRoutes: Set<String?> = setOf("splash", "login", "loginMore", "phoneLogin", "resetPassword", "webView")
}
