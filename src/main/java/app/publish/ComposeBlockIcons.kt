package app.publish

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The trailing icon of a text field: a button that clears the field's text. It stands in for the
 * modes of the R8-merged class ComposeBlock (ComposeBlock.kt, left out of the build) that callers
 * use: 7 the sign-out confirmation field, 8 the clock input, 11 and 12 the variant search fields.
 * [state] holds the field's text; [mode] names the calling field and does not change the body.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ComposeBlock(state: MutableState<*>, mode: Int): @Composable () -> Unit = {
    IconButton(onClick = { (state as MutableState<Any?>).value = "" }) {
        Icon(Icons.Outlined.Clear, contentDescription = null)
    }
}
