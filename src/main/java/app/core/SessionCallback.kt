package app.core

import androidx.compose.runtime.MutableState
import app.publish2.ParseCallback
import com.parse.GetCallback
import com.parse.ParseException
import com.parse.ParseSession

/**
 * Receives the current session (ParseSession.getCurrentSessionInBackground) and hands it to
 * ParseCallback with the same [kind]: kind 1 stores the session's object id in [state].
 */
class SessionCallback(private val state: MutableState<*>, private val kind: Int) : GetCallback<ParseSession> {
    override fun done(session: ParseSession?, e: ParseException?) {
        ParseCallback(state, kind).done(session, e)
    }
}
