/*
 * Implements one shared two-argument function whose fixed index picks which branch runs on each
 * call. Most branches treat the first argument as a Compose Composer and the second as an Int of
 * change flags. They hand a small composable body (text, icon or title bar) to render, which
 * invokes it and returns Unit. Indices 8, 9 and 10 instead do plain data work on their arguments
 * and return a value. The index is the only state; it never changes after construction, so a
 * single instance always runs the same branch.
 */
package app.ui.others

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.AlarmOn
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.EditCalendar
import androidx.compose.material.icons.outlined.Smartphone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.model.Script

import app.ui.settings.SettingsLambdas
import app.ui.vip.AddDeviceLambdas
import app.ui.vip.BuyDeviceLambdas
import app.ui.widgets.TitleBar

/**
 * Shared two-argument lambda; [index] selects which body runs. Most bodies are
 * composable content invoked with a composer and its change flags.
 */
class NodeDiagnostics(@JvmField val index: Int) : (Any?, Any?) -> Any? {

    /**
     * The result is Unit for every composable branch, and a computed value for indices 8 to 10;
     * callers must pass argument types that match the branch the index selects.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Any index outside 0 to 28, negative ones included, falls through to the else branch.
        return when (index) {
            0 -> render(o, o1) {
                Text("\u63cf\u8ff0,\u4e0d\u5c11\u4e8e4\u4e2a\u5b57")
            }
            1 -> render(o, o1) {
                Text(
                    "\u8bf7\u8f93\u5165\u60a8\u7684\u95ee\u9898\u63cf\u8ff0",
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            // Draws nothing, but still goes through render, so the call returns Unit like the
            // other composable branches.
            2 -> render(o, o1) {}
            // Indices 3 and 4 draw the same grey icon with no content description.
            3 -> render(o, o1) {
                Icon(Icons.Outlined.Cancel, null, tint = Color(100, 100, 100))
            }
            4 -> render(o, o1) {
                Icon(Icons.Outlined.Cancel, null, tint = Color(100, 100, 100))
            }
            5 -> render(o, o1) {
                Text(
                    "\u8bf7\u8f93\u5165\u5173\u952e\u8bcd",
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            6 -> render(o, o1) {
                Icon(Icons.AutoMirrored.Outlined.ArrowBack, "\u8fd4\u56de")
            }
            7 -> render(o, o1) {
                // Each title bar branch takes its action from a lambda held in another object, so
                // changing the action means editing that object, not this one.
                TitleBar("\u901f\u5ea6\u6d4b\u8bd5", false, SpeedTestLambdas.titleBarAction)
            }
            8 -> {
                o as Int
                // The cast is to a non-null type, so a null second argument throws instead of
                // returning null.
                val folder = o1 as Folder
                folder.id
            }
            // Both casts are to non-null types, so null for either argument throws; the Pair keeps
            // the given map and list objects as they are.
            9 -> Pair(o as Map<*, *>, o1 as List<*>)
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as List<Script>
                // A null id is allowed here; firstOrNull returns null when the list is empty or no
                // script's id equals it.
                val id = o1 as String?
                list.firstOrNull { it.id == id }
            }
            11 -> render(o, o1) {
                Icon(Icons.Outlined.ChevronRight, null, tint = MaterialTheme.colorScheme.outline)
            }
            // Indices 11 and 12 draw the same outlined chevron.
            12 -> render(o, o1) {
                Icon(Icons.Outlined.ChevronRight, null, tint = MaterialTheme.colorScheme.outline)
            }
            13 -> render(o, o1) {
                TitleBar("\u9009\u9879\u8bbe\u7f6e", false, SettingsLambdas.titleBarAction)
            }
            14 -> render(o, o1) {
                TitleBar("\u591a\u8bbe\u5907\u6269\u5145", false, AddDeviceLambdas.titleBarAction)
            }
            15 -> render(o, o1) {
                // Same title as index 14; only the title bar action differs.
                TitleBar("\u591a\u8bbe\u5907\u6269\u5145", false, BuyDeviceLambdas.titleBarAction)
            }
            16 -> render(o, o1) {
                Text("\u6570\u91cf")
            }
            17 -> render(o, o1) {
                Icon(Icons.Outlined.Smartphone, null)
            }
            18 -> render(o, o1) {
                Text("\u53f0")
            }
            19 -> render(o, o1) {
                Text("\u65f6\u957f")
            }
            20 -> render(o, o1) {
                Icon(Icons.Outlined.AlarmOn, null)
            }
            21 -> render(o, o1) {
                Text(
                    "1\u4e2a\u6708",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            22 -> render(o, o1) {
                Text(
                    "3\u4e2a\u6708",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            // The discount labels (23, 25, 27) use the primary colour and labelMedium, while the
            // period labels (21, 22, 24, 26) use onSurface and bodyLarge.
            23 -> render(o, o1) {
                Text(
                    "9\u6298",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            24 -> render(o, o1) {
                Text(
                    "6\u4e2a\u6708",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            25 -> render(o, o1) {
                Text(
                    "8\u6298",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            26 -> render(o, o1) {
                Text(
                    "12\u4e2a\u6708",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            27 -> render(o, o1) {
                Text(
                    "7\u6298",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            28 -> render(o, o1) {
                Text("\u751f\u6548\u65f6\u95f4")
            }
            else -> render(o, o1) {
                Icon(Icons.Outlined.EditCalendar, null)
            }
        }
    }

    /** Runs a composable body with the composer and change flags passed to this lambda. */
    @Suppress("UNCHECKED_CAST")
    private fun render(composer: Any?, changed: Any?, body: @Composable () -> Unit): Any? {
        (body as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
        // Returning Unit lets composable branches fit the Any? result type of invoke.
        return Unit
    }
}
