/*
 * Shows a dialog that edits the default arguments of one node type: its input values plus its
 * delay, timeout and repeat decorators. The constructor seeds Compose state from the passed
 * DefaultArg. The composable content reads that state to draw one row per input and one switch row
 * per decorator, and the switch callbacks replace that state so the rows recompose. Decorator
 * values are read back through getConfigValue, both for display and as the editor's starting
 * values. onLoad packs the current state into a new DefaultArg and hands it to onResult.
 */
package settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.node.NodeRegistry
import app.publish2.DialogController
import app.ui.widgets.BaseDialog
import app.ui.widgets.SpaceDivider

import com.evdanix.app.zalnebex.core.node.DecoratorDefine
import com.evdanix.app.zalnebex.core.node.DelayConfig
import com.evdanix.app.zalnebex.core.node.RepeatConfig
import com.evdanix.app.zalnebex.core.node.TimeoutConfig
import com.evdanix.app.zalnebex.core.node.delayDefine
import com.evdanix.app.zalnebex.core.node.repeatDefine
import com.evdanix.app.zalnebex.core.node.timeoutDefine
import com.evdanix.app.zalnebex.data.model.DefaultArg
import com.evdanix.app.zalnebex.data.model.defaultNodeArgs

class SettingDefaultsDialog(
    dialogRepo: DialogController,
    type: String, arg: DefaultArg,
) : BaseDialog(dialogRepo) {
    private val tag = "SettingDefaultsDialog";
    private val title = "默认参数";
    private val isDismissible = true;
    private val isConfirmable = true;

    /**
     * The !! throws when NodeRegistry has no define for type.
     */
    internal val nodeDefine = NodeRegistry.findDefine(type)!!;
    /**
     * A missing entry yields null, and the cast to the non-null DefaultArg then throws.
     */
    private val defaultArgs = defaultNodeArgs[type] as DefaultArg;

    /**
     * Each decorator config lives in its own state, so toggling it recomposes the readers of that
     * state. The values from arg are the starting point, and null means the decorator has no
     * config yet.
     */
    internal val delayState = mutableStateOf(arg.delay);
    internal val timeoutState = mutableStateOf(arg.timeout);
    private val repeatState = mutableStateOf(arg.repeat);
    /**
     * Overrides start as a copy of arg.inputs, and keys here take the place of the node defaults
     * when rows are drawn.
     */
    internal val inputOverrides = mutableStateMapOf<String, String>().apply { putAll(arg.inputs) }

    override fun isDismissOnOutside(): Boolean = isDismissible
    override fun isDismissOnBack(): Boolean = isConfirmable
    override fun getKey2(): String = tag
    override fun getTitle(): String = title;

    override fun onLoad() {
        // onResult must be set before onLoad runs, or the !! throws. The result is built from live
        // state, so it reflects every toggle and edit made so far.
        onResult!!.invoke(
            DefaultArg(
                getDelayConfig(), timeoutState.value, getRepeatConfig(), inputOverrides
            )
        )
    }

    @Composable
    override fun ColumnScope.ContentView() {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Edited values take precedence over the node's defaults
            defaultArgs.inputs.forEach { (key, value) ->

                val rv = inputOverrides[key] ?: value;
                // Only keys present in the node's defaults get a row, so an override whose key is
                // absent from defaultArgs.inputs is kept but not shown. For defaults {count:"1"}
                // and overrides {count:"3"}, the row text is built from "3".
                val showInput = this@SettingDefaultsDialog.nodeDefine.getShowInput(key, rv);
                // The edit action hands the key and the live override map to openInputEditor.
                ArgRow(
                    showInput, MaterialTheme.colorScheme.primary
                ) { this@SettingDefaultsDialog.openInputEditor(key, inputOverrides) }
            }
            SpaceDivider()

            var def: DecoratorDefine<*> = delayDefine;
            // Reading the state here during composition makes the switch follow later changes to
            // delayState.
            val enabled: Boolean = getDelayConfig()?.enable ?: false;
            Decorator(define = def, enabled) { checked ->
                val current = getDelayConfig()
                // Both branches rebuild the config with the same delays and only flip enable. With
                // no config yet, both delays start as "", so switching on creates a blank delay.
                if (checked) {
                    delayState.value = DelayConfig(
                        preDelay = current?.preDelay ?: "",
                        postDelay = current?.postDelay ?: "",
                        enable = true
                    )

                } else {
                    delayState.value = DelayConfig(
                        preDelay = current?.preDelay ?: "",
                        postDelay = current?.postDelay ?: "", enable = false
                    );
                }
            };

            var timeoDef: DecoratorDefine<*> = timeoutDefine;

            val timeoenabled: Boolean = timeoutState.value?.enable ?: false;
            Decorator(define = timeoDef, timeoenabled) { checked ->
                val current = timeoutState.value;
                if (checked) {
                    // copy keeps the existing fields. The fallback runs only when current is null,
                    // so its timeout is always "".
                    timeoutState.value = current?.copy(enable = true) ?: (TimeoutConfig(
                        timeout = current?.timeout ?: "", enable = true
                    ))
                } else {
                    timeoutState.value = current?.copy(enable = false) ?: (TimeoutConfig(
                        timeout = current?.timeout ?: "", enable = false
                    ))
                }
            };

            var repeatDef: DecoratorDefine<*> = repeatDefine;

            var repeatEnd: Boolean = getRepeatConfig()?.enable ?: false;
            Decorator(define = repeatDef, repeatEnd) { checked ->
                val current = getRepeatConfig()
                // Only an existing repeat config has its enable flipped. When the config is null,
                // null is written back and the switch stays off.
                if (checked) {
                    setRepeatConfig(
                        if (current == null) null
                        else current.copy(enable = true)
                    )
                } else {
                    setRepeatConfig(
                        if (current == null) null
                        else current.copy(enable = false)
                    )
                }
            };
            Button(
                onClick = { ok() }, modifier = Modifier.padding(top = 12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.outline
                )
            ) {
                Text("确认", color = Color.White)
            }
        }
    }

    /**
     * The label takes the remaining width through weight, which keeps the fixed-size edit button
     * at the right end.
     */
    @Composable
    fun ArgRow(text: String, color: Color, onEdit: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = text, modifier = Modifier.weight(1f), color = color,
                style = MaterialTheme.typography.titleSmall
            )
            TextButton(
                onClick = { onEdit() },
                modifier = Modifier.size(48.dp, 28.dp),
                contentPadding = PaddingValues()
            ) {
                Text("修改")
            }
        }
    }

    /**
     * Draws one decorator as a badge, name, edit button and switch, followed by value rows while
     * enabled. The switch's checked value comes only from enabled, so onCheck must update state
     * for the switch to move.
     */
    @Composable
    fun Decorator(define: DecoratorDefine<*>, enabled: Boolean, onCheck: (Boolean) -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
        ) {
            // The badge shows the first character of showName, which must be non-empty or
            // substring throws.
            Text(
                define.showName.substring(0, 1),
                modifier = Modifier.padding(end = 4.dp)
                    .background(MaterialTheme.colorScheme.secondary, RoundedCornerShape(4.dp))
                    .padding(horizontal = 2.dp, vertical = 0.dp),
                color = MaterialTheme.colorScheme.onSecondary,
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = define.showName, color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            TextButton(
                onClick = {
                    val initial: MutableMap<String, String> = mutableMapOf();
                    define.inputDefines.forEach {
                        // initial holds every input key of the decorator, with "" for unset
                        // values, so the editor always gets a full set.
                        initial[it.key] = getConfigValue(define, it.key);
                    }
                    openDecoratorEditor(define, initial) { updates ->
                        val mutableInitial: MutableMap<String, String> = initial.toMutableMap();
                        // Updates overwrite initial key by key, so keys the editor leaves out keep
                        // their old values. For example, initial {preDelay:"100", postDelay:""}
                        // with updates {postDelay:"50"} gives {preDelay:"100", postDelay:"50"}.
                        updates.forEach { rs ->
                            mutableInitial[rs.key] = rs.value;
                        }
                        // The full merged map, not just the changed keys, is passed on with its
                        // define.
                        onUpdateInputs(define, mutableInitial);
                    }
                },
                modifier = Modifier.size(48.dp, 28.dp),
                contentPadding = PaddingValues()
            ) {
                Text("修改")
            }
            Box(modifier = Modifier.weight(1f))
            Switch(
                checked = enabled, onCheckedChange = onCheck, modifier = Modifier.size(52.dp, 32.dp),
                colors = SwitchDefaults.colors(uncheckedBorderColor = Color.Transparent)
            )
        }
        // Value rows appear only while the decorator is switched on. Values set while it is off
        // stay in state but are hidden.
        if (enabled) {
            define.inputDefines.forEach {
                val showDecorator =
                    define.getShowDecorator(it.key, getConfigValue(define, it.key));
                ArgRow(showDecorator, MaterialTheme.colorScheme.secondary) {
                    val initial: MutableMap<String, String> = mutableMapOf();
                    define.inputDefines.forEach { def ->
                        initial[def.key] = getConfigValue(define, def.key);
                    }
                    openDecoratorEditor(define, initial) { updates ->
                        val mutableInitial: Map<String, String> = initial.toMutableMap();
                        updates.forEach { rs ->
                            (mutableInitial as MutableMap<String, String>)[rs.key] = rs.value;
                        }
                        onUpdateInputs(define, mutableInitial);
                    };
                };
            }
        }
    }

    // Current value of a decorator input, or "" when it is not set
    private fun getConfigValue(define: DecoratorDefine<*>, key: String): String {
        // define is matched by equality against the three known defines. Any other define, an
        // unknown key or a null field falls through to the final "".
        when (define) {
            delayDefine -> {
                when (key) {
                    "preDelay" -> getDelayConfig()?.preDelay?.let {
                        return it;
                    }

                    "postDelay" -> getDelayConfig()?.postDelay?.let {
                        return it;
                    }
                }

            }

            timeoutDefine -> {
                when (key) {
                    "timeout" -> timeoutState.value?.timeout?.let { return it; };
                }
            }

            repeatDefine -> {
                // Repeat has four inputs, each read from the same nullable config.
                when (key) {
                    "once" -> getRepeatConfig()?.once?.let { return it; };
                    "times" -> getRepeatConfig()?.times?.let { return it; };
                    "until" -> getRepeatConfig()?.until?.let { return it; };
                    "interval" -> getRepeatConfig()?.interval?.let { return it; };
                }
            }
        }
        return ""
    }

    fun getDelayConfig(): DelayConfig? {
        return delayState.value;
    }

    fun getRepeatConfig(): RepeatConfig? {
        return repeatState.value;
    }

    /**
     * Writing the state recomposes the repeat row, whose switch reads getRepeatConfig().
     */
    fun setRepeatConfig(repeatConfig: RepeatConfig?) {
        repeatState.value = repeatConfig;
    }
}
