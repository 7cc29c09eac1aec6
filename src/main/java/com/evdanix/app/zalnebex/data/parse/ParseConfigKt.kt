/*
 * Extension properties read the remote Parse config and turn it into a RemoteConfig model.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseConfig
import com.evdanix.app.zalnebex.data.model.RemoteConfig
import org.json.JSONObject

val defaultUpdateUrls = mapOf(
	"official" to "https://www.vendor.example/products/app/"
)

val ParseConfig.shareHost: String
	get() = this.getString("shareHost", "app1.vendor.example")

val ParseConfig.updateUrls: JSONObject?
	get() = this.getJSONObject("updateUrls")

val ParseConfig.asModel: RemoteConfig
	get() {
		return RemoteConfig(
			shareHost,
			// Falls back to the built-in update URLs when the config has none
			updateUrls?.let { json ->
				buildMap {
					// Copies every key of the updateUrls object into the map as a string value.
					val keys = json.keys()
					while (keys.hasNext()) {
						val key = keys.next()
						put(key, json.getString(key))
					}
				}
			} ?: defaultUpdateUrls
		)
	}
