/*
 * Converts a ParseDevice to a Device and throws if either date is unset.
 */
package com.evdanix.app.zalnebex.data.parse

import com.evdanix.app.zalnebex.data.model.Device

val ParseDevice.asModel get() = Device(startAt!!, endAt!!, count)
