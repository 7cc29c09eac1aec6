/*
 * Draws a square home-screen action button whose icon, label and background come from a
 * HomeActionState and whose click goes to onClick. The background lambda is called during
 * composition, so it can read theme values. The content color is the theme's onSurfaceVariant.
 * Content padding is removed, so the icon and label are stacked and centered across the whole
 * button face.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun HomeAction(modifier: Modifier, actionState: HomeActionState, onClick: () -> Unit) {
    // aspectRatio(1f) is added after the caller's modifier, so the button's height follows its
    // width and a grid of these stays square.
    Button(
        modifier = modifier.aspectRatio(1f),
        onClick = onClick,
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = actionState.background(),
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
        ),
        contentPadding = PaddingValues()
    ) {
        // Filling the whole button with centered arrangement keeps the icon and label in the
        // middle regardless of button size, which relies on the zero content padding above.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription leaves the icon without its own accessibility label; the
            // text below names the action.
            Icon(
                imageVector = actionState.icon,
                contentDescription = null
            )
            Text(
                text = actionState.text,
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
