/*
 * Builds the Compose form screens for publishing a script, along with small reusable form pieces:
 * a text field with a character counter, a radio choice row and a titled section. Publish reads
 * state from PublishViewModel, starts a one-time load task, and passes those values and the
 * view-model callbacks to PublishWrapper. PublishWrapper creates the form's editable states once,
 * seeding them from the optional PublishDetail. It hands those states and the callbacks to
 * PublishScriptContent inside a Scaffold. When detailId is non-null, it also hosts a web video
 * dialog, the video's fullscreen view and back handling for fullscreen.
 */
package com.evdanix.app.zalnebex.ui.market

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.Script
import app.util.GalleryUtil
import app.publish.currentPublishDetail
import app.ui.localEntryHost
import app.ui.widgets.VideoDialog
import app.ui.widgets.rememberWebVideo
import kotlin.jvm.internal.Ref

/**
 * Fixed-height outlined field with a clear button and a "length/maxLength" counter in the corner.
 * Every edit goes to onTextChange untrimmed, and maxLength only feeds the counter text.
 */
@Composable
fun AutoHeightTextField(
    height: Dp,                      // 输入框整体高度
    text: String,
    labelText: String?,
    supportingText: String?,
    maxLines: Int,
    maxLength: Int,
    onTextChange: (String) -> Unit
) {
    // BottomEnd alignment places the counter over the field's lower-right corner. The counter is
    // drawn after the field, so it sits on top.
    Box(contentAlignment = Alignment.BottomEnd) {
        OutlinedTextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(height), // 固定大高度
            label = { if (labelText != null) Text(labelText) },
            placeholder = { if (supportingText != null) Text(supportingText) },
            trailingIcon = {
                IconButton(onClick = { onTextChange("") }) {
                    // Clearing sends an empty string through the same onTextChange path as typing,
                    // so the caller's state is the only copy of the text.
                    Icon(Icons.Default.Clear, contentDescription = null)
                }
            },
            maxLines = maxLines
        )
        // Counts UTF-16 chars, so with text "abc" and maxLength 200 this shows "3/200".
        Text(
            text = "${text.length}/${maxLength}",
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.padding(end = 8.dp, bottom = 4.dp)
        )
    }
}

/**
 * Radio button with a title beside it. Only the RadioButton reacts to clicks; the title Text has
 * no click handler.
 */
@Composable
fun ChooseItem(selected: Boolean, title: String, click: () -> Unit) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        RadioButton(
            selected = selected,
            onClick = click,
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colorScheme.primary,
                unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant,
            ),
        )
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

/**
 * Screen entry point that collects view-model state and forwards it, with method references as
 * callbacks, to PublishWrapper.
 */
@Composable
fun Publish(
    viewModel: PublishViewModel = hiltViewModel(),
    detailId: String,
) {
    val scriptState = viewModel.scriptFlow.collectAsState()
    // A non-empty detailId means no PublishDetail is used for prefill; only an empty detailId
    // reads currentPublishDetail.
    val publishDetail = if (detailId.isEmpty()) currentPublishDetail else null
    // Starts as null; it is handed to the load task below, which is the only place that can set it
    // here.
    val script = remember { mutableStateOf<Script?>(null) }
    // The Unit key runs the task once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        LoadPublishImagesTask(detailId, viewModel, publishDetail, script)
    }
    // Called on every recomposition; the result may be null, matching PublishWrapper's Boolean?
    // parameter.
    val isVipState = viewModel.vipRepo.isVip()
    val script1 = script.value
    val scriptList = scriptState.value
    val imgList = viewModel.createImgList
    val tagList = viewModel.addTagState
    val labelList = viewModel.labelList
    val selectedTag = viewModel.selectedTag.value
    // Arguments are positional. selectedTag lands in detailId, createImgList in imgMap,
    // addTagState in tags and labelList in tagList.
    PublishWrapper(
        isVipState, publishDetail, script1, scriptList, selectedTag,
        imgList, tagList, labelList,
        viewModel::choosePhoto,
        viewModel::removePhoto,
        viewModel::clickVideo,
        viewModel::addTag,
        viewModel::clickTag,
        viewModel::publish
    )
}

/**
 * Column with a titled header and 4dp spacing, wrapping any form section's content.
 */
@Composable
fun PublishItem(
    title: String,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleSmall
        )
        content()
    }
}

/**
 * Holds all form state locally and forwards it to PublishScriptContent. The publish lambda
 * receives those values when the form is submitted.
 */
