/*
 * Keeps two observable lists of components loaded from Parse, system ones and favourite ones, and
 * writes edits and new components back to the server. Construction starts a load on the main
 * dispatcher, and reloadComponents2 fetches both kinds in one query and replaces both lists. The
 * edit methods queue a save without waiting for it and patch the matching favourite in memory
 * right away, so observers see the change before the server confirms it. Only saveComponent waits
 * for its save, and it appends to favourites only when fav is true.
 */
package app.publish2

import app.expression.eval.VariantConfig
import app.util.ParseQueries.taskToResultChecked
import app.util.ParseQueries.updateWhere2
import com.parse.ParseACL
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.evdanix.app.zalnebex.core.node.Export
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.parse.ParseComponent
import com.evdanix.app.zalnebex.data.parse.getAsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.success
import result.toFailure2

class ComponentRepository(private val userRepo: AccountRepository) {

    /**
     * The View properties below expose the same state as read-only StateFlows, while these mutable
     * flows stay public.
     */
    val systemComponents = MutableStateFlow<List<Component>>(emptyList())
    val systemComponentsView = systemComponents.asStateFlow()

    val favComponents = MutableStateFlow<List<Component>>(emptyList())
    val favComponentsView = favComponents.asStateFlow()

    init {
        // The scope is not tied to any lifecycle, and the returned result is dropped, so a failed
        // first load leaves both lists empty until reloadComponents2 is called again.
        CoroutineScope(Dispatchers.Main).launch {
            reloadComponents2()
        }
    }

    suspend fun reloadComponents2(): RepoResult<Unit> {
        val systemComs = ArrayList<Component>()
        val favComs = ArrayList<Component>()
        // One OR query covers both flags; it is capped at 200 rows sorted by sortIndex, so both
        // lists keep that order and rows beyond 200 are not loaded.
        val json = taskToResultChecked(
            ParseQuery.or(
                listOf(
                    ParseQuery(ParseComponent::class.java).whereEqualTo("isSystem", true),
                    ParseQuery(ParseComponent::class.java).whereEqualTo("isFav", true)
                )
            ).setLimit(200)
                .orderByAscending("sortIndex")
                .findInBackground().let { app.util.ParseQueries.awaitTask(it) }
        )
        if (json.isSuccess) {
            json.data!!.forEach {
                // A row flagged both isSystem and isFav lands only in the system list, because
                // isFav is checked only in the else branch.
                if (it.isSystem) {
                    systemComs.add(it.getAsModel())
                } else {
                    if (it.isFav) {
                        favComs.add(it.getAsModel())
                    }
                }
            }
            // Both lists are replaced only on success; on failure the previous contents stay.
            systemComponents.update { systemComs }
            favComponents.update { favComs }
            return success(Unit)
        }
        return json.toFailure2()
    }

    /**
     * Stores each favourite's list position as its sortIndex (the third item gets 2), so the next
     * reload returns favourites in the current order; pointers made with createWithoutData send
     * only that field, and the save is not awaited, so errors go unreported.
     */
    fun updateSortIndices() {
        favComponents.value.mapIndexed{i, me ->
            ParseObject.createWithoutData(ParseComponent::class.java, me.id)
                .apply {
                    put("sortIndex", i)
                }
        }.apply {
            if (isNotEmpty()) {
                ParseObject.saveAllInBackground(this)
            }
        }
    }

    fun updateComponent(
        id: String, name: String, description: String,
        exports: List<Export>, outputs: List<String>, markers: List<MarkerKeys>) {
        // Builds a pointer to the existing row by id and sets only the edited fields;
        // saveEventually queues the save so it can go out later if the device is offline.
        ParseObject.createWithoutData(ParseComponent::class.java, id).apply {
            this.name = name
            this.description = description
            this.exports = exports.map{it.encode()}.toMutableList()
            this.outputs = outputs.toMutableList()
            this.markers = markers.map{it.encode()}.toMutableList()
        }.saveEventually().observeTask()  // fire and forget
        // The local copy changes at once whatever the server outcome, and a component held only in
        // systemComponents is not changed locally.
        favComponents.updateWhere2(
            { it.id == id },
            {
                it.copy(name = name, description = description, exports = exports, outputs = outputs, markers = markers)
            }
        )
    }

    fun updateVariants(
        id: String, node: String, variants: List<VariantConfig>, images: List<String>) {
        // Variants are stored as config strings, images as a plain list of strings.
        ParseObject.createWithoutData(ParseComponent::class.java, id).apply {
            this.node = node
            this.variants = variants.map{it.toConfigString()}.toMutableList()
            this.images = images.toMutableList()
        }.saveEventually().observeTask()  // fire and forget
        favComponents.updateWhere2(
            { it.id == id },
            {
                it.copy(node = node, variants = variants, images = images)
            }
        )
    }

    suspend fun saveComponent(
        name: String,
        description: String,
        node: String,
        variants: List<VariantConfig>,
        exports: List<Export>,
        outputs: List<String>,
        markers: List<MarkerKeys>,
        images: List<String>,
        fav: Boolean
    ): RepoResult<Component> {
        // A new row whose ACL gives access to the current user only; isSystem and sortIndex are
        // not set here.
        val component = ParseComponent().apply {
            this.name = name
            this.description = description
            this.node = node
            this.variants = variants.map { it.toConfigString() }.toMutableList()
            this.exports = exports.map { it.encode() }.toMutableList()
            this.outputs = outputs.toMutableList()
            this.markers = markers.map { it.encode() }.toMutableList()
            this.images = images.toMutableList()
            this.isFav = fav
            acl = ParseACL(ParseUser.getCurrentUser())
        }
        val json = taskToResultChecked(app.util.ParseQueries.awaitTask(component.saveInBackground()))
        if (!json.isSuccess) {
            return json.toFailure2()
        }
        val com = component.getAsModel()
        // The new component goes to the end of favourites, whatever its sortIndex.
        if(fav) {
            favComponents.update { list->
                val newList = list.toMutableList()
                newList.add(com)
                newList
            }
        }
        return success(com)
    }
}
