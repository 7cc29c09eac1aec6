/*
 * Builds one of several small composable UI pieces, picked by kind, each wired to the same onClick
 * callback. The object doubles as a (Composer, Int) function whose invoke forwards to Content, so
 * it can be passed where composable content is expected. Kind 0 is a title bar, 1 an icon button,
 * 2 a permission warning, and 3 or any other value a padded button.
 */
package app.ui.others

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NewReleases
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.widgets.SheetComposables
import app.ui.widgets.TitleBar

/**
 * kind is checked each time Content runs, and negative values or values above 3 all fall to the
 * last branch.
 */
class ScreenContentLambda2(
    val kind: Int,
    val onClick: () -> Unit,
) : Function2<Composer, Int, Unit> {

    /**
     * The cast lets the stored composable lambda be called directly with the composer and change
     * flags passed in here.
     */
    override fun invoke(composer: Composer, changed: Int) = (Content as (Composer, Int) -> Unit)(composer, changed)
    val Content: @Composable () -> Unit = {
        when (kind) {
            // The right-hand button comes from MenuLambda with kind 1 and this same onClick, so
            // tapping it fires this object's callback.
            0 -> TitleBar(
                title = "个人信息",
                onlySideClick = false,
                rightButton = { MenuLambda(1, onClick).IconContent(this) },
            )

            // The icon button sits 10 dp below its top edge, and its label comes from
            // ButtonLabels2.
            1 -> IconButton(
                onClick = { onClick() },
                modifier = Modifier.padding(top = 10.dp),
                content = { ButtonLabels2() },
            )

            // Centred warning with items spaced 16 dp apart. The icon, text and button all use the
            // theme's error colours, so the prompt stands out. The prompt asks the user to grant
            // the system permissions the clicker needs to run.
            2 -> Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    Icon(
                        imageVector = Icons.Outlined.NewReleases,
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = MaterialTheme.colorScheme.error,
                    )
                    Text(
                        text = "连点器需要部分系统权限才能运行，请您授予",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Button(
                        onClick = onClick,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.error,
                            contentColor = MaterialTheme.colorScheme.onError,
                        ),
                        content = ScreenContentButtons.errorButtonContent,
                    )
                },
            )

            // This branch and the else branch share the same padded top-start box and differ only
            // in which ScreenContentButtons content the button shows.
            3 -> Box(
                modifier = Modifier.padding(end = 12.dp),
                contentAlignment = Alignment.TopStart,
                content = {
                    Button(
                        onClick = onClick,
                        content = ScreenContentButtons.previewButtonContent,
                    )
                },
            )

            else -> Box(
                modifier = Modifier.padding(end = 12.dp),
                contentAlignment = Alignment.TopStart,
                content = {
                    Button(
                        onClick = onClick,
                        content = ScreenContentButtons.componentButtonContent,
                    )
                },
            )
        }
    }
}
