/*
 * Supplies the fixed labels, icons and input pieces that the publish form body composes; most are
 * thin wrappers that read or write state the form owns and passes in. The charge controls share
 * two states: freeMode and periodIndex. Period 0 means free, and 1, 2 and 3 pick month, year and
 * permanent. ChargeModeSelector keeps the two states consistent, PeriodSelector moves among the
 * paid codes, and PriceUnitLabel reads the same index to name the unit. ScreenshotsEditor only
 * draws the list and reports removals by index and add taps; the caller changes the list itself.
 */
package app.publish

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.widgets.loadingImage
import app.util.ScreenshotPicker
import com.evdanix.app.zalnebex.ui.market.AutoHeightTextField
import com.evdanix.app.zalnebex.ui.market.ChooseItem
import com.evdanix.app.zalnebex.ui.market.PublishItem

// Pieces of the publish form body (PublishScriptContent) that it calls by name.

/** Fixed labels, hints and icons of the publish form. */
object PublishComposables {
    /**
     * Each label is a val of one object, so every recomposition passes the same lambda instance
     * instead of building a new one.
     */
    val scriptLabel: @Composable () -> Unit = { FieldTitle("请选择脚本") }
    val scriptTrailingIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.ArrowDropDown, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    val subtitleLabel: @Composable () -> Unit = { FieldTitle("标题") }
    val subtitlePlaceholder: @Composable () -> Unit = { Text("请输入标题，4-16个字") }
    val remarkLabel: @Composable () -> Unit = { FieldTitle("QQ交流群") }
    val remarkPlaceholder: @Composable () -> Unit = { Text("可选填QQ群号") }
    val priceLabel: @Composable () -> Unit = { FieldTitle("请设置价格") }
    val pricePlaceholder: @Composable () -> Unit = { Text("请最少设置0.1元") }
    val publishButtonContent: @Composable RowScope.() -> Unit = { Text("发布") }
}

@Composable
private fun FieldTitle(text: String) {
    Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.titleSmall)
}

/** Clear button of a one-line field. */
@Composable
fun InputTrailingIcon(state: MutableState<String>) {
    // Setting the shared state to an empty string clears the field, because the field reads the
    // same MutableState and redraws empty.
    IconButton({ state.value = "" }) {
        Icon(Icons.Outlined.Cancel, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** Tall text field with a length counter (the market form's AutoHeightTextField). */
@Composable
fun DescriptionTextField(
    height: Dp,
    text: String,
    label: String?,
    placeholder: String?,
    maxLines: Int,
    minLength: Int,
    onTextChange: (String) -> Unit,
) = AutoHeightTextField(height, text, label, placeholder, maxLines, minLength, onTextChange)

/** Label of the video button: add while there is no video, else delete. */
@Composable
fun VideoButtonLabel(videoUrl: String?) {
    // Only null counts as no video. An empty string still shows "删除".
    Text(if (videoUrl == null) "添加" else "删除")
}

/** Titled section of the form. */
@Composable
fun FormSection(title: String, content: @Composable () -> Unit) = PublishItem(title, content)

/**
 * Screenshots in a row, each with a delete mark; an add tile follows while there are fewer than
 * five.
 */
@Composable
fun ScreenshotsEditor(
    screenshots: List<String>,
    onRemove: (Int) -> Unit,
    onAdd: (ScreenshotPicker, Context) -> Unit,
    picker: ScreenshotPicker,
    context: Context,
) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Items are identified by position, so onRemove gets the index in the list as drawn. For
        // example, the mark on the second screenshot calls onRemove(1).
        itemsIndexed(screenshots) { index, path ->
            Box(Modifier.size(90.dp, 160.dp), contentAlignment = Alignment.TopEnd) {
                loadingImage(Modifier.fillMaxSize(), url = path, contentScale = ContentScale.Crop)
                // The delete mark sits in the box's top-end corner over the image, and only its 24
                // dp area takes the tap.
                Icon(
                    Icons.Outlined.Cancel, null,
                    Modifier.size(24.dp).clickable { onRemove(index) },
                    MaterialTheme.colorScheme.outline
                )
            }
        }
        // The add tile is shown only while the count is below five. With four screenshots it is
        // shown; with five or more it is left out, so this row offers no way to start a sixth.
        if (screenshots.size < 5) item {
            // The tile has the same 90x160 dp size as a screenshot, so the row stays even. A tap
            // hands picker and context to onAdd, which does the picking.
            Box(
                Modifier.size(90.dp, 160.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
                    .clickable { onAdd(picker, context) },
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Outlined.Add, null, Modifier.size(32.dp), MaterialTheme.colorScheme.secondary)
            }
        }
    }
}

/** Free or paid; free is period 0, paid starts monthly. */
@Composable
fun ChargeModeSelector(freeMode: MutableState<Boolean>, periodIndex: MutableIntState) {
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // Choosing free also sets period 0, which PublishPriceRow shows as "免费".
        ChooseItem(freeMode.value, "免费") {
            freeMode.value = true
            periodIndex.intValue = 0
        }
        // Choosing paid keeps a period that is already set and only moves 0 to 1 (monthly). So
        // free to paid gives 1, while a paid yearly choice stays 2.
        ChooseItem(!freeMode.value, "收费") {
            freeMode.value = false
            if (periodIndex.intValue == 0) periodIndex.intValue = 1
        }
    }
}

/** Charging period: 1 month, 2 year, 3 permanent (any other code reads as permanent). */
@Composable
fun PeriodSelector(periodIndex: MutableIntState) {
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // A choice is marked when the index equals its code. At period 0 (free), none of the three
        // is marked.
        ChooseItem(periodIndex.intValue == 1, "月") { periodIndex.intValue = 1 }
        ChooseItem(periodIndex.intValue == 2, "年") { periodIndex.intValue = 2 }
        ChooseItem(periodIndex.intValue == 3, "永久") { periodIndex.intValue = 3 }
    }
}

/** Unit after the price field, e.g. "元/月". */
@Composable
fun PriceUnitLabel(periodIndex: MutableIntState) {
    // Index 0 and any code above 3 fall to the else branch; for example, index 0 shows "元/永久".
    val unit = when (periodIndex.intValue) {
        1 -> "月"
        2 -> "年"
        else -> "永久"
    }
    Text("元/$unit", color = MaterialTheme.colorScheme.outline)
}
