/*
 * A single function object whose kind picks one small task to apply to its argument. The tasks are
 * parsing script parts from a ScriptReader, encoding a config, export or marker keys, and giving
 * navigation arguments a type with a zero or empty default. Other kinds call a callback with true
 * or false, ask the clicker service to show its main screen on start, or start a Parse query in
 * the background. Parse and encode kinds return their result, and the rest return Unit.
 */
package app.ui.compose2

import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.script.ScriptReader
import app.ui.others.ClickerServiceDisposer
import com.parse.ParseQuery
import com.evdanix.app.zalnebex.core.node.Export
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.encodeBytesValue
import com.evdanix.app.zalnebex.data.model.encodeExport
import com.evdanix.app.zalnebex.data.model.encodeMarkerKeys
import com.evdanix.app.zalnebex.data.model.parseExport
import com.evdanix.app.zalnebex.data.model.parseKeyRef
import com.evdanix.app.zalnebex.data.model.parseMarkerKeys
import com.evdanix.app.zalnebex.data.model.parseRawString
import com.evdanix.app.zalnebex.data.model.parseString
import com.evdanix.app.zalnebex.services.ClickerService
import app.expression.eval.VariantConfig

class ActionCallback(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any {
        // Branches that only cast, such as 0, 12, 13 to 19, just check the argument's type, so a
        // wrong type throws ClassCastException.
        when (kind) {
            0 -> value as PublishInfo
            1 -> { value as NavArgumentBuilder; value.type = NavType.FloatType; value.defaultValue = 0f }
            2 -> return parseKeyRef(value as ScriptReader)
            3 -> return parseExport(value as ScriptReader)
            4 -> return parseString(value as ScriptReader)
            5 -> return parseMarkerKeys(value as ScriptReader)
            6 -> return parseRawString(value as ScriptReader)
            7 -> return encodeBytesValue(value as VariantConfig)
            8 -> return encodeExport(value as Export)
            9 -> return encodeMarkerKeys(value as MarkerKeys)
            // Kinds 10, 25 and 27 pass true, and kinds 11, 26 and 28 pass false to the given
            // callback.
            10 -> (value as (Any?) -> Any?)(true)
            11 -> (value as (Any?) -> Any?)(false)
            12 -> value as (Any?) -> Any?
            13, 14, 15 -> value as String
            16, 17, 18, 19 -> value as (Any?) -> Any?
            20 -> { value as NavArgumentBuilder; value.type = NavType.IntType; value.defaultValue = 0 }
            // Kind 21 sets the flag as a side effect of entering the effect and returns the
            // disposer the effect scope expects.
            21 -> { value as DisposableEffectScope; ClickerService.showMainOnStart = true; return ClickerServiceDisposer() }
            22, 23 -> { value as NavArgumentBuilder; value.type = NavType.StringType; value.defaultValue = "" }
            24 -> return (value as ParseQuery<*>).findInBackground()
            25, 27 -> (value as (Any?) -> Any?)(true)
            26, 28 -> (value as (Any?) -> Any?)(false)
            else -> return (value as ParseQuery<*>).findInBackground()
        }
        return Unit
    }
}
