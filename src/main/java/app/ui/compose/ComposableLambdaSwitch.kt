package app.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import app.ui.compose2.MyFavFans
import app.ui.compose2.TransferBalance
import app.ui.others.HelpScreen
import settings.Settings
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4

/**
 * Shared composable lambdas for pager pages, list items, dialogs and navigation
 * destinations; `kind` selects which one runs.
 */
class ComposableLambdaSwitch(
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * p1 is the receiver scope, p2 the page, index, entry or dismiss callback, p3 the Composer and
     * p4 the change flags. Every kind now throws (see below).
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // The kinds were Java-style bodies that call composables with an explicit Composer, which
        // Kotlin cannot compile: 0 to 2 the Component pager page and its list rows, 3 to 13 the
        // navigation route bodies (publish, scriptDetail, myFavFans, transferBalance, the edit-user
        // image sheet, help, webView, settings, buyDevice), now written as Kotlin composables
        // (screens/ScreenContents.kt etc.). No holder field built on this class is read any more.
        throw IllegalStateException("ComposableLambdaSwitch kind $kind has no body")
	}
}
