package com.evdanix.app.zalnebex.ui.market

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.ui.widgets.TitleBar
import app.util.GalleryUtil
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.Script

// Pieces of the publish form (Publish / PublishWrapper in FormFields.kt) that it calls by name;
// the form's body is app.publish.PublishScriptContent.

object ComposableLambdaHolderC {
    /** Top bar of the publish form. */
    val PublishWrapper: @Composable () -> Unit = { TitleBar("脚本发布") }
}

/** Registers the gallery's result launchers; must run in composition before choosePhoto. */
@Composable
fun GalleryUtil.Prepare() = prepare(currentComposer, 0)

/**
 * Seeds the form: an existing version brings its images, tags and video into the view model;
 * the script is the version's origin, else the one whose id is detailId.
 */
fun LoadPublishImagesTask(
    detailId: String,
    viewModel: PublishViewModel,
    publishDetail: PublishDetail?,
    script: MutableState<Script?>,
) {
    if (publishDetail != null) {
        viewModel.imageItems.clear()
        viewModel.createImgList.clear()
        for (path in publishDetail.images) {
            viewModel.imageItems.add(Pair(null, path))
            viewModel.createImgList.add(path)
        }
        viewModel.addTagState.clear()
        viewModel.addTagState.addAll(publishDetail.tags)
        viewModel.selectedTag.value = publishDetail.video
    }
    val id = publishDetail?.originId ?: detailId
    script.value = viewModel.scripts.value.find { it.id == id }
}
