package app.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

/** [TitleBar] whose right-hand buttons are a ComposableLambda singleton of a ComposableSingletons holder. */
@Composable
fun TitleBar(title: String, onlySideClick: Boolean, rightButton: ComposableLambda) {
    TitleBar(title, onlySideClick, rightButton as @Composable RowScope.() -> Unit)
}
