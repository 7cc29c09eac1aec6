package app.ui.compose

import android.widget.Toast
import app.util.AndroidUtils
import com.evdanix.app.zalnebex.ui.market.PublishViewModel

/** The names the new-tag action ([DispatchLambda] kind 5) gives the publish form's tag lists. */
val PublishViewModel.tags get() = categories

val PublishViewModel.recentTags get() = addTagState

/** Where the new-tag action reports a refused tag. */
val PublishViewModel.messenger: TagMessenger get() = TagMessenger

object TagMessenger {
    fun show(text: String, durationLong: Boolean) {
        Toast.makeText(AndroidUtils.context, text, if (durationLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
