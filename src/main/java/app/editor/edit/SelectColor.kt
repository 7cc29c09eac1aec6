/*
 * Edits a list of colors that comes in as one hex string, separated by spaces or newlines, in a
 * dialog. The user picks each color from a color wheel or from a sampled image, or types it as
 * hex. In init the string is parsed into two parallel state lists, one of Color values and one of
 * their hex text, and each edit updates both lists at the same index. selectedIndex sets which
 * entry the wheel or image picker writes to, and focusing a text field moves it. A non-null bitmap
 * switches from the wheel to the image picker, and screen orientation switches between a stacked
 * and a side-by-side layout.
 */
package app.editor.edit

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp

import app.callbacks.BrightnessController
import app.callbacks.ColorWheel
import app.callbacks.Indicator
import app.publish2.DialogController
import app.ui.widgets.BaseDialog
import app.ui.widgets.CopyPasteBox
import app.ui.widgets.ImageColorPicker
import com.evdanix.app.zalnebex.core.node.decodeValue
import com.evdanix.app.zalnebex.data.model.ServiceUIStatus
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.flow.StateFlow
import nodes.ColorDetectDefines

class SelectColor(dialogRepo: DialogController, colors: String, val singleMode: Boolean) : BaseDialog(dialogRepo) {
    private val title: String = "SelectColor"
    /**
     * Parsed colors. The list is never empty after init, and each index matches the same index in
     * hexColors.
     */
    val colors: SnapshotStateList<Color>
    /**
     * Text shown in each field. While the user types it can hold text that does not parse, so it
     * can differ from the matching entry in colors.
     */
    private val hexColors: SnapshotStateList<String>
    val selectedIndex: MutableIntState
    /**
     * Image to sample from. When it is null, the wheel and brightness indicator are shown and the
     * tab index is 0.
     */
    var bitmap: ImageBitmap? by mutableStateOf(null)
    val imageRect: MutableState<IntRect> = mutableStateOf(IntRect.Zero)
    /**
     * Last sampled point: the picker's local position shifted by the top-left of imageRect.
     */
    val pointerPos: MutableState<IntOffset> = mutableStateOf(IntOffset.Zero)
    val pickerState: BrightnessController = BrightnessController()

    init {
        // A null result from decodeValue falls back to a single white entry.
        val colors1 = (decodeValue(String::class, colors.trim()) ?: "#FFFFFF").trim()
        // Blank tokens are dropped, as are tokens for which parseHexColor returns null. For
        // example, three tokens with one unparseable give two colors.
        val hexes: List<Color> = colors1.split(' ', '\n').map { it.trim() }.mapNotNull { it.takeIf { it.isNotEmpty() } }.mapNotNull(ColorDetectDefines::parseHexColor)
        // If no token parsed, a single white entry is used, so selectedIndex always starts on a
        // valid index.
        this.colors = if (hexes.isEmpty()) mutableStateListOf(Color.White) else mutableStateListOf(*hexes.toTypedArray())
        this.hexColors = mutableStateListOf(*this.colors.map(ColorDetectDefines::formatHexColor).toTypedArray())
        // The last color starts out selected. With two parsed colors that is index 1.
        selectedIndex = mutableIntStateOf(this.colors.lastIndex)
    }


