package com.evdanix.app.zalnebex

import android.Manifest
import android.content.Context
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The program's start as a user sees it: MainApplication, MainActivity, the splash route, the privacy consent and
 * the next route (runs against the local Parse Server, as .ci/run starts it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun firstStartShowsSplashWithConsentAndAgreeingStoresIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { controller.get() }
        ui.idle(1000)
        val first = ui.texts()
        assertTrue("splash: $first", "大力连点器" in first)
        assertTrue("consent: $first", "温馨提示" in first && "同意" in first)

        ui.tap("同意")
        ui.idle(1000)
        val prefs = app.getSharedPreferences("zalneBex", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("isPrivacyAgreed", false))
        assertFalse("consent closed: ${ui.texts()}", "温馨提示" in ui.texts())
        // Nobody is signed in: after the remote config and version check, the splash gives way to the login screen.
        assertTrue("login: ${ui.texts()}", ui.waitFor("其他登录方式"))
        assertFalse("Created By" in ui.texts())
        controller.pause().stop().destroy()
    }
}
