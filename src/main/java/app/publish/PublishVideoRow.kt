package app.publish

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evdanix.app.zalnebex.data.model.PublishDetail

/**
 * The "视频：" row value of a publish detail: plain "无" when there is no video, otherwise a
 * rounded chip whose tap sets [showVideo], which opens the web video player.
 */
@Composable
fun PublishVideoRow(detail: PublishDetail, showVideo: MutableState<Any?>) {
    val colors = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    if (detail.video == null) {
        Text("无", color = colors.onSurface, style = typography.titleSmall)
    } else {
        // The 8dp value is both the background's corner size and the horizontal text padding;
        // the padding sits inside the clickable background, so the whole chip takes taps.
        Text(
            "查看视频",
            modifier = Modifier
                .background(colors.secondary, RoundedCornerShape(8.dp))
                .clickable { showVideo.value = true }
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = colors.onSecondary,
            style = typography.bodyMedium,
        )
    }
}
