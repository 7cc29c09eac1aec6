/*
 * Publishes a script to the Parse backend as a shared record, and reads such a record back by id.
 * saveShareScript first gathers the script's components and every component they reference, using
 * collectComponents and the recursive companion helper. It serialises those components with the
 * script's args into JSON. It then updates the first non-invalid record with the same scriptId, or
 * creates a new record owned by the current user. Each Parse call goes through the ParseQueries
 * timeout wait and result check, so failures come back as results rather than exceptions.
 */
package app.publish2

import app.util.ParseInitializer
import app.util.ParseQueries
import com.parse.ParseACL
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.evdanix.app.zalnebex.core.node.NodeConfig
import com.evdanix.app.zalnebex.core.node.decodeValue
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ScriptComponent
import com.evdanix.app.zalnebex.data.model.ShareScript
import com.evdanix.app.zalnebex.data.parse.ParseShareScript
import com.evdanix.app.zalnebex.data.parse.ParseUserInfo
import com.evdanix.app.zalnebex.data.parse.asModel
import nodes.ComponentNode
import result.ResultAll

class ScriptShareManager(
    scriptRepo: ScriptRepository,
    private val componentRepo: ComponentRepository,
    private val userInfoRepo: UserInfoRepository
) {

    suspend fun fetchShareScript(scriptId: String): RepoResult<ShareScript?> {
        // include("user") returns the user pointer's fields along with the record, so the model
        // conversion can read them.
        val res = ParseQueries.taskToResultChecked(
            ParseQueries.instance,
            ParseQueries.awaitTaskTimeout(
                ParseQueries.instance,
                ParseQuery(ParseShareScript::class.java)
                    .include("user")
                    .getInBackground(scriptId)
            )
        )
        // Any failure becomes code -1 with a fixed message, so the original error detail is
        // dropped, unlike the propagate calls in saveShareScript.
        if (!res.success) {
            return ResultAll.failure(-1, "获取脚本失败")
        }
        val parseData = res.data
        // A successful query with null data yields success(null).
        return ResultAll.success(parseData?.asModel)
    }

    /**
     * Returns the given components followed by any referenced ones not yet present. For example,
     * with components [A], main referencing B, B referencing C and A referencing B, the result is
     * [A, B, C]. The main component itself is not added, and duplicates in the input are kept.
     */
    fun collectComponents(mainCom:Component, components:List<Component>):ArrayList<Component>{
        // System components come first, so a system component wins over a favourite with the same
        // name.
        val allComponents = componentRepo.systemComponents.value + componentRepo.favComponents.value
        val ret = ArrayList(components)
        collectReferencedComponents(NodeConfig.decode(mainCom.node), allComponents, ret)
        components.forEach {
            collectReferencedComponents(NodeConfig.decode(it.node), allComponents, ret)
        }
        return ret
    }

    suspend fun saveShareScript(script: Script): RepoResult<ShareScript?> {
        val components = collectComponents(script.mainComponent, script.components)
        val contentJson = ScriptComponent(
            args = script.args,
            mainComponent = script.mainComponent,
            components = components
        ).toJson()

        // Records with invalid set to true are ignored, so a script whose only record is invalid
        // gets a new one.
        val existingScript = ParseQueries.taskToResultChecked(
            ParseQueries.instance,
            ParseQueries.awaitTaskTimeout(
                ParseQueries.instance,
                ParseQuery(ParseShareScript::class.java)
                    .whereEqualTo("scriptId", script.id)
                    .whereNotEqualTo("invalid", true)
                    .setLimit(1)
                    .findInBackground()
            )
        )

        // An unsuccessful lookup is returned; only an empty result falls through to creating a new one.
        if (!existingScript.success) {
            return ResultAll.propagate<ShareScript?>(existingScript)
        }
        val existing = existingScript.data?.firstOrNull()
        if (existing != null) {
            val model = existing
            model.name = script.name
            model.description = script.description
            model.content = contentJson
            // An update leaves versionName, ACL and user as they were at creation.
            model.versionCode = ParseInitializer.appVersionCode
            val saveRes = ParseQueries.taskToResultChecked(
                ParseQueries.instance,
                ParseQueries.awaitTaskTimeout(
                    ParseQueries.instance,
                    model.saveInBackground()
                )
            )
            if (!saveRes.success) {
                return ResultAll.propagate<ShareScript?>(saveRes)
            }
            return ResultAll.success<ShareScript?>(model.asModel)
        } else {
            // A new record needs the signed-in user's info; without it nothing is saved.
            val userInfo = userInfoRepo.userInfoFlow.value
                ?: return ResultAll.failure(-1, "用户信息不存在")
            // Pointer to the user info by id only, without fetching it.
            val userInfoParse = ParseObject.createWithoutData(ParseUserInfo::class.java, userInfo.id)
            val model = ParseShareScript()
            // Anyone may read the record; only the current user may write it.
            val acl = ParseACL()
            acl.setPublicReadAccess(true)
            acl.setWriteAccess(ParseUser.getCurrentUser(), true)
            model.acl = acl
            model.user = userInfoParse
            model.scriptId = script.id
            model.name = script.name
            model.description = script.description
            model.content = contentJson
            model.versionCode = ParseInitializer.appVersionCode
            model.versionName = ParseInitializer.appVersionName
            val saveRes = ParseQueries.taskToResultChecked(
                ParseQueries.instance,
                ParseQueries.awaitTaskTimeout(
                    ParseQueries.instance,
                    model.saveInBackground()
                )
            )
            if (!saveRes.success) {
                return ResultAll.propagate<ShareScript?>(saveRes)
            }
            return ResultAll.success<ShareScript?>(model.asModel)
        }
    }

    companion object {
        // Adds every component referenced by component nodes in the tree, following references recursively
        fun collectReferencedComponents(
            config: NodeConfig?,
            allComponents: List<Component>,
            out: ArrayList<Component>
        ) {
            if (config == null) {
                return
            }
            // A component node's own children are not walked; its reference is followed through
            // the referenced component's tree instead.
            if (config.type == ComponentNode.definition.type) {
                // A missing or undecodable name input makes this node contribute nothing.
                val name = (config.inputs["name"] as String?)?.let { decodeValue(String::class, it) } ?: return
                // The by-name check also stops cyclic references from recursing forever.
                if (out.any { it.name == name }) {
                    return
                }
                // Names absent from the pool are skipped silently.
                val component = allComponents.firstOrNull { it.name == name } ?: return
                out.add(component)
                collectReferencedComponents(NodeConfig.decode(component.node), allComponents, out)
            } else {
                // Null children means a leaf.
                config.children?.forEach { child ->
                    collectReferencedComponents(child, allComponents, out)
                }
            }
        }
    }
}
