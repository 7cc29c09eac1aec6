/*
 * Builds the script publishing form as one scrolling column of pickers, text fields, switches and
 * sections, and reports the result through a single callback. Every editable value lives in a
 * MutableState or MutableIntState owned by the caller. Each control writes straight into its
 * holder, and Compose redraws the parts that read it, such as the paid-only period and price
 * block. The selected script is kept in a plain Ref.ObjectRef instead, so its field shows a new
 * pick because the same click also writes the menu state. Pressing publish reads the current
 * values and passes them, with the navigation controller, publish detail and context, to
 * onConfirm.
 */
package app.publish

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.Script
import kotlin.jvm.internal.Ref
import app.util.ScreenshotPicker

/**
 * Holds no state of its own: the caller creates and remembers every holder, so edits survive
 * recomposition only while the caller keeps the same instances. scriptList, screenshots, videoUrl
 * and isVip are read-only inputs here, and the screenshot and video callbacks leave changes to
 * those values to the caller.
 */
@Composable
internal fun PublishScriptContent(
    padding: PaddingValues,
    selectedScript: Ref.ObjectRef<Script?>,
    scriptMenuExpanded: MutableState<Boolean>,
    scriptList: List<Script>,
    scriptSubtitle: MutableState<String>,
    scriptIntro: MutableState<String>,
    scriptUsage: MutableState<String>,
    remark: MutableState<String>,
    adaptResolution: MutableState<Boolean>,
    onVideoCardClick: (String?) -> Unit,
    videoUrl: String?,
    showVideo: MutableState<Boolean>,
    screenshots: List<String>,
    onShotsReorder: (Int) -> Unit,
    onShotsAdd: (ScreenshotPicker, Context) -> Unit,
    screenshotPicker: ScreenshotPicker,
    context: Context,
    freeMode: MutableState<Boolean>,
    periodIndex: MutableIntState,
    isVip: Boolean?,
    price: MutableState<String>,
    allowViewModify: MutableState<Boolean>,
    allowCopyShare: MutableState<Boolean>,
    allowViewLog: MutableState<Boolean>,
    onConfirm: (
        navController: NavHostController,
        publishDetail: PublishDetail?,
        script: Script?,
        context: Context,
        scriptSubtitle: String,
        scriptIntro: String,
        scriptUsage: String,
        remark: String,
        adaptResolution: Boolean,
        price: String,
        periodIndex: Int,
        allowViewModify: Boolean,
        allowCopyShare: Boolean,
        allowViewLog: Boolean,
    ) -> Unit,
    navController: NavHostController,
    publishDetail: PublishDetail?,
) {
    // Scaffold padding is applied first, then the 12 by 8 dp inset, then the scroll, so the inset
    // scrolls with the content and the whole form is a single scroll area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 1 选择脚本（可收纳）
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            // Disabled field that only opens the script menu when clicked
            OutlinedTextField(
                value = selectedScript.element?.name ?: "",
                onValueChange = { },
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { scriptMenuExpanded.value = true },
                enabled = false,
                label = PublishComposables.scriptLabel,
                trailingIcon = PublishComposables.scriptTrailingIcon,
                colors = OutlinedTextFieldDefaults.colors(
                    disabledTextColor = MaterialTheme.colorScheme.primary,
                    disabledBorderColor = MaterialTheme.colorScheme.outline,
                    disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant
                )
            )
            // The 500 dp height cap keeps a long script list inside the menu. Dismissing by
            // tapping outside only closes the menu and keeps the previous selection.
            DropdownMenu(
                expanded = scriptMenuExpanded.value,
                onDismissRequest = { scriptMenuExpanded.value = false },
                modifier = Modifier.heightIn(max = 500.dp),
            ) {
                // A script with a null name shows as an empty row. The selection is written before
                // the menu closes: the Ref holder is not observable, so it is the write to
                // scriptMenuExpanded that makes this scope recompose and the field above read the
                // new element.
                scriptList.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(item.name.orEmpty()) },
                        onClick = {
                            selectedScript.element = item
                            scriptMenuExpanded.value = false
                        }
                    )
                }
            }
        }

        // maxLines = 1 only limits the display to one line, and the state keeps whatever is typed.
        // InputTrailingIcon receives the same holder, so it can read or change it.
        OutlinedTextField(
            value = scriptSubtitle.value,
            onValueChange = { scriptSubtitle.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = PublishComposables.subtitleLabel,
            placeholder = PublishComposables.subtitlePlaceholder,
            trailingIcon = { InputTrailingIcon(scriptSubtitle) },
            maxLines = 1
        )
        // Arguments are positional: height, current text, label, placeholder, then two integers
        // whose meaning is set by DescriptionTextField, and the change callback that writes the
        // intro state.
        DescriptionTextField(
            110.dp,
            scriptIntro.value,
            "\u811a\u672c\u4ecb\u7ecd",
            "\u8bf7\u7b80\u5355\u4ecb\u7ecd\u8be5\u811a\u672c\u7684\u4f7f\u7528\u573a\u666f\u548c\u529f\u80fd\u7279\u70b9\uff0c50-500\u4e2a\u5b57\u3002\u4e0d\u8981\u8f93\u5165\u65e0\u610f\u4e49\u5b57\u7b26\u6216\u91cd\u590d\u76f8\u540c\u6587\u5b57\uff0c\u5426\u5219\u53ef\u80fd\u4f1a\u5f71\u54cd\u5ba1\u6838",
            3,
            50,
            { scriptIntro.value = it }
        )
        // Same call shape as the intro field, with a taller 160 dp box, integer arguments 5 and
        // 100 instead of 3 and 50, and writes going into scriptUsage.
        DescriptionTextField(
            160.dp,
            scriptUsage.value,
            "\u4f7f\u7528\u8bf4\u660e",
            "\u8bf7\u8be6\u7ec6\u8bf4\u660e\u8be5\u811a\u672c\u7684\u4f7f\u7528\u65b9\u6cd5\uff0c\u5305\u62ec\u4f46\u4e0d\u9650\u4e8e\u4f7f\u7528\u6b65\u9aa4\u3001\u53c2\u6570\u8c03\u6574\u3001\u6ce8\u610f\u4e8b\u9879\u7b49\uff0c100-1000\u4e2a\u5b57\u3002\u4e0d\u8981\u8f93\u5165\u65e0\u610f\u4e49\u5b57\u7b26\u6216\u91cd\u590d\u76f8\u540c\u6587\u5b57\uff0c\u5426\u5219\u53ef\u80fd\u4f1a\u5f71\u54cd\u5ba1\u6838",
            5,
            100,
            { scriptUsage.value = it }
        )
        // Single-line remark field built like the subtitle field; its text is passed to onConfirm
        // unchanged.
        OutlinedTextField(
            value = remark.value,
            onValueChange = { remark.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = PublishComposables.remarkLabel,
            placeholder = PublishComposables.remarkPlaceholder,
            trailingIcon = { InputTrailingIcon(remark) },
            maxLines = 1
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "\u662f\u5426\u9002\u914d\u4e0d\u540c\u5206\u8fa8\u7387",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                if (adaptResolution.value) "\u9002\u914d" else "\u4e0d\u9002\u914d",
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyLarge
            )
            // The label beside the switch is computed from the same state, so both change together
            // on each toggle.
            Switch(
                checked = adaptResolution.value,
                onCheckedChange = { adaptResolution.value = it }
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "\u6dfb\u52a0\u89c6\u9891\uff08\u53ef\u9009\uff09",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleSmall
                )
                // The view link exists only when a URL is present. Tapping it just sets showVideo,
                // leaving the display to whatever reads that state.
                if (videoUrl != null) {
                    Text(
                        "\u67e5\u770b\u89c6\u9891",
                        modifier = Modifier.clickable { showVideo.value = true },
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // The button passes the current URL, possibly null, so the callback learns whether a
            // video is already set. VideoButtonLabel picks its text from the same value.
            Button(
                onClick = { onVideoCardClick(videoUrl) },
                modifier = Modifier.height(32.dp),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
            ) {
                VideoButtonLabel(videoUrl)
            }
        }

        // The list and callbacks are passed straight through. Reordering is reported as a single
        // Int, and adding goes through the caller with the picker and context supplied here.
        FormSection("\u8bf7\u6dfb\u52a03-5\u5f20\u622a\u56fe") {
            ScreenshotsEditor(screenshots, onShotsReorder, onShotsAdd, screenshotPicker, context)
        }
        // ChargeModeSelector receives both freeMode and periodIndex as mutable holders, so it can
        // change either one. The paid block below appears or disappears as freeMode changes.
        FormSection("\u8bf7\u9009\u62e9\u6536\u8d39\u6a21\u5f0f") {
            ChargeModeSelector(freeMode, periodIndex)
        }
        // Period and price only apply to paid scripts
        if (!freeMode.value) {
            // This block is hidden while free mode is on, but periodIndex and price keep their
            // last values. They are still passed to onConfirm, and they reappear unchanged when
            // paid mode returns.
            FormSection("\u8bf7\u9009\u62e9\u6536\u8d39\u5468\u671f") {
                PeriodSelector(periodIndex)
            }
            Column {
                // KeyboardType.Number only chooses the soft keyboard: any text still reaches
                // price, which stays a String through onConfirm. PriceUnitLabel reads periodIndex,
                // so the unit follows the chosen period.
                OutlinedTextField(
                    value = price.value,
                    onValueChange = { price.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = PublishComposables.priceLabel,
                    placeholder = PublishComposables.pricePlaceholder,
                    trailingIcon = { PriceUnitLabel(periodIndex) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
                // Service fee shown as a percent: isVip true gives 25, while false or null both
                // give 30.
                Text(
                    "\u670d\u52a1\u8d39${if (isVip == true) 25 else 30}%",
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "\u5141\u8bb8\u7528\u6237\u67e5\u770b\u5e76\u4fee\u6539\u811a\u672c",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleSmall
            )
            // Turning this off also clears copy/share, keeping the rule that copy/share can only
            // be on while view/modify is on. Example: with both on, switching this off leaves both
            // off.
            Switch(
                checked = allowViewModify.value,
                onCheckedChange = {
                    allowViewModify.value = it
                    if (!it) allowCopyShare.value = false
                }
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "\u5141\u8bb8\u7528\u6237\u590d\u5236\u6216\u5206\u4eab\u811a\u672c",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleSmall
            )
            // This is the other side of the same rule: enabling copy/share forces view/modify on,
            // while disabling it leaves view/modify as it is. Example: with both off, switching
            // this on leaves both on.
            Switch(
                checked = allowCopyShare.value,
                onCheckedChange = {
                    allowCopyShare.value = it
                    if (it) allowViewModify.value = true
                }
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "\u5141\u8bb8\u7528\u6237\u67e5\u770b\u8fd0\u884c\u65e5\u5fd7",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleSmall
            )
            // Independent of the other two switches; nothing else reads or changes allowViewLog
            // here.
            Switch(
                checked = allowViewLog.value,
                onCheckedChange = { allowViewLog.value = it }
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            // Values are read inside the click lambda, so onConfirm gets what is current at the
            // moment of the press, not at composition. selectedScript.element is null if nothing
            // was picked, and it is passed on as is.
            Button(
                onClick = {
                    onConfirm(
                        navController,
                        publishDetail,
                        selectedScript.element,
                        context,
                        scriptSubtitle.value,
                        scriptIntro.value,
                        scriptUsage.value,
                        remark.value,
                        adaptResolution.value,
                        price.value,
                        periodIndex.intValue,
                        allowViewModify.value,
                        allowCopyShare.value,
                        allowViewLog.value,
                    )
                },
                content = PublishComposables.publishButtonContent
            )
        }
    }
}
