/*
 * Exposes the material3 top app bar colour factory under a fixed JVM name, passing every colour
 * straight through to the library.
 */
package app.compat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// material3 TopAppBarDefaults.topAppBarColors under the JVM name the Java files call (see Icon.kt).
@OptIn(ExperimentalMaterial3Api::class)
object TopAppBarDefaults {
    /**
     * The six colours are forwarded by position, so they must stay in the library's parameter
     * order. Each defaults to Color.Unspecified, as the library's own function does.
     */
    @JvmName("topAppBarColors_5tl4gsc")
    @Composable
    fun topAppBarColors(
        containerColor: Color = Color.Unspecified,
        scrolledContainerColor: Color = Color.Unspecified,
        navigationIconContentColor: Color = Color.Unspecified,
        titleContentColor: Color = Color.Unspecified,
        actionIconContentColor: Color = Color.Unspecified,
        subtitleContentColor: Color = Color.Unspecified,
    ): TopAppBarColors = androidx.compose.material3.TopAppBarDefaults.topAppBarColors(
        containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor,
        actionIconContentColor, subtitleContentColor,
    )
}
