package ui.controller

import app.publish2.LocalSettingsStore
import com.evdanix.app.zalnebex.services.ClickerService

/** The service's local settings (controller position and the like) under the name this package's callers use. */
internal val ClickerService.localSettings: LocalSettingsStore get() = localSettingsRepo
