/*
 * Builds a Folder model, leaving out the user and sortIndex.
 */
package com.evdanix.app.zalnebex.data.parse

import com.evdanix.app.zalnebex.data.model.Folder

val ParseFolder.asModel get() = Folder(objectId, name, icon, isDefault)
