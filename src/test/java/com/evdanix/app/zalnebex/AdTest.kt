package com.evdanix.app.zalnebex

import android.Manifest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The full-screen ad on returning to the app: for a signed-in non-VIP user, MainActivity's resume asks the ad
 * SDK for a full-screen video (AdActivityTracker, AdCoroutine); the ad stand-in answers "no ad", the app logs the
 * failed load and goes on where the user was.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AdTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun nonVipReturnGetsTheNoAdPath() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { controller.get() }
        ui.idle(1000)
        ui.tap("同意")
        AccountTest.phoneSignIn(ui, "135" + (10000000 + kotlin.random.Random.nextInt(89999999)))
        ui.tap("我的")
        assertTrue(ui.waitFor("开通会员"))
        assertTrue(ShadowLog.getLogsForTag("ads").none { it.msg.startsWith("加载插屏广告失败") })

        // The user leaves the app and comes back.
        controller.pause().stop()
        ui.idle(1000)
        controller.restart().resume()
        ui.idle(2000, real = true)
        assertTrue("ads log: ${ShadowLog.getLogsForTag("ads").map { it.msg }}",
            ShadowLog.getLogsForTag("ads").any { it.msg.startsWith("加载插屏广告失败：-1") })
        assertTrue("still here: ${ui.texts()}", "开通会员" in ui.texts())
    }
}
