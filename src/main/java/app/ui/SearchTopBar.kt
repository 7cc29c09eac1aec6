package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.ui.others.ComposeContentLambda

/**
 * Top bar of the search screen (what TopBarContent's search mode draws): the search field row
 * editing [keyword], whose button hands the text to [search], and a back button; on the theme's
 * surface variant.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarContent(keyword: MutableState<String>, navController: NavHostController, search: (String?) -> Unit) {
    TopAppBar(
        title = { ComposeContentLambda(keyword, search)() },
        navigationIcon = { (remember(navController) { NavHostContent(navController, 2) } as @Composable () -> Unit)() },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    )
}
