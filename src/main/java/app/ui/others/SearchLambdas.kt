package app.ui.others

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The search screen's shared pieces (ScreenComposables): the search button's label and the field's leading icon. */
object SearchLambdas {
    /** Label of the search button (Search.kt line 132). */
    val buttonContent: @Composable RowScope.() -> Unit = { Text("搜索") }

    /** Leading icon of the search field. */
    val fieldContent: @Composable () -> Unit = { Icon(Icons.Outlined.Search, contentDescription = null) }
}