    @Composable
    override fun ColumnScope.ContentView() {
        Column(Modifier.padding(horizontal = 12.dp), Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally) {
            TabRow(if (bitmap == null) 0 else 1) { SelectColorTabs() }
            // The status is null when the context is not a ClickerService, and then the stacked
            // layout below is used.
            val float: StateFlow<ServiceUIStatus>? = (LocalContext.current as? ClickerService)?.statusRepo?.uiStatus
            val current: ServiceUIStatus? = float?.collectAsState()?.value
            // Side-by-side layout only when the screen is at least as wide as it is tall
            if (current == null || current.size.width < current.size.height) {
                ColorPicker()
                if (bitmap == null) {
                    Indicator(Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 12.dp).height(32.dp), pickerState)
                } else {
                    ImageColorPos(this)
                }
                TextInput(this)
            } else {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The picker takes three fifths of the row width and the indicator and inputs
                    // column takes two fifths.
                    Box(Modifier.weight(3f), contentAlignment = Alignment.Center) {
                        ColorPicker()
                    }
                    Column(Modifier.weight(2f).padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        if (bitmap == null) {
                            Indicator(Modifier.fillMaxWidth().height(32.dp), pickerState)
                        } else {
                            ImageColorPos(this)
                        }
                        TextInput(this)
                    }
                }
            }
        }
    }

    override fun getConfirmText(): String? = null
    /**
     * Only the color list inside TextInput scrolls. Its weight lets the list shrink while the
     * buttons stay visible.
     */
    override fun isScrollable(): Boolean = false
    override fun getKey2(): String = title
    override fun onLoad() {
        // Joins the colors list, not hexColors, so a field holding unparseable text contributes
        // its last valid color. The !! throws if onDismiss has not been set.
        onDismiss!!(this.colors.joinToString(" ") { ColorDetectDefines.formatHexColor(it) })
    }

    /**
     * Appends to both lists so their lengths stay equal. The new entry is then selected, and its
     * field takes focus through the LaunchedEffect in TextInput.
     */
    private fun onAddColor() {
        this.colors.add(Color.White)
        hexColors.add(ColorDetectDefines.formatHexColor(Color.White))
        selectedIndex.intValue = this.colors.lastIndex
    }

    fun setColor(color: Color) {
        // An out-of-range index makes the call a no-op rather than throwing.
        if (selectedIndex.intValue !in this.colors.indices) return
        this.colors[this.selectedIndex.intValue] = color
        this.hexColors[selectedIndex.intValue] = ColorDetectDefines.formatHexColor(color)
    }

    @Composable
    private fun ColorPicker() {
        if (bitmap != null) {
            // A 1080×2400 bitmap gives about 0.45, which is below 1.5, so height constraints are
            // matched first. A 1920×1080 bitmap gives about 1.78, so width is matched first.
            val aspectRatio: Float = bitmap!!.width * 1f / bitmap!!.height
            ImageColorPicker(Modifier.widthIn(max = 300.dp).heightIn(max = 200.dp).aspectRatio(aspectRatio, aspectRatio < 1.5f), bitmap!!) { color: Color, position: IntOffset ->
                setColor(color)
                // A sample at (10, 20) with an imageRect top-left of (0, 100) stores (10, 120).
                pointerPos.value = position + imageRect.value.topLeft
            }
        } else {
            // Both wheel callbacks write through setColor. The wheel is given the selected color,
            // or white if selectedIndex is out of range.
            ColorWheel(Modifier.size(200.dp), pickerState, { color: Color -> setColor(color) }, false, { color: Color -> setColor(color) }, if (selectedIndex.intValue in this.colors.indices) this.colors[selectedIndex.intValue] else Color.White)
        }
    }

    @Composable
    private fun ImageColorPos(scope: ColumnScope) {
        val current: ClipboardManager = LocalClipboardManager.current
        // Tapping the row copies the pointerPos.value.toString() text to the clipboard.
        Row(Modifier.fillMaxWidth().border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(4.dp)).padding(horizontal = 8.dp, vertical = 4.dp).clickable { current.setText(AnnotatedString(pointerPos.value.toString())) }, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text("屏幕坐标：${pointerPos.value}", Modifier.weight(1f), MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.labelMedium)
            Icon(Icons.Outlined.ContentCopy, null, Modifier.size(20.dp), MaterialTheme.colorScheme.secondary)
        }
    }

    @Composable
    private fun TextInput(scope: ColumnScope) {
        // The weight is an extension on ColumnScope, so the caller's scope is passed in. With fill
        // set to false, the list takes only the height it needs, up to the space left above the
        // buttons.
        val modifier: Modifier = with(scope) { Modifier.weight(1f, false) }
        Column(modifier.verticalScroll(rememberScrollState()), Arrangement.Top, Alignment.Start) {
            for (i in 0 until this@SelectColor.colors.size) {
                // The remember is positional, so each loop index keeps its own FocusRequester
                // across recompositions.
                val elementAt: FocusRequester = remember { FocusRequester() }
                // This runs when the field first composes and again whenever bitmap changes. Only
                // the selected field asks for focus, so after onAddColor the new last field is the
                // one focused.
                LaunchedEffect(bitmap) {
                    if (i == selectedIndex.intValue) elementAt.requestFocus()
                }
                CopyPasteBox {
                    OutlinedTextField(
                        hexColors[i],
                        { text: String ->
                            hexColors[i] = text
                            // Text is always stored, but the color changes only when it parses. A
                            // half-typed value keeps the previous color.
                            ColorDetectDefines.parseHexColor(text)?.let { color -> this@SelectColor.colors[i] = color }
                        },
                        Modifier.fillMaxWidth().focusRequester(elementAt).onFocusChanged { if (it.isFocused) selectedIndex.intValue = i },
                        singleLine = true
                    )
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            OutlinedButton(::onAddColor) { Text("添加") }
            Button(::onConfirm, Modifier.width(160.dp)) { Text("确定") }
        }
    }
}
