/*
 * Loads the first ParseUserInfo row (mode 0) or ParseUserSettings row (any other mode) whose user
 * field equals the given user, through ParseQueries.fetchFromNetworkOrPin with a separate pin name
 * for each type. It returns null when the result's data is null or empty.
 */
package app.publish2

import com.parse.ParseQuery
import com.parse.ParseUser
import com.evdanix.app.zalnebex.data.parse.ParseUserInfo
import com.evdanix.app.zalnebex.data.parse.ParseUserSettings
import app.util.ParseQueries

@Suppress("UNCHECKED_CAST")
class UserDataQuery(val user: ParseUser, val mode: Int) {
    suspend fun invoke(): Any? = when (mode) {
        0 -> {
            val q = ParseQuery.getQuery(ParseUserInfo::class.java).whereEqualTo("user", user)
            ParseQueries.fetchFromNetworkOrPin(q, "PIN_USER_INFO") { (it as ParseQuery<ParseUserInfo>).findInBackground() }.data?.firstOrNull()
        }
        else -> {
            val q = ParseQuery.getQuery(ParseUserSettings::class.java).whereEqualTo("user", user)
            ParseQueries.fetchFromNetworkOrPin(q, "PIN_USER_SETTINGS") { (it as ParseQuery<ParseUserSettings>).findInBackground() }.data?.firstOrNull()
        }
    }
}
