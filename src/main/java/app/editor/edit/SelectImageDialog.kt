/*
 * Shows a dialog where the user builds an ordered list of image paths by tapping thumbnails in a
 * grid. The grid shows either the images passed in for the current component, preceded by earlier
 * selections missing from them, or the images of another component picked from a drop-down.
 * selectedImages is shared by every view, so picks made while browsing different components add up
 * in tap order. onLoad hands the picks back through onDismiss as one space-separated string, and a
 * leading grid cell starts a screenshot task.
 */
package app.editor.edit

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.BrokenImage
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.zalnebex.util.AppUtils
import app.publish2.DialogController
import app.ui.widgets.BaseDialog
import com.evdanix.app.zalnebex.data.model.Component
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.actions.SuspendTask

/**
 * images are the paths listed for currentComponent; initialSelection seeds both the selection and
 * the list of images shown for that component.
 */
class SelectImageDialog(
    dialogRepo: DialogController,
    images: List<String>,
    val currentComponent: Component?,
    val mainScript: Component?,
    private val components: List<Component>,
    private val initialSelection: List<String>,
    val onConfirm: (Component?, List<String>) -> Unit
) : BaseDialog(dialogRepo) {
    override fun getKey2(): String? = "SelectImage"
    override fun getTitle(): String? = "选择图片"
    override fun getConfirmText(): String? = "确认选择"

    // The grid scrolls by itself
    override fun isScrollable(): Boolean =
        false

    // Component whose images are shown
    val selectedComponent = mutableStateOf(currentComponent)

    // Used to store the currently selected image path in order (parameters need to be output in order)
    val selectedImages = mutableStateListOf<String>().apply { addAll(initialSelection) }

    // Images of the current component: initially selected ones missing from images first, then images
    val availableImages = mutableStateListOf<String>().apply {
        // Earlier selections absent from images come first, so they can still be seen and
        // deselected; initialSelection [a, x] with images [a, b] gives [x, a, b].
        addAll(initialSelection.filter { it !in images })
        addAll(images)
    }

    /**
     * With at least one selection, the paths are joined by single spaces in selection order, so
     * [a.png, b.png] becomes "a.png b.png", and passed to onDismiss, which is asserted non-null
     * here; with none, an error is shown and onDismiss is not called.
     */
    override fun onLoad() {
        if (selectedImages.isEmpty()) {
            showError("请选择要识别的图片")
        } else {
            onDismiss!!.invoke(selectedImages.joinToString(" "))
        }
    }

    /**
     * selectedComponent and selectedImages are snapshot state read during composition, so changing
     * the component or toggling an image recomposes the content.
     */
    @Composable
    override fun ColumnScope.ContentView() {
        // Component selector
        val currentId = selectedComponent.value?.id
        // The main script is checked before the current component, so if both have the same id the
        // main-script label is used; with no selected component the label is null and the selector
        // is not drawn.
        val componentText = when {
            currentId == null -> null
            currentId == mainScript?.id -> "主脚本"
            currentId == currentComponent?.id -> "当前组件"
            else -> selectedComponent.value?.name
        }
        if (componentText != null) {
            // The menu is declared inside the button so it opens anchored to it, and its open flag
            // survives recomposition.
            val expanded = remember { mutableStateOf(false) }
            OutlinedButton(
                onClick = { expanded.value = true },
                shape = OutlinedTextFieldDefaults.shape,
                contentPadding = PaddingValues(0.dp),
            ) {
                Text(componentText)
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                ) {
                    // Every component is listed, the selected one included; picking one only
                    // changes which images the grid shows and leaves selectedImages as it is.
                    components.forEach { component ->
                        DropdownMenuItem(
                            text = { Text(component.name.orEmpty()) },
                            onClick = {
                                expanded.value = false
                                selectedComponent.value = component
                            },
                        )
                    }
                }
            }
        }

        // Scrollable image grid
        val viewingImages = if (selectedComponent.value?.id == currentComponent?.id) {
            // Matching ids, including both being null, show availableImages with the restored
            // selections; any other component shows its own images, or an empty grid if those are
            // null.
            availableImages
        } else {
            selectedComponent.value?.images ?: emptyList()
        }
        val vertical = AppUtils.isVertical
        // weight with fill = false lets the grid take at most the remaining height without being
        // stretched to it, which is why the dialog itself does not scroll.
        LazyVerticalGrid(
            columns = GridCells.Fixed(if (vertical) 3 else 5),
            modifier = Modifier.weight(1f, fill = false),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The screenshot cell always comes first, so the image at index i sits at grid
            // position i + 1.
            item { Box(Modifier.aspectRatio(1f).background(MaterialTheme.colorScheme.primary).clickable(onClick = ::onTakeScreenshotClick), contentAlignment = Alignment.Center) {
                Text("点击\n截图", color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.titleMedium) } }
            // Selection is checked against the shared list, so a path picked under one component
            // also shows as selected wherever it appears in another component's images.
            items(viewingImages.size) { index ->
                val img = viewingImages[index]
                ImageItem(
                    path = img,
                    isSelected = img in selectedImages,
                )
            }
        }
    }

    // The screenshot cell: crops the screen and saves the crop as an image of the current component
    fun onTakeScreenshotClick() { CoroutineScope(Dispatchers.Main).launch(block = SuspendTask(this, 28)) }

    /**
     * Image item: tap to select/cancel selection, selected items show a check mark at the lower right corner.
     * Uses a fixed square for display, the image is scaled to fit (ContentScale.Fit).
     */
    @Composable
    fun ImageItem(
        path: String,
        isSelected: Boolean,
    ) {
        // Color changes reflect selected status (Material3 color role)
        val borderColor = if (isSelected) MaterialTheme.colorScheme.primary
        else MaterialTheme.colorScheme.outlineVariant
        val bgColor = MaterialTheme.colorScheme.surfaceVariant

        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .background(bgColor)
                .border(2.dp, borderColor)
                .pointerInput(path) {
                    // The gesture handler is keyed on path and restarts when the cell shows a
                    // different path. A tap toggles membership: deselecting removes the path and
                    // reselecting appends it at the end, so picking a, then b, then tapping a
                    // twice gives [b, a].
                    detectTapGestures(onTap = {
                        if (path in selectedImages) {
                            selectedImages.remove(path)
                        } else {
                            selectedImages.add(path)
                        }
                    })
                },
        ) {
            // 缩略图加载：直接通过 AppUtils.getAppBitmap() 异步加载原始路径
            var thumb by remember { mutableStateOf<Bitmap?>(null) }
            // The bitmap is loaded on the IO dispatcher and loaded again whenever path changes;
            // while thumb is null the broken-image icon is drawn instead.
            LaunchedEffect(path) {
                val b = withContext(Dispatchers.IO) {
                    AppUtils.getAppBitmap(path)
                }
                thumb = b
            }
            if (thumb != null) {
                Image(
                    bitmap = thumb!!.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            } else {
                Icon(
                    imageVector = Icons.Outlined.BrokenImage,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = MaterialTheme.colorScheme.outlineVariant
                )
            }

            if (isSelected) {
                // Insert a check mark at the lower right corner of the selected item.
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 4.dp, bottom = 4.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }

    companion object {

        // Left-pads the number with zeros up to the given length
        fun padNumber(number: Int, length: Int): String {
            // Zeros are prepended one at a time until the length is reached, so padNumber(7, 3)
            // gives "007"; a number already that long, or a length of zero or less, comes back
            // unchanged, and for negatives the zeros go before the sign, so padNumber(-5, 4) gives
            // "00-5".
            val builder = StringBuffer().apply { append(number.toString()) }
            while (builder.length < length) {
                builder.insert(0, '0')
            }
            return builder.toString()
        }
    }
}
