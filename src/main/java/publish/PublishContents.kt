package publish

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.publish.ScriptDetail
import com.evdanix.app.zalnebex.ui.market.Publish

/** The publish form route: the script comes from the route. */
object PublishContents {
    val publishScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { Publish(detailId = it.arguments!!.getString("scriptId")!!) }
}

/** The market script page route: the publish comes from the route. */
object ScriptDetailContents {
    val scriptDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { ScriptDetail(id = it.arguments!!.getString("publishId")!!) }
}
