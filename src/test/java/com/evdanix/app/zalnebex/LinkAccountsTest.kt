package com.evdanix.app.zalnebex

import android.Manifest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * 个人信息's 绑定列表 for an account signed in with QQ: 手机号 添加 links a phone (phoneLink: the number, the SMS code,
 * 绑定), 微信 添加 binds WeChat (WeChat's auth answer, GetWechatAccessToken, link with authData), 微信 删除 unbinds it;
 * 微信 添加 with a WeChat account another user holds shows 绑定失败 (code 208); 手机号 删除 and QQ 删除 unbind them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LinkAccountsTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun qqAccountLinksPhoneAndWechat() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        var ui = UiDriver { first.get() }
        ui.idle(1000)
        ui.tap("同意")
        assertTrue(ui.waitFor("QQ登录"))
        val controller = SignInApps.restart(first)
        ui = UiDriver { controller.get() }
        SignInApps.installQq()
        SignInApps.installWechat()
        assertTrue(ui.waitFor("QQ登录"))
        ui.tap("QQ登录")
        ui.tap("同意")
        ui.tap("QQ登录")
        SignInApps.qqAnswer(controller.get(), shadowOf(controller.get()).nextStartedActivityForResult.intent,
            "qq_" + kotlin.random.Random.nextInt(1_000_000_000))
        assertTrue("main: ${ui.texts()}", ui.waitFor("首页"))
        val user = com.parse.ParseUser.getCurrentUser().objectId
        fun linked() = LocalServer.master("GET", "users/$user").optJSONObject("authData")?.keys()?.asSequence()?.toSortedSet()
        ui.tap("我的")
        assertTrue("mine: ${ui.texts()}", ui.waitFor(SignInApps.nickname("qq")))
        ui.tapRight(SignInApps.nickname("qq")) // the pencil after the name
        assertTrue("profile: ${ui.texts()}", ui.waitFor("个人信息"))
        ui.tapRight("手机号")
        assertTrue(ui.waitFor("绑定"))
        val phone = "135" + (10000000 + kotlin.random.Random.nextInt(89999999))
        ui.type("手机号码", phone)
        ui.tap("获取验证码")
        ui.idle(1000, real = true)
        ui.type("验证码", LocalServer.smsCode(phone))
        ui.tap("绑定")
        ui.idle(2000, real = true)
        assertTrue("toasts", "绑定成功" in ui.toasts())

        assertTrue("back on 个人信息: ${ui.texts()}", ui.waitFor("${phone.take(3)}****${phone.takeLast(4)}"))
        ui.tapRight("微信")
        ui.idle(1000)
        val asked = generateSequence { shadowOf(app).nextStartedActivity }.last { it.component?.packageName == "com.tencent.mm" }
        SignInApps.wechatAnswer(asked, "wxcode_" + kotlin.random.Random.nextInt(1_000_000_000))
        ui.idle(2000, real = true)
        assertTrue("toasts", "绑定微信成功" in ui.toasts())
        assertEquals(sortedSetOf("qq", "telephone", "wechat"), linked())

        ui.tapRight("微信")
        ui.tap("确定")
        ui.idle(2000, real = true)
        assertTrue("toasts", "解绑微信成功" in ui.toasts())
        assertEquals(sortedSetOf("qq", "telephone"), linked())

        // A WeChat account that another user signs in with: the app's 208 dialog (the phone login sent beside it passes)
        val code = "wxcode_" + kotlin.random.Random.nextInt(1_000_000_000)
        val token = LocalServer.master("POST", "functions/GetWechatAccessToken", org.json.JSONObject().put("code", code)).getJSONObject("result")
        LocalServer.master("POST", "users", org.json.JSONObject().put("authData", org.json.JSONObject().put("wechat",
            org.json.JSONObject().put("id", token.getString("openid")).put("access_token", token.getString("access_token")))))
        ui.tapRight("微信")
        ui.idle(1000)
        SignInApps.wechatAnswer(generateSequence { shadowOf(app).nextStartedActivity }.last { it.component?.packageName == "com.tencent.mm" }, code)
        assertTrue("taken: ${ui.texts()} ${ui.toasts()}", ui.waitFor("该微信账号已绑定其他用户，请解绑后重试"))
        ui.idle(1000, real = true) // as the dialog is read, the user's refetch that the failure started ends
        assertEquals(sortedSetOf("qq", "telephone"), linked())

        // 删除 on the bound phone, then on QQ, each confirmed, unbinds it
        ui.tap("确定")
        ui.tapRight("手机号")
        ui.tap("确定")
        ui.idle(2000, real = true)
        assertTrue("toasts", "手机号解绑成功" in ui.toasts())
        assertTrue(ui.texts().toString(), "${phone.take(3)}****${phone.takeLast(4)}" !in ui.texts())
        assertEquals(sortedSetOf("qq"), linked())
        ui.tapRight("QQ")
        ui.tap("确定")
        ui.idle(2000, real = true)
        assertTrue("toasts", "解绑QQ成功" in ui.toasts())
        assertTrue(linked().isNullOrEmpty())
        controller.pause().stop().destroy()
    }
}
