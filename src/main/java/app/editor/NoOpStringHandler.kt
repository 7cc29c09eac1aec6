package app.editor

import com.evdanix.app.zalnebex.data.model.Component

/** Returns null for every name. */
internal object NoOpStringHandler : (String) -> Component? {
    /**
     * The name is ignored, so every lookup through this finds no component.
     */
    override fun invoke(name: String): Component? = null
}
