package app.publish

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.editor.edit.EditComponentDialog
import app.publish2.ComponentRepository
import app.publish2.RepoResult
import app.publish2.TimeRepository
import app.expression.eval.VariantConfig
import com.evdanix.app.zalnebex.core.node.Export
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import com.evdanix.app.zalnebex.data.model.Component

// The names CoroutineTask's blocks 0 and 7 use for members of the script detail view model and of
// the component dialog.

// Block 0, the start of the script detail screen: the author's follow state, the publish (route),
// the renew flag (whether the bought script has expired) and the publish's user data.
internal val PublishViewModel3.publishEnabled: MutableState<Boolean?> get() = followState
internal suspend fun PublishViewModel3.loadPublishEnabled(): Boolean? = getFollowStatus()
internal suspend fun PublishViewModel3.openRoute(publishId: String, navController: NavHostController) =
    fetchScriptOrBack(publishId, navController)
internal val PublishViewModel3.clock: TimeRepository get() = frequencyRepository
internal val PublishViewModel3.publishExpired: MutableState<Boolean?> get() = renewing
internal suspend fun PublishViewModel3.loadPublish(publishId: String) = repository.fetchPublishUser(publishId)

// Block 7, "新建组件": a new component saved under the dialog's name, as a favourite (global) one
// when the dialog edits global components.
internal val EditComponentDialog.repository: ComponentRepository get() = componentRepo
internal val EditComponentDialog.favorite: Boolean get() = global
internal fun EditComponentDialog.groupName(): String = getName()

internal suspend fun ComponentRepository.create(
    name: String,
    description: String,
    node: String,
    variants: List<VariantConfig>,
    exports: List<Export>,
    outputs: List<String>,
    markers: List<MarkerKeys>,
    images: List<String>,
    fav: Boolean,
): RepoResult<Component> = saveComponent(name, description, node, variants, exports, outputs, markers, images, fav)
