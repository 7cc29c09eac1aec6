/*
 * Maps a menu item index to a click handler that navigates to a fixed route.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

// Closes the menu, then opens the chosen page
internal fun MenuClickAction(
    navController: NavHostController,
    menuState: MutableState<Boolean>,
    arg: Int
): () -> Unit =
    when (arg) {
        // The branch is chosen once, when the handler is built: index 0 opens settings, 1 opens
        // question, and any other index, such as 2 or -1, falls to help.
        0 -> {
            ;
            {
                // The menu state is set to false before navigate runs, so the menu is not left
                // open over the new page.
                updateState(menuState, false)
                navController.navigate(route = "settings")
            }
        }

        1 -> {
            ;
            {
                updateState(menuState, false)
                navController.navigate(route = "question")
            }
        }

        else -> {
            ;
            {
                updateState(menuState, false)
                navController.navigate(route = "help")
            }
        }
    }
