/*
 * Bundles a lifecycle registry, a view-model store and a saved-state registry controller into one
 * object, so code needing all three owners can use one instance. Nothing here moves the lifecycle
 * or restores state; whoever holds it must drive lifecycleRegistry and call the controller.
 */
package com.evdanix.app.zalnebex.services.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

class ViewOwner : LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {
    /**
     * The controller is bound to this owner's lifecycle, so its restore call must happen before
     * that lifecycle moves past its initial state.
     */
    val savedStateRegistryController = SavedStateRegistryController.create(this)
    override val savedStateRegistry: SavedStateRegistry get() = savedStateRegistryController.savedStateRegistry

    val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override val viewModelStore = ViewModelStore()
}
