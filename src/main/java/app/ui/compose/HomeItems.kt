package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** An action tile of the home screen: [label] under [icon], on a tile of colour [iconTint]. */
fun HomeActionState(label: String, icon: ImageVector, iconTint: Color) = HomeActionState(label, icon) { iconTint }

/** Tile colours of the home actions, one soft tint per action. */
object HomeActionTints {
    val newScript = Color(0xFFE3F2FD)
    val record = Color(0xFFFCE4EC)
    val importScript = Color(0xFFE8F5E9)
    val scriptList = Color(0xFFFFF3E0)
    val settings = Color(0xFFEDE7F6)
    val timer = Color(0xFFE0F7FA)
    val feedback = Color(0xFFFFFDE7)
    val tutorial = Color(0xFFF1F8E9)
}

/** Routes the home screen opens: [MANAGE] is the script tab of the main screen, the rest app routes. */
object ROUTE {
    const val MANAGE = "script"
    const val SETTINGS = "settings"
    const val FEEDBACK = "question"
    const val TUTORIAL = "help"
    const val FAQ = "help"
    const val SPEED_TEST = "speed"
}

/** A content card of the home screen ([HomeContentAction]) under the name Home calls it by. */
@Composable
fun HomeContent(content: HomeContentState, onClick: () -> Unit) = HomeContentAction(content, onClick)
