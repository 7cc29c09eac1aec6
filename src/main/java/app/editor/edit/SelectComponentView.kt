/*
 * Shows a dialog for picking one Component from three lists supplied by the caller. A tab row
 * chooses which list is used, and an optional text filter narrows it. Two Compose states,
 * selectedTab and selectedName, feed a derived list called filteredComponents. ContentView reads
 * that list, so changing either state redraws the rows. Pressing a row's button, or its non-empty
 * description, passes that component to onDismiss.
 */
package app.editor.edit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.publish2.DialogController
import app.ui.widgets.BaseDialog
import app.ui.widgets.CopyPasteBox
import app.ui.widgets.SpaceDivider

import com.evdanix.app.zalnebex.data.model.Component

/**
 * initialTab only seeds selectedTab. A value of 0 picks userComponents, 1 picks
 * favoriteComponents, and any other value picks systemComponents.
 */
class SelectComponentView(
    dialogRepo: DialogController,
    private val userComponents: List<Component>,
    private val favoriteComponents: List<Component>,
    private val systemComponents: List<Component>,
    initialTab: Int,
) : BaseDialog(dialogRepo) {
    override fun getKey2(): String {
        return "SelectComponent"
    }

    /**
     * No title is returned here; the heading is drawn instead as the first Text in ContentView.
     */
    override fun getTitle(): String? {
        return null
    }

    override fun isDismissOnOutside() = true

    override fun isDismissOnBack() = true

    override fun getConfirmText(): String? = null

    /**
     * Also serves as the TabRow index. Any value other than 0 or 1 shows the system list.
     */
    val selectedTab = mutableIntStateOf(initialTab)

    // null while the filter input is hidden
    val selectedName = mutableStateOf<String?>(null)

    /**
     * derivedStateOf recomputes only when selectedTab or selectedName change, because the block
     * reads both. A null filter becomes "", and contains("") is true for every string, so a hidden
     * or empty filter keeps the whole list. Matching is a case-sensitive substring test on name or
     * description: a filter of "ab" keeps a component named "tab" but not one named "AB".
     */
    private val filteredComponents by derivedStateOf {
        when (selectedTab.intValue) {
            0 -> userComponents
            1 -> favoriteComponents
            else -> systemComponents
        }.filter {
            it.name.contains(selectedName.value ?: "") || it.description.contains(selectedName.value ?: "")
        }
    }

    @Composable
    override fun ColumnScope.ContentView() {
        Text(
            text = "选择组件",
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
        Column(horizontalAlignment = Alignment.End) {
            // The outlined button sets selectedName to "" rather than null, which swaps the button
            // for the text field on the next recomposition. Nothing in this class sets the value
            // back to null, so the field stays visible once opened.
            if (selectedName.value != null) CopyPasteBox {
                OutlinedTextField(
                    value = selectedName.value ?: "",
                    onValueChange = { selectedName.value = it },
                )
            }
            else OutlinedButton(
                onClick = { selectedName.value = "" },
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .defaultMinSize(minWidth = 20.dp, minHeight = 24.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.outline),
                content = { Text("筛选") },
            )

            TabRow(selectedTabIndex = selectedTab.intValue) {
                listOf("用户组件", "收藏", "系统").forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTab.intValue == index,
                        onClick = { selectedTab.intValue = index },
                        text = { Text(title) }
                    )
                }
            }
            filteredComponents.forEach { component ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = component.name, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.secondary)
                    // weight(1f) gives the description whatever width the name and button leave
                    // free. The click handler is enabled only for a non-empty description, so an
                    // empty one cannot select the component.
                    Text(
                        text = component.description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.outline,
                        maxLines = 2, overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                                        .weight(1f)
                                        .clickable(enabled = component.description.isNotEmpty())
                        { onDismiss?.invoke(component) }
                    )
                    // Because of ?.invoke, a null onDismiss makes this click do nothing.
                    Button(
                        onClick = { onDismiss?.invoke(component) },
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                        modifier = Modifier.defaultMinSize(minWidth = 20.dp, minHeight = 20.dp),
                        shape = RoundedCornerShape(4.dp),
                    ) { Text("引用") }
                }
                SpaceDivider()
            }

            // Shown either when the current tab's list is empty or when no entry matches the
            // filter text.
            if (filteredComponents.isEmpty()) Text(
                text = "没有符合条件的组件",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.outline,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp)
            )
        }
    }
}
