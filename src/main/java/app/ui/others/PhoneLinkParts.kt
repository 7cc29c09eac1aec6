package app.ui.others

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/** The Scaffold's inner padding, provided to the content of the phone-link screen. */
val ScaffoldLocalProvider = compositionLocalOf { PaddingValues() }

object PhoneLinkComposables {
    /** Label of the bind button. */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text("绑定", color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelLarge)
    }
}
