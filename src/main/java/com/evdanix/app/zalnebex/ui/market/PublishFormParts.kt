package com.evdanix.app.zalnebex.ui.market

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.widgets.TitleBar
import app.ui.widgets.loadingImage
import app.util.GalleryUtil
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.Script
import kotlin.jvm.internal.Ref

// Pieces of the publish form (Publish / PublishWrapper in FormFields.kt) that it calls by name.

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

/** Body of the publish form: script, texts, screenshots, video, price, permissions, submit. */
@Composable
fun PublishWrapperContent(
    mScript: Ref.ObjectRef<Script?>,
    isShowScriptList: MutableState<Boolean>,
    scriptList: List<Script>,
    titleState: MutableState<String>,
    descriptionState: MutableState<String>,
    instructionState: MutableState<String>,
    qqGroupState: MutableState<String>,
    adaptResolutionState: MutableState<Boolean>,
    clickVideo: (Boolean) -> Unit,
    video: String?,
    isShowCoverPlayDialog: MutableState<Boolean>,
    imgList: MutableList<String>,
    removePhoto: (Int) -> Unit,
    choosePhoto: (GalleryUtil, Context) -> Unit,
    galleryUtil: GalleryUtil,
    context: Context,
    periodIsZero: MutableState<Boolean>,
    period: MutableIntState,
    isVip: Boolean?,
    priceState: MutableState<String>,
    modifiableState: MutableState<Boolean>,
    sharableState: MutableState<Boolean>,
    logCheckedState: MutableState<Boolean>,
    publish: (
        NavHostController, PublishDetail?, Script?, String, String, String, String, Boolean,
        String, Int, Boolean, Boolean, Boolean, String
    ) -> Unit,
    nav: NavHostController,
    publishDetail: PublishDetail?,
) {
    // The chosen script starts as the one passed in and then follows the list's choice.
    val chosen = remember(mScript.element) { mutableStateOf(mScript.element) }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(12.dp, 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            PublishItem("请选择脚本") {
                Box {
                    OutlinedButtonText(chosen.value?.name ?: "选择脚本") { isShowScriptList.value = true }
                    DropdownMenu(isShowScriptList.value, { isShowScriptList.value = false }) {
                        for (s in scriptList) {
                            DropdownMenuItem({ Text(s.name) }, {
                                chosen.value = s
                                isShowScriptList.value = false
                            })
                        }
                    }
                }
            }
        }
        item {
            PublishItem("标题") {
                AutoHeightTextField(64.dp, titleState.value, null, "请输入标题，4-16个字", 1, 16) {
                    titleState.value = it.take(16)
                }
            }
        }
        item {
            PublishItem("脚本介绍") {
                AutoHeightTextField(160.dp, descriptionState.value, null, "最少50个字", 8, 1000) {
                    descriptionState.value = it.take(1000)
                }
            }
        }
        item {
            PublishItem("使用说明") {
                AutoHeightTextField(200.dp, instructionState.value, null, "最少100个字", 10, 2000) {
                    instructionState.value = it.take(2000)
                }
            }
        }
        item {
            PublishItem("QQ交流群") {
                OutlinedTextField(
                    qqGroupState.value, { qqGroupState.value = it }, Modifier.fillMaxWidth(),
                    placeholder = { Text("可选填QQ群号") }, singleLine = true
                )
            }
        }
        item {
            PublishItem("截图（最少3张，最多5张）") {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    itemsIndexed(imgList) { index, path ->
                        Box(Modifier.size(90.dp, 160.dp), contentAlignment = Alignment.TopEnd) {
                            loadingImage(Modifier.fillMaxSize(), url = path, contentScale = ContentScale.Crop)
                            IconButton({ removePhoto(index) }, Modifier.size(24.dp)) {
                                Icon(Icons.Default.Close, null)
                            }
                        }
                    }
                    if (imgList.size < 5) item {
                        Box(
                            Modifier.size(90.dp, 160.dp)
                                .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
                                .clickable { choosePhoto(galleryUtil, context) },
                            contentAlignment = Alignment.Center
                        ) { Icon(Icons.Default.Add, null) }
                    }
                }
            }
        }
        item {
            PublishItem("演示视频") {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (video == null) {
                        TextButton({ clickVideo(true) }) { Text("粘贴视频链接") }
                    } else {
                        TextButton({ isShowCoverPlayDialog.value = true }) { Text("播放") }
                        TextButton({ clickVideo(false) }) { Text("删除") }
                    }
                }
            }
        }
        item {
            PublishItem("收费模式") {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    ChooseItem(periodIsZero.value, "免费") { periodIsZero.value = true }
                    ChooseItem(!periodIsZero.value && period.intValue == 1, "按月") {
                        periodIsZero.value = false
                        period.intValue = 1
                    }
                    ChooseItem(!periodIsZero.value && period.intValue == 2, "按年") {
                        periodIsZero.value = false
                        period.intValue = 2
                    }
                    ChooseItem(!periodIsZero.value && period.intValue == 3, "永久") {
                        periodIsZero.value = false
                        period.intValue = 3
                    }
                }
            }
        }
        if (!periodIsZero.value) item {
            PublishItem("请设置价格") {
                OutlinedTextField(
                    priceState.value, { priceState.value = it }, Modifier.fillMaxWidth(),
                    placeholder = { Text("请最少设置0.1元") }, singleLine = true,
                    supportingText = { if (isVip != true) Text("高级会员专享95折") }
                )
            }
        }
        item {
            Column {
                CheckRow("适配其他分辨率", adaptResolutionState)
                CheckRow("允许用户查看并修改脚本", modifiableState)
                CheckRow("允许用户复制或分享脚本", sharableState)
                CheckRow("允许用户查看脚本运行日志", logCheckedState)
            }
        }
        item {
            Button(
                {
                    val metrics = context.resources.displayMetrics
                    publish(
                        nav, publishDetail, chosen.value, titleState.value, descriptionState.value,
                        instructionState.value, qqGroupState.value, adaptResolutionState.value,
                        priceState.value, if (periodIsZero.value) 0 else period.intValue,
                        modifiableState.value, sharableState.value, logCheckedState.value,
                        "${metrics.widthPixels}x${metrics.heightPixels}"
                    )
                },
                Modifier.fillMaxWidth()
            ) { Text("提交审核") }
        }
    }
}

@Composable
private fun OutlinedButtonText(text: String, onClick: () -> Unit) {
    androidx.compose.material3.OutlinedButton(onClick) { Text(text) }
}

@Composable
private fun CheckRow(title: String, state: MutableState<Boolean>) {
    Row(
        Modifier.fillMaxWidth().clickable { state.value = !state.value }.padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(state.value, { state.value = it })
        Text(title, style = MaterialTheme.typography.bodyMedium)
    }
}
