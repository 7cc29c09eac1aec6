package app.ui.widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.syveria.FilterState

/** The back arrow of [ComposeLambda] kind 7's button, which goes back one screen. */
val NavIconContent: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Outlined.ArrowBack, null) }

/** Kind 14: the search field's clear icon empties the filter's query. */
class ClearQueryAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        FilterState.filterText.value = ""
    }
}
