package app.ui.others

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Fixed composable bodies of the screens' holders (ScreenComposables and others), picked by kind
 * and run on the caller's composer. Kind 5 is the search icon, kind 6 the back arrow of the search
 * top bar; the other kinds' bodies are not in the tree.
 */
class ComposableLambda2(private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = when (kind) {
            5 -> SearchLambdas.fieldContent
            6 -> backArrow
            else -> error("ComposableLambda2 kind $kind is not in the tree")
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

private val backArrow: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = null) }
