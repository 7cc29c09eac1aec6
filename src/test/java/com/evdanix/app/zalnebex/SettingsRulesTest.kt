/*
 * Checks settings rules through objects taken from the DI graph, without UI. The version checker
 * reads a Version put into its state, and feedback's submit reports its first failing check as a
 * dialog. SettingsViewModel writes both to the user settings holder and to LogWriter's static
 * level and speed. The controller's alpha and icon size are computed from the settings by
 * MappingFunction(5), and two tests build SettingsViewModel from the same four graph objects.
 */
package com.evdanix.app.zalnebex

import app.di.LocalScrollState
import app.publish2.AppStateHolder
import app.publish2.DialogController
import app.publish2.LocalSettingsStore
import app.publish2.UserSettingsHolder
import app.publish2.VersionChecker
import app.publish2.VipRepo
import app.ui.others.DialogViewModel
import app.ui.others.submit
import app.util.LogWriter
import com.evdanix.app.zalnebex.data.model.UserSettings
import com.evdanix.app.zalnebex.data.model.Version
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.SettingsViewModel
import androidx.compose.ui.unit.dp
import app.util.MappingFunction
import com.evdanix.app.zalnebex.data.model.ControllerItemsLocal
import com.evdanix.app.zalnebex.data.model.ControllerLocal
import com.evdanix.app.zalnebex.data.model.ScriptStatus
import com.evdanix.app.zalnebex.data.model.ServiceUIStatus
import kotlinx.coroutines.flow.update
import org.robolectric.shadows.ShadowLooper
import ui.controller.ControllerState

/**
 * The rules the settings and help jobs rest on: the version check, feedback's checks, the common settings' reset, the
 * permission rows following the services, the controller's size and alpha read from the settings.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {
    /**
     * JUnit makes a new instance for each test, so these fields take the application Robolectric
     * set up for that test.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val graph = (app as MainApplication).generatedComponent() as LocalScrollState

    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun versionCheckSuggestsANewerVersionOfThisChannelAndForcesBelowTheMinimum() {
        val versions = graph.versionChecker.get() as VersionChecker
        // The Version's channel map is keyed by this build's channel name, so each check opens or
        // closes the installed build's channel.
        val channel = app.getString(R.string.umeng_channel)
        @Suppress("DEPRECATION")
        val installed = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        fun check(code: Int, min: Int, open: Boolean): Pair<Boolean, Boolean> {
            versions.versionState.value = Version("v$code", code, "", min, mapOf(channel to open))
            return versions.isUpdateSuggest() to versions.isUpdateNeeded()
        }
        // With installed version n: code n+1 on an open channel is suggested but not forced. Code
        // n is not suggested, and neither is a closed channel. A minimum of n+1, above the
        // installed n, also forces the update.
        assertEquals(true to false, check(installed + 1, 1, true))
        assertEquals(false to false, check(installed, 1, true))
        assertEquals(false to false, check(installed + 1, 1, false))
        assertEquals(true to true, check(installed + 1, installed + 1, true))
    }

    @Test
    fun feedbackShowsTheFirstFailingCheck() {
        val dialogs = graph.dialogController.get() as DialogController
        val vm = DialogViewModel(dialogs, graph.vipRepo.get() as VipRepo)
        // Clearing the dialogs first makes the last dialog the one this submit showed.
        fun shown(content: String, phone: String, mail: String): String? {
            dialogs.dialogState.clear()
            vm.submit("标题", content, phone, mail)
            return dialogs.dialogState.lastOrNull()?.content
        }
        // The checks fail in turn. 太短 is under four characters; the second case gives neither
        // phone nor mail. 1380000111 has ten digits and is refused, and me@host fails the mail
        // check.
        assertEquals("描述不能少于4个字", shown("太短", "13800001111", ""))
        assertEquals("请最少填写一种联系方式", shown("四个字以上的描述", "", ""))
        assertEquals("请输入正确的手机号", shown("四个字以上的描述", "1380000111", ""))
        assertEquals("请输入正确的邮箱", shown("四个字以上的描述", "", "me@host"))
    }

    @Test
    fun commonSettingsResetToTheDefaultsAndTheLogLevelFollows() {
        val holder = graph.userSettingsHolder.get() as UserSettingsHolder
        val vm = SettingsViewModel(holder, graph.localSettingsStore.get() as LocalSettingsStore,
            graph.dialogController.get() as DialogController, graph.appStateHolder.get() as AppStateHolder)
        vm.setLogLevel(2)
        vm.setStopShow(-2)
        vm.setTouchTrack(false)
        vm.setPerformance(2)
        // The view model pushes the performance choice and the log level into LogWriter as well as
        // into the settings.
        assertEquals(2, LogWriter.speed)
        assertEquals(2, LogWriter.logLevel)
        assertEquals(-2, holder.settingsFlow.value.clickConflictType)
        vm.initCommonSettings()
        assertEquals(0, LogWriter.logLevel)
        assertEquals(UserSettings().clickConflictType, holder.settingsFlow.value.clickConflictType)
        // The common reset leaves the controller's look (界面设置) alone.
        assertFalse(holder.settingsFlow.value.isShowTrack)
        // The common reset does return the performance choice, so LogWriter.speed is 0 again.
        assertEquals(0, LogWriter.speed)
    }

    @Test
    fun permissionRowsFollowTheServicesAndTheControllerTakesItsSizeAndAlpha() {
        val status = graph.appStateHolder.get() as AppStateHolder
        val holder = graph.userSettingsHolder.get() as UserSettingsHolder
        val vm = SettingsViewModel(holder, graph.localSettingsStore.get() as LocalSettingsStore,
            graph.dialogController.get() as DialogController, status)
        status.resetAndSetPermission(true)
        status.permissionState.update { it.copy(isRecordServiceEnabled = true) }
        // Idling the main looper lets the view model's uiState take in the permission change
        // before it is read.
        ShadowLooper.idleMainLooper()
        assertTrue(vm.uiState.value.accessibilityState && vm.uiState.value.recordServiceState)
        vm.setIconSizeLevel(50)
        vm.setControllerAlpha(80)
        // MappingFunction(5) combines five values, the settings third, into a ControllerState. The
        // other four are defaults, so only the settings vary the result.
        val state = MappingFunction(5)(arrayOf(ServiceUIStatus(), ControllerLocal(), holder.settingsFlow.value,
            ScriptStatus(), ControllerItemsLocal())) as ControllerState
        // Alpha 80 comes out as 0.8f, and icon size level 50 gives 16.dp.
        assertEquals(0.8f, state.alpha)
        assertEquals(16.dp, state.iconSize)
    }
}
