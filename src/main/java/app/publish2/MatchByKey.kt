package app.publish2

import app.models.MaterialDesignIllustrationsGroup

class MatchByKey(val target: MaterialDesignIllustrationsGroup, val variant: Int) : Function1<MaterialDesignIllustrationsGroup, Boolean> {
    // Every variant matches items whose key equals the target's key.
    override operator fun invoke(item: MaterialDesignIllustrationsGroup): Boolean {
        // == uses the key type's equals, not identity.
        return when (variant) {
            0 -> item.key == target.key
            else -> item.key == target.key
        }
    }
}