@Composable
fun PublishWrapper(
    isVip: Boolean?,
    publishDetail: PublishDetail?,
    script: Script?,
    scriptList: List<Script>,
    detailId: String?,
    imgMap: MutableList<String>,
    tags: MutableList<String>,
    tagList: MutableList<String>,
    choosePhoto: (GalleryUtil, Context) -> Unit,
    removePhoto: (Int) -> Unit,
    clickVideo: (String?) -> Unit,
    addTag: () -> Unit,
    clickTag: (String, Boolean) -> Unit,
    publish: (
        NavHostController,
        PublishDetail?,
        Script?,
        Context,
        String,
        String,
        String,
        String,
        Boolean,
        String,
        Int,
        Boolean,
        Boolean,
        Boolean
    ) -> Unit
) {

    val context = LocalContext.current
    val nav = localEntryHost.current

    // 相册
    val galleryUtil = remember { GalleryUtil(context) }
    // Runs on every recomposition against the single remembered GalleryUtil instance.
    galleryUtil.Prepare()

    // The remember calls have no keys, so these values come from publishDetail only on first
    // composition. A later publishDetail change does not reseed them.
    val titleState = remember { mutableStateOf(publishDetail?.title ?: "") }
    val qqGroupState = remember { mutableStateOf(publishDetail?.qqGroup ?: "") }
    val descriptionState =
        remember { mutableStateOf(publishDetail?.description ?: "") }
    val instructionState =
        remember { mutableStateOf(publishDetail?.instruction ?: "") }
    // Price is stored in hundredths and shown as a decimal. For example, 1999 becomes "19.99" and
    // 1500 becomes "15.0". With no detail, the field starts empty.
    val priceState = remember {
        mutableStateOf(
            if (publishDetail != null) (publishDetail.price / 100.0f).toString() else ""
        )
    }
    val adaptResolutionState =
        remember { mutableStateOf(publishDetail?.adaptResolution ?: false) }
    val modifiableState = remember { mutableStateOf(publishDetail?.modifiable ?: false) }
    val sharableState = remember { mutableStateOf(publishDetail?.sharable ?: false) }
    val logCheckedState = remember { mutableStateOf(publishDetail?.logChecked ?: false) }

    // True only when a detail exists with period 0, because null == 0 is false.
    val periodIsZero: MutableState<Boolean> =
        remember { mutableStateOf(publishDetail?.period == 0) }
    // A new form, with no detail, starts at period 1.
    val period = remember { mutableIntStateOf(publishDetail?.period ?: 1) }
    val isShowTagListView = remember { mutableStateOf(false) }
    val isShowCoverPlayDialog = remember { mutableStateOf(false) }
    // Not remembered, so a new holder pointing at the current script is made on every
    // recomposition.
    val mScript = Ref.ObjectRef<Script?>()
    mScript.element = script

    // topBar comes from ComposableLambdaHolderC.PublishWrapper, and the content lambda receives
    // the Scaffold's padding as it.
    Scaffold(
        topBar = ComposableLambdaHolderC.PublishWrapper,
        content = {
            app.publish.PublishScriptContent(it,
                mScript,
                isShowTagListView,
                scriptList,
                titleState,
                descriptionState,
                instructionState,
                qqGroupState,
                adaptResolutionState,
                clickVideo,
                detailId,
                isShowCoverPlayDialog,
                imgMap,
                removePhoto,
                choosePhoto,
                galleryUtil,
                context,
                periodIsZero,
                period,
                isVip,
                priceState,
                modifiableState,
                sharableState,
                logCheckedState,
                publish,
                nav,
                publishDetail
            )
        }
    )

    // The video UI is built only when detailId is non-null.
    if (detailId != null) {
        // LocalContext must be an Activity here, otherwise the cast throws ClassCastException.
        val webState = rememberWebVideo(context as Activity, detailId)
        // 外层，加入弹窗
        if (isShowCoverPlayDialog.value) {
            // The dialog is shown while the flag is true, and closing it clears the flag.
            VideoDialog(
                webVideo = webState,
                close = { isShowCoverPlayDialog.value = false }
            )
        }

        // 里层，判断全屏
        webState.customView.value?.let { webView ->
            // 全屏逻辑，隐藏弹窗
            isShowCoverPlayDialog.value = false
            // A non-null customView means fullscreen. The dialog flag is cleared and the WebView
            // fills the screen. The update block is empty, so the view is never reconfigured.
            AndroidView(
                factory = { webView },
                modifier = Modifier.fillMaxSize(),
                update = {}
            )
        }

        // Enabled only while fullscreen, so back then both leaves fullscreen and pops this screen.
        // In other cases, default back handling applies.
        BackHandler(enabled = webState.customView.value != null) {
            // 先把 WebView 退出全屏
            webState.onBackPressed()
            // 再正常 popBackStack
            nav.popBackStack()
        }
    }
}
