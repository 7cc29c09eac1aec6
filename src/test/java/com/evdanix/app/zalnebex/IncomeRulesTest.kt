/*
 * Checks withdrawal rules against the local server, logging in a new user each time by phone
 * number and SMS code. The first test gives the user a balance of 1550 through a published
 * script's profit and submits amounts through WithdrawViewModel.transfer, whose results arrive as
 * toasts. It then checks ProfitRepository.transfer directly against the server and reads the
 * stored Transfer rows and totals. The second test goes through MainActivity's 我的 → 提现 → 提取 path
 * and lets a stub Alipay app authorize the account.
 */
package com.evdanix.app.zalnebex

import android.Manifest
import android.os.Looper
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.DialogController
import app.publish2.ProfitRepository
import app.ui.compose2.WithdrawViewModel
import app.ui.compose2.transfer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.random.Random

/**
 * Withdrawal rules (the 提取余额 form's submit, WithdrawViewModel.transfer, with the Alipay account bound): more than
 * the balance is refused by the form (余额不足！) and by the server (可提取余额不足); an amount within it is recorded as a
 * `Transfer` in review and lowers the balance.
 */
@RunWith(RobolectricTestRunner::class)
class IncomeRulesTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    /**
     * Clears earlier toasts, then idles the main looper for up to 15 s until one appears; returns
     * "" when none does, so the assertion shows a mismatch instead of hanging.
     */
    private fun toastAfter(action: () -> Unit): String {
        ShadowToast.reset()
        action()
        val end = System.currentTimeMillis() + 15000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        return ShadowToast.getTextOfLatestToast() ?: ""
    }

    @Test
    fun aWithdrawalPastTheBalanceIsRefusedAndOneWithinItRecorded() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val profits = graph.profitRepository.get() as ProfitRepository
        // A random number makes each run a new user on the shared server, so earlier balances and
        // Transfer rows do not count here.
        val phone = "134" + (10000000 + Random.nextInt(89999999))
        val userId = runBlocking {
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
            users.userFlow.value!!.id
        }
        val publishId = Market.publish(Market.userInfoOf(userId), "提取脚本" + Random.nextInt(10000), price = 100, period = 1)
        // The profit is stored in cents, so 1550 is the 15.5 balance handed to the form below.
        Income.profit(userId, publishId, 1550)
        val vm = WithdrawViewModel(graph.dialogController.get() as DialogController, users, profits)
        vm.alipayBalance.value = "standin-open-id"   // what binding the Alipay account stores

        // The form is given 15.5 as the balance and 20 as the amount, so it refuses the request
        // without contacting the server.
        assertEquals("余额不足！", toastAfter { vm.transfer(15.5f, "20", "zhifubao", "张三", null) })
        // The server checks the balance on its own: 2000 cents is more than the 1550 earned.
        val refused = runBlocking { profits.transfer(2000, "zhifubao", "standin-open-id", "张三") }
        assertFalse(refused.isSuccess)
        assertEquals("可提取余额不足", refused.message)

        assertEquals("申请已提交审核，可在“提取记录”页面查看提取进度！", toastAfter { vm.transfer(15.5f, "12", "zhifubao", "张三", null) })
        val rows = LocalServer.master("GET", "classes/Transfer?where=" + Market.enc(JSONObject().put("user", Market.pointer("_User", userId))))
            .getJSONArray("results")
        assertEquals(1, rows.length())
        // The form amount "12" is stored as 1200 cents, and the row starts in state 0.
        assertEquals(1200, rows.getJSONObject(0).getInt("amount"))
        assertEquals(0, rows.getJSONObject(0).getInt("state"))
        runBlocking { assertTrue(profits.refreshTotalProfit().isSuccess) }
        val data = profits.profitState.value!!
        // 1550 earned minus 1200 transferred leaves 350 cents.
        assertEquals(350, data.total - data.transferred)
    }

    @Test
    fun theAlipayAppAuthorizesTheWithdrawalAccount() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val users = ((app as MainApplication).generatedComponent() as LocalScrollState).accountRepository.get() as AccountRepository
        val phone = "134" + (10000000 + Random.nextInt(89999999))
        val userId = runBlocking {
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
            users.userFlow.value!!.id
        }
        Income.profit(userId, Market.publish(Market.userInfoOf(userId), "授权脚本" + Random.nextInt(10000), price = 100, period = 1), 1550)
        SignInApps.installAlipay()
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val activity = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        assertTrue(ui.waitFor("同意")); ui.tap("同意")
        assertTrue(ui.waitFor("我的")); ui.tap("我的")
        assertTrue(ui.waitFor("提现")); ui.tap("提现")
        assertTrue(ui.waitFor("提取")); ui.tap("提取")
        assertTrue(ui.waitFor("点击进行授权"))
        // The answer must be queued before the tap, because the tap starts the authorization that
        // consumes it.
        SignInApps.alipayAnswers.put("ALITEST")   // the user agrees in the Alipay app: the real SDK's authV2 gets 9000
        ui.tap("点击进行授权")
        // Authorization goes through the Alipay app and back over the network, so this wait is
        // longer than the others.
        assertTrue("form: ${ui.texts()}", ui.waitFor("已授权", 20000))
        activity.pause().stop()
    }
}
