package app.script

import kotlinx.serialization.json.JsonElement

/**
 * One entry of a component's JSON arrays (variants, exports, outputs, markers, images), as the merged
 * parse lambdas of app.ui.compose2.ActionCallback (kinds 2-6) receive it; see parseComponent in
 * com.evdanix.app.zalnebex.data.model.
 */
typealias ScriptReader = JsonElement
