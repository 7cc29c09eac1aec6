/*
 * Stores per-script shortcut settings only in the Parse local datastore. Loading builds default
 * settings when nothing usable is pinned. Saving updates the pinned object or creates one for the
 * script.
 */
package app.publish2

import app.util.ParseQueries
import com.parse.ParseACL
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ShortCut
import com.evdanix.app.zalnebex.data.parse.ParseScript
import com.evdanix.app.zalnebex.data.parse.ParseShortCut
import com.evdanix.app.zalnebex.data.parse.asModel

class ShortCutRepository {

    suspend fun loadShortCut(script: Script): ShortCut {
        val model = ParseObject.createWithoutData(ParseScript::class.java, script.id)

        val cqu = ParseQuery(ParseShortCut::class.java).whereEqualTo(
            "script",
            model
        ).apply {
            include("script")
            // Searches only objects pinned on this device, not the server.
            fromLocalDatastore()
        }.getFirstInBackground()
        return ParseQueries.instance.let {
            val result = it.taskToResultChecked(
                it.awaitTaskTimeout(cqu)
            )

            // A found shortcut is used only if its script data is present; otherwise the defaults
            // below apply.
            if (result.success && result.data!!.isDataAvailable("script")) {
                result.data!!.asModel
            } else {
                var name = script.name
                // Shortens the label to two characters, for example "Notes" becomes "No".
                if (name.length > 2) {
                    name =
                        if (name.length > 2) name.substring(0, 2) else name
                }
                // Default settings; they stay unsaved until saveShortCut is called.
                ShortCut(
                    name, script = script,
                    size = 1f,
                    alpha = 0.85f,
                    mode = 0,
                    x = 0,
                    y = 0
                )
            }
        }
    }

    suspend fun saveShortCut(shortCut: ShortCut) {
        val model = ParseObject.createWithoutData(ParseScript::class.java, shortCut.script.id)

        val cqu = ParseQuery(ParseShortCut::class.java).whereEqualTo("script", model)
            .apply {
                fromLocalDatastore()

            }.getFirstInBackground()
        val dest =
            ParseQueries.instance.taskToResultChecked(ParseQueries.instance.awaitTaskTimeout(cqu)).let {
                // When no pinned shortcut exists, or the query failed, a new one is made that only
                // the current user can access.
                it.data ?: run {
                    val newDest = ParseShortCut()
                    newDest.acl = ParseACL(ParseUser.getCurrentUser())
                    newDest
                }
            }
        with(dest) {
            name = shortCut.name
            script = model
            size = shortCut.size
            alpha = shortCut.alpha
            mode = shortCut.mode
            x = shortCut.x
            y = shortCut.y
        }
        // pin writes to the local datastore on the calling thread, and nothing is sent to the
        // server.
        dest.pin()
    }
}
