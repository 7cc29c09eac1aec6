package app.publish2

import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.parse.ParseScript
import com.evdanix.app.zalnebex.data.parse.getAsModel

// Modes 0, 2 and 4 match a script by id; the others map the parse object to the model.
class ScriptSelector(val parseScript: ParseScript, val mode: Int) : (Script) -> Any? {
    /**
     * Modes 0, 2 and 4 return a Boolean. Other modes ignore the script argument.
     */
    override fun invoke(s: Script): Any? = when (mode) {
        0, 2, 4 -> s.id == parseScript.objectId
        else -> parseScript.getAsModel()
    }
}
