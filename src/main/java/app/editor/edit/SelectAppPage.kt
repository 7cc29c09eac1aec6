/*
 * Shows a dialog that lists installed apps and narrows them as the user types. The app list is
 * filled once when the content first enters composition. The query is held in a snapshot state, so
 * each keystroke recomposes the content and the filter runs again over the whole list. Pressing a
 * row's button runs SwitchAction with this dialog and that app, then closes the dialog.
 */
package app.editor.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.publish2.DialogController
import app.ui.widgets.BaseDialog
import app.ui.widgets.CopyPasteBox
import app.util.AppInfo
import com.evdanix.app.zalnebex.R

class SelectAppPage(dialogRepo: DialogController) : BaseDialog(dialogRepo) {

    override fun getTitle(): String? = "选择APP"
    /**
     * The dialog key is the constant "SelectApp" held in tag.
     */
    override fun getKey2(): String = tag
    /**
     * multiSelect is always true, so a tap outside the dialog closes it.
     */
    override fun isDismissOnOutside(): Boolean = multiSelect
    /**
     * searchable is always true, so the back action also closes the dialog.
     */
    override fun isDismissOnBack(): Boolean = searchable
    /**
     * The LazyColumn below does its own scrolling.
     */
    override fun isScrollable(): Boolean = false
    /**
     * No confirm text is given, because a choice is made with each row's own button.
     */
    override fun getConfirmText(): String? = null

    private val tag: String = "SelectApp"
    private val multiSelect: Boolean = true
    private val searchable: Boolean = true
    /**
     * Apps are added to this snapshot list when getInstalledApps calls back, and each addition
     * recomposes the filtered list.
     */
    private val apps: SnapshotStateList<AppInfo> = mutableStateListOf()

    /**
     * Starts empty, and an empty query matches every app because any string contains "".
     */
    val query: MutableState<String> = mutableStateOf("")

    @Composable
    override fun ColumnScope.ContentView() {
        val context = LocalContext.current
        // With Unit as the key, the effect runs once for as long as the content stays in
        // composition, so typing does not reload the apps.
        LaunchedEffect(Unit) {
            context.getInstalledApps { apps.addAll(it) }
        }

        CopyPasteBox {
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                singleLine = true
            )
        }

        // An app matches when its label or its package name contains the query
        val appList = apps.filter {
            // When the label is null the name test gives false, so only the package name can
            // match. For example, the query "MAP" matches the package "com.example.maps".
            it.name.value?.contains(
                query.value,
                ignoreCase = true
            ) == true || it.packageName.contains(query.value, ignoreCase = true)
        }
        LazyColumn(
            modifier = Modifier.sizeIn(maxWidth = 320.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Rows come from the filtered snapshot of this pass, so a new query or a newly loaded
            // app rebuilds them.
            items(appList) { app ->
                appItem(app) {
                    // A tap returns this app's package name (SwitchAction kind 28), then closes the dialog.
                    settings.SwitchAction(28, this@SelectAppPage, app)()
                    dismiss()
                }
            }
        }
    }

    @Composable
    fun appItem(app: AppInfo, onClick: () -> Unit) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // When an app has no label, its package name is shown as the title and is also used
            // for the letter that stands in for a missing icon.
            val name = app.name.value ?: app.packageName
            // Without an icon, the first letter of the name stands in for it
            app.icon.value?.let {
                Image(
                    bitmap = it,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                )
            } ?: Text(
                text = name.substring(0, 1),
                color = MaterialTheme.colorScheme.onSecondary,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        MaterialTheme.colorScheme.secondary,
                        RoundedCornerShape(8.dp)
                    )
            )
            // weight(1f) gives the text column all the width left over. This keeps the button at
            // the row's end and lets long names end in an ellipsis.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = name,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleSmall,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false
                )
                Text(
                    text = app.packageName,
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.labelSmall,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false
                )
            }
            OutlinedButton(
                onClick = onClick,
            ) {
                Text(stringResource(R.string.select))
            }
        }
    }
}
