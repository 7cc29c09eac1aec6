/*
 * Composable content lambda whose output depends on action. Action 0 draws the comment sheet
 * header from a UserInfo held in state. Any other action draws a text button. Both branches build
 * their click handlers as StateClickAction over the same state and text, and they keep them with
 * remember so recomposition reuses one instance. Both branches skip their body when the composer
 * reports no change.
 */
package app.publish

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evdanix.app.zalnebex.data.model.UserInfo
import ui.vip.ContentLambda
import kotlin.jvm.functions.Function2

class LocalScrollState(
    private val state: MutableState<*>,
    private val text: MutableState<*>,
    private val action: Int
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p1: Int) {
        when (action) {
            // Header row of the comment sheet: plain title, or the reply target with a close icon
            0 -> {
                // If the low two bits of p1 equal 2, no input has changed; the body then runs only
                // if shouldExecute still asks for it, otherwise the previous output is kept.
                if (composer.shouldExecute((p1 and 3) != 2, p1 and 1)) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null UserInfo means there is no reply target, so only the plain title
                        // is shown.
                        if (state.value as UserInfo? == null) {
                            Text("评论")
                        } else {
                            val value = state.value as UserInfo?
                            Text("回复：" + (value!!.nickName ?: " 匿名用户 "))
                            // The close handler is StateClickAction in mode 0 over the same state
                            // and text.
                            val onClose = remember { StateClickAction(state, text, 0) }
                            Icon(
                                Icons.Outlined.Close,
                                null,
                                Modifier.size(16.dp).clickable(onClick = onClose)
                            )
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Text button whose content is drawn by ContentLambda
            else -> {
                if (composer.shouldExecute((p1 and 3) != 2, p1 and 1)) {
                    // This uses StateClickAction mode 2, a different mode from the header's close
                    // icon.
                    val onClick = remember { StateClickAction(state, text, 2) }
                    TextButton(onClick = onClick) {
                        // ContentLambda mode 0 draws the button label from state and receives the
                        // button's row scope as its receiver.
                        ContentLambda(state, 0).invoke(this, currentComposer, 0)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
