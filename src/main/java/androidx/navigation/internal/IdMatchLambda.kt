/*
 * Builds id-equality predicates for several model types. The constructor fixes the target id and a
 * kind code. Each invoke casts the argument to the type that kind expects, compares ids, and
 * returns the Boolean as Any?.
 */
package androidx.navigation.internal

import com.evdanix.app.zalnebex.data.model.Clock
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.Session

/**
 * Predicates comparing an item's id with [id]; [kind] selects the item type.
 */
class IdMatchLambda(
    val id: String,
    val kind: Int,
) : ((Any?) -> Any?) {
    /**
     * Each branch casts first, so a null or mistyped item throws instead of yielding false; kinds
     * above 16 and negative kinds fall through to the Script comparison.
     */
    override operator fun invoke(item: Any?): Any? = when (kind) {
        0 -> NavControllerImpl.a(id, item as String)
        1 -> NavControllerImpl.c(id, item as String)
        2 -> (item as Clock).id == id
        3 -> (item as Component).id == id
        4 -> (item as Component).id == id
        5 -> (item as Component).id == id
        6 -> (item as Component).id == id
        7 -> (item as Component).id == id
        8 -> (item as Session).id == id
        9 -> (item as Folder).id == id
        10 -> (item as Folder).id == id
        11 -> (item as PublishComment).id == id
        12 -> (item as PublishInfo).id == id
        13 -> (item as Script).id == id
        14 -> (item as Script).id == id
        15 -> (item as Script).id == id
        16 -> (item as Script).id == id
        else -> (item as Script).id == id
    }
}
