package app.publish

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdanix.app.zalnebex.data.model.Script

/**
 * The drawer's script label (ScriptTextContent kind 1): the name in a fixed 140x20 dp box, bold
 * 14 sp, cut off with an ellipsis.
 */
@Composable
fun ScriptTextContent(script: Script) {
    Text(
        script.name,
        Modifier.width(140.dp).height(20.dp),
        overflow = TextOverflow.Ellipsis,
        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(700), lineHeight = 20.sp)
    )
}
