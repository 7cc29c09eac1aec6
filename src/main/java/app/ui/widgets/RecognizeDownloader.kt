/*
 * Shows a dialog that manages two downloadable recognition modules, each held in an AdHelper built
 * from a name, a download source, a target directory and an initial ready flag. On first
 * composition worker calls onClear, which writes the combined ready flag of both items into the
 * shared permission status. clearCache deletes the directories of ready items, resets both flags
 * and calls onClear again so the status follows. renderItem draws one row per item and chooses
 * between a download button and a progress spinner from that item's state.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.SuspendTask
import app.ads2.AdHelper
import app.publish2.AppStateHolder
import app.publish2.DialogController
import app.util.OcrManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RecognizeDownloader(
    dialogRepo: DialogController,
    private val statusRepo: AppStateHolder,
) : BaseDialog(dialogRepo) {
    private val titleText = "\u4e0b\u8f7d\u7ba1\u7406"
    private val closeLabel = "\u5173\u95ed\u7a97\u53e3"

    /**
     * Properties initialise in declaration order during construction; both items query OcrManager
     * with dialogRepo.context for their directory and starting ready flag, so that state is fixed
     * when the dialog is created.
     */
    private val visionModel = AdHelper(
        this,
        name = "\u56fe\u6587\u89c6\u89c9\u6a21\u5757",
        downloadUrl = OcrManager.downloadUrl,
        nativeLibDir = OcrManager.getNativeLibDir(dialogRepo.context),
        initialState = OcrManager.nativeLibsReady(dialogRepo.context),
    )
    private val ocrModel = AdHelper(
        this,
        name = "\u6587\u5b57\u8bc6\u522b\u6a21\u578b",
        downloadUrl = "https://models.example/paddle-ocr/models/rapid-ocr-ch-v4.zip",
        nativeLibDir = OcrManager.getModelDir(dialogRepo.context),
        initialState = OcrManager.modelsReady(dialogRepo.context),
    )

    override fun getTitle(): String = titleText
    override fun isCloseButton(): Boolean = true
    override fun getConfirmText(): String? = null
    override fun getCancelText(): String = closeLabel

    @Composable
    override fun ColumnScope.ContentView() {
        // Runs once when the content enters composition, so the stored status matches the two
        // items each time the dialog opens.
        LaunchedEffect(Unit) {
            worker()
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
            renderItem(visionModel)
            renderItem(ocrModel)
            Button(
                onClick = ::clearCache,
                modifier = Modifier.padding(top = 12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.outlineVariant,
                    contentColor = MaterialTheme.colorScheme.outline,
                ),
            ) {
                Text(text = "сђљС║║Уиажђ│ТЪЦсђЉС╗Іу╗ЇУ┐│ТгИТеАтЮЌ")
            }
        }
    }

    /**
     * Passes Unit to onDismiss; the !! throws NullPointerException when onDismiss is null.
     */
    override fun onShow() {
        onDismiss!!.invoke(Unit)
    }

    /** Run once each time the dialog is shown: records whether both modules are ready. */
    private fun worker() = onClear()

    /**
     * Stores in the permission status whether both modules are ready.
     */
    internal fun onClear() {
        // Both must be ready: if either isEnabled returns false, isOcrDownloaded is stored as
        // false.
        val ready = visionModel.isEnabled() && ocrModel.isEnabled()
        // update applies copy atomically to the flow's current value, so every other status field
        // keeps its value.
        statusRepo.permissionStatus.update { it.copy(isOcrDownloaded = ready) }
    }

    /** The bottom button (ClearCacheEffect kind 1): deletes the ready modules' files, marks both not ready, then stores the status. */
    internal fun clearCache() {
        for (item in listOf(visionModel, ocrModel)) {
            // Only a ready item's directory is deleted; mScreenSize must hold a String path or the
            // cast throws ClassCastException.
            if (item.isEnabled()) java.io.File(item.mScreenSize as String).deleteRecursively()
            // The flag is cleared for both items whether or not anything was deleted; isAdOpen
            // must be a MutableState or the cast throws.
            @Suppress("UNCHECKED_CAST")
            (item.isAdOpen as MutableState<Boolean>).value = false
        }
        // Called once after the loop, so the status is written a single time with both flags
        // already reset.
        onClear()
    }

    @Composable
    fun renderItem(item: AdHelper) {
        Row(
            modifier = Modifier.sizeIn(minWidth = 280.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = item.context,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleMedium,
            )
            // Cases: a ready item shows a disabled button; a not-ready item with progress -1 shows
            // an enabled button; a not-ready item with progress 0.4 shows a spinner filled to 40
            // percent.
            when {
                // A negative progress value shows the button instead of the spinner; the button is
                // disabled once the item is enabled, and a tap downloads and unzips the item (SuspendTask kind 21).
                item.isEnabled() || (item.progress as MutableFloatState).floatValue < 0f -> {
                    // Each tap creates a new CoroutineScope on the main dispatcher, so the
                    // launched task is not cancelled when the dialog leaves composition.
                    Button(onClick = { CoroutineScope(Dispatchers.Main).launch(block = SuspendTask(item, this@RecognizeDownloader, 21)) }, enabled = !item.isEnabled()) {
                        Text(text = "у╗ДтЪЉСИГ")
                    }
                }
                else -> {
                    // The progress lambda reads floatValue when the indicator draws, so progress
                    // changes update the ring from the item's state.
                    CircularProgressIndicator(
                        progress = { (item.progress as MutableFloatState).floatValue },
                        modifier = Modifier.padding(4.dp),
                    )
                }
            }
        }
    }
}
