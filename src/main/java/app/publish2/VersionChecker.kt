/*
 * Keeps the newest published app version record and answers update questions from it. Construction
 * reads the newest locally pinned record, starts a network read and fetchLatestVersion, and keeps
 * visible in step with every value of version. Checks compare the record's codes with the
 * installed versionCode and look up channel flags under getChannelName.
 */
package app.publish2

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.parse.ParseQuery
import com.evdanix.app.zalnebex.R
import com.evdanix.app.zalnebex.data.model.Version
import com.evdanix.app.zalnebex.data.parse.ParseVersion
import com.evdanix.app.zalnebex.data.parse.asModel
import app.util.ParseQueries
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VersionChecker(
    val context: Context,
    private val configRepo: ConfigRepo,
) {

    /**
     * The build's channel key, used to look up per-channel flags in a version's channels map.
     */
    private val channel: String = context.getString(R.string.umeng_channel)

    internal val versionState = MutableStateFlow<Version?>(null)
    val version: StateFlow<Version?> = versionState.asStateFlow()

    val visible = mutableStateOf(true)

    init {
        loadVersion()

        CoroutineScope(Dispatchers.Main).launch {
            fetchLatestVersion()
        }

        // The flag follows each version (the body of app.actions.NodeDiagnostics kind 5): set while
        // the server's version is not newer than this build and this channel is not marked true.
        CoroutineScope(Dispatchers.Main).launch {
            // Also runs for the initial null, where 0 ≤ currentCode and a missing flag leave
            // visible true.
            version.collect { remote ->
                @Suppress("DEPRECATION")
                val currentCode = context.packageManager.getPackageInfo(context.packageName, 0)?.versionCode ?: 1
                visible.value = (remote?.versionCode ?: 0) <= currentCode && remote?.channels?.get(getChannelName()) != true
            }
        }
    }

    suspend fun fetchLatestVersion(): Version? {
        val query = ParseQuery<ParseVersion>(ParseVersion::class.java)
        query.orderByDescending("createdAt")

        val result = with(ParseQueries) {
            val first = query.firstInBackground.awaitTaskTimeout()
            first.taskToResultChecked()
        }.takeIf { it.success }

        (result?.data as ParseVersion?)?.let { version ->
            version.pin()
            // The fetched record is pinned to the local datastore so later local reads find it;
            // state changes only when it converts to a model.
            version.asModel?.let { model ->
                versionState.update { model }
                return model
            }
        }
        // On a failed or unconvertible fetch the last known value is returned, which may be null.
        return versionState.value
    }

    fun getChannelName(): String {
        val version = versionState.value
        val resolved = if (version == null) {
            channel
        } else {
            val channelMap = version.channels
            // The build channel is kept when no map exists or it has an entry; channels {"a":
            // true} with channel "b" falls through to "official".
            if (channelMap == null || channelMap[channel] != null) {
                channel
            } else {
                null
            }
        }

        return resolved ?: "official"
    }

    @Suppress("DEPRECATION")
    fun isUpdateNeeded(): Boolean {
        val current = version.value
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionCode = info?.versionCode ?: 1
        val minVersion = current?.minVersion ?: 0
        // An unknown version gives minVersion 0, so no update is forced; minVersion 5 against
        // versionCode 4 returns true.
        return minVersion > versionCode
    }

    @Suppress("DEPRECATION")
    fun isUpdateSuggest(): Boolean {
        val current = version.value
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionCode = info?.versionCode ?: 1
        val remoteCode = current?.versionCode ?: 0
        // The flag must be exactly true; a missing entry or false blocks the suggestion.
        val channelAllowed = current?.channels?.get(getChannelName()) == true

        return remoteCode > versionCode && channelAllowed
    }

    fun isVisible(): Boolean = visible.value

    private fun loadVersion() {
        val query = ParseQuery<ParseVersion>(ParseVersion::class.java)
        query.orderByDescending("createdAt")

        if (version.value == null) {
            // Any failure, including an empty datastore, is swallowed and leaves the state as it
            // was.
            runCatching { query.fromLocalDatastore().first }
                .getOrNull()
                ?.let { version ->
                    versionState.update { version.asModel }
                }
        }

        query.fromNetwork().getFirstInBackground(VersionCallback(this, 0) as com.parse.GetCallback<ParseVersion>)
    }
}
