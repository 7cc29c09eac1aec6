package app.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The top bar under the name the R8-merged lambdas use: Kotlin callers pass showBack and
 * onBackClick by name, Java ones call TitleBars.TitleBar(title, false, actions, composer, flags).
 * showBack is TitleBar's onlySideClick and onBackClick the buttons at its right side, a compiled
 * composable lambda (the callers pass their ComposableLambda holders).
 */
object TitleBars {
    @JvmStatic
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun TitleBar(title: String, showBack: Boolean, onBackClick: (RowScope, Composer, Int) -> Any?) {
        app.ui.widgets.TitleBar(title, showBack, onBackClick as @Composable RowScope.() -> Unit)
    }
}
