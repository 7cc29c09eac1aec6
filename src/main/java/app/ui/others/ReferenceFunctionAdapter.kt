/*
 * Turns many bound member references into one Function1 whose invoke picks an action by the type
 * code given at construction. For each code, invoke casts the argument and the bound receiver to
 * the types that action needs, then runs it on that receiver. The actions cover search, node value
 * lookup, permission and user-settings updates, date checks, device and invite dialogs, VIP timer
 * and clipboard work, resuming a suspended continuation, permission prompts and a script lookup. A
 * code paired with the wrong receiver or argument fails with a ClassCastException.
 */
package app.ui.others

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import ui.vip.AddDeviceViewModel
import ui.vip.InviteViewModel
import app.account.ShareAction
import ui.vip.SharedReposViewModel
import app.account.VipCountdownTimer
import ui.vip.VipViewModel2
import app.callbacks.ViewModelCallback
import app.editor.ScriptEditorViewModel
import app.jobs.JobBlock
import app.publish2.ParseTaskHelper
import app.publish2.RepoResult
import app.publish2.UserSettingsHolder
import app.service.PermissionHelper
import app.settings.DefaultArgDialog
import settings.SettingsViewModel
import app.tasks.TaskBlock
import com.parse.boltsinternal.Task
import com.evdanix.app.zalnebex.core.node.NodeInputDefine
import com.evdanix.app.zalnebex.data.model.RemoteConfig
import com.evdanix.app.zalnebex.data.model.UserInfo
import com.evdanix.app.zalnebex.data.model.UserSettings
import com.evdanix.app.zalnebex.data.parse.ParseUserSettings
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReferenceFunctionAdapter(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  @JvmField
  val type: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    // Codes 0 to 28 each have a branch, and any other value, including negative ones, falls to the
    // else branch. Several codes share identical bodies.
    when (type) {
      0 -> {
        val p0 = p1 as UserInfo
        val r = boundReceiver as SearchViewModel
        return r.vipRepo.isVip(p0)
      }
      1 -> {
        val p0 = p1 as String
        val r = boundReceiver as SearchViewModel
        // The keyword is stored before the loading job is launched, and this branch returns Unit
        // at once rather than waiting for the search.
        r.keyword = p0
        // The search runs in viewModelScope, so clearing the view model cancels it.
        r.dialogRepo.runWithLoading(r.viewModelScope, "\u641c\u7d22\u4e2d...",
            JobBlock(r, p0, null, 5))
        return Unit
      }
      2 -> {
        val p0 = p1 as String
        val r = boundReceiver as NodeInputDefine
        return r.getShowValue(p0)
      }
      3 -> {
        val p0 = p1 as String
        val r = boundReceiver as NodeInputDefine
        return r.getShowValue(p0)
      }
      4 -> {
        val p0 = p1 as Context
        val r = boundReceiver as SettingsViewModel
        val permissionState = r.permissionState
        val current = permissionState.value
        // checkSelfPermission returns PERMISSION_GRANTED, which is 0, so comparing with 0 tests
        // for a grant.
        val bootGranted = ContextCompat.checkSelfPermission(p0,
            "android.permission.RECEIVE_BOOT_COMPLETED") == 0
        val canDrawOverlays = Settings.canDrawOverlays(p0)
        // The string "power" is the value of Context.POWER_SERVICE.
        val powerManager = p0.getSystemService("power") as PowerManager
        // copy keeps every other field of the current state and replaces only these four, so one
        // assignment gives observers one combined change instead of four.
        permissionState.value = current.copy(
            canDrawOverlays = canDrawOverlays,
            autoStart = bootGranted,
            ignoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(p0.packageName),
            readPhoneState = ContextCompat.checkSelfPermission(p0,
                "android.permission.READ_PHONE_STATE") == 0,
        )
        return Unit
      }
      5 -> {
        val p0 = (p1 as Number).toInt()
        val holder: UserSettingsHolder = (boundReceiver as SettingsViewModel).userSettings
        // The in-memory flow is updated first, so observers see the new value at once. If
        // parseSettings returns an object, that object gets the same field, and saveEventually
        // queues a save whose task goes to ParseTaskHelper.observe. With no Parse settings, the
        // change stays local. Codes 6, 10, 13, 14 and 15 follow the same steps for their own
        // fields.
        holder.settingsFlow.update { it.copy(scriptDoneType = p0) }
        val settings: ParseUserSettings? = holder.parseSettings()
        if (settings != null) {
          settings.scriptDoneType = p0
          val task: Task<Void>? = settings.saveEventually()
          if (task != null) {
            ParseTaskHelper.observe(task)
          }
        }
        return Unit
      }
      6 -> {
        val p0 = (p1 as Number).toInt()
        val holder: UserSettingsHolder = (boundReceiver as SettingsViewModel).userSettings
        holder.settingsFlow.update { it.copy(clickConflictType = p0) }
        val settings: ParseUserSettings? = holder.parseSettings()
        if (settings != null) {
          settings.clickConflictType = p0
          val task: Task<Void>? = settings.saveEventually()
          if (task != null) {
            ParseTaskHelper.observe(task)
          }
        }
        return Unit
      }
      7 -> {
        val p0 = (p1 as Number).toInt()
        val r = boundReceiver as SettingsViewModel
        r.applySelection(p0)
        return Unit
      }
      8 -> {
        val p0 = (p1 as Number).toInt()
        val r = boundReceiver as SettingsViewModel
        r.localSettings.update(p0)
        return Unit
      }
      9 -> {
        val p0 = p1 as String
        val r = boundReceiver as SettingsViewModel
        // A null or non-UserSettings value in the settings source throws here. When the key has no
        // default argument, nothing is shown; otherwise the dialog gets a ViewModelCallback with
        // code 21 that carries the same key.
        val defaultArg = (r.settingsSource.settings.value as UserSettings).getDefaultArg(p0)
        if (defaultArg != null) {
          DefaultArgDialog(r.dialogRepo, p0, defaultArg).show(ViewModelCallback(21, r, p0), false)
        }
        return Unit
      }
      10 -> {
        val p0 = (p1 as Number).toInt()
        val holder: UserSettingsHolder = (boundReceiver as SettingsViewModel).userSettings
        holder.settingsFlow.update { it.copy(controllerDirection = p0) }
        val settings: ParseUserSettings? = holder.parseSettings()
        if (settings != null) {
          settings.controllerDirection = p0
          val task: Task<Void>? = settings.saveEventually()
          if (task != null) {
            ParseTaskHelper.observe(task)
          }
        }
        return Unit
      }
      11 -> {
        val p0 = (p1 as Number).toInt()
        val holder: UserSettingsHolder = (boundReceiver as SettingsViewModel).userSettings
        // Unlike code 10, the scale is clamped and written only to the local flow, not to Parse:
        // 200 becomes 150, 30 becomes 50 and 100 passes unchanged.
        val scale = p0.coerceIn(50..150)
        holder.settingsFlow.update { it.copy(controllerScale = scale) }
        return Unit
      }
      12 -> {
        val p0 = (p1 as Number).toInt()
        val holder: UserSettingsHolder = (boundReceiver as SettingsViewModel).userSettings
        // Alpha is clamped the same way and also stays local: 0 becomes 1 and 250 becomes 100.
        val alpha = p0.coerceIn(1..100)
        holder.settingsFlow.update { it.copy(controllerAlpha = alpha) }
        return Unit
      }
      13 -> {
        val p0 = p1 as Boolean
        val holder: UserSettingsHolder = (boundReceiver as SettingsViewModel).userSettings
        holder.settingsFlow.update { it.copy(showTrack = p0) }
        val settings: ParseUserSettings? = holder.parseSettings()
        if (settings != null) {
          settings.showTrack = p0
          val task: Task<Void>? = settings.saveEventually()
          if (task != null) {
            ParseTaskHelper.observe(task)
          }
        }
        return Unit
      }
      14 -> {
        val p0 = p1 as Boolean
        val holder: UserSettingsHolder = (boundReceiver as SettingsViewModel).userSettings
        holder.settingsFlow.update { it.copy(showArea = p0) }
        val settings: ParseUserSettings? = holder.parseSettings()
        if (settings != null) {
          settings.showArea = p0
          val task: Task<Void>? = settings.saveEventually()
          if (task != null) {
            ParseTaskHelper.observe(task)
          }
        }
        return Unit
      }
      15 -> {
        val p0 = p1 as Boolean
        val holder: UserSettingsHolder = (boundReceiver as SettingsViewModel).userSettings
        holder.settingsFlow.update { it.copy(stopHint = p0) }
        val settings: ParseUserSettings? = holder.parseSettings()
        if (settings != null) {
          settings.stopHint = p0
          val task: Task<Void>? = settings.saveEventually()
          if (task != null) {
            ParseTaskHelper.observe(task)
          }
        }
        return Unit
      }
      16 -> {
        val p0 = (p1 as Number).toLong()
        val r = boundReceiver as SharedReposViewModel
        val currentTimeMillis = System.currentTimeMillis()
        val minute = 60000L
        // Start of the current minute
        val minuteStart = currentTimeMillis / minute * minute
        // Times before the start of the current minute get a toast and false, while any time in
        // the current minute or later returns true. With the clock at 125,000 ms, minuteStart is
        // 120,000, so 119,999 returns false and 120,000 returns true.
        if (p0 < minuteStart) {
          r.dialogRepo.showToast(
              "\u8bf7\u9009\u62e9\u6bd4\u5f53\u524d\u65f6\u95f4\u66f4\u4e3a\u9760\u540e\u7684\u65f6\u95f4\u70b9",
              true)
        }
        return p0 >= minuteStart
      }
      17 -> {
        val p0 = p1 as String
        val r = boundReceiver as AddDeviceViewModel
        // This branch only shows the dialog. The exit happens through the confirm callback, a
        // ViewModelCallback with code 22 that carries the device string p0.
        r.dialogRepo.showDialog("\u6e29\u99a8\u63d0\u793a",
            "\u5f3a\u5236\u9000\u51fa\u80fd\u4f1a\u5bfc\u81f4\u8be5\u8bbe\u5907\u4e0a\u7684\u6570\u636e\u53d1\u751f\u5f02\u5e38\uff0c\u662f\u5426\u5f3a\u5236\u9000\u51fa\u8be5\u8bbe\u5907\uff1f",
            "\u9000\u51fa", "\u53d6\u6d88", true, onConfirm = ViewModelCallback(22, r, p0))
        return Unit
      }
      18 -> {
        val p0 = p1 as String
        val r = boundReceiver as InviteViewModel
        // TaskBlock is launched in viewModelScope and runs alongside the share preparation below;
        // this branch does not wait for it.
        r.viewModelScope.launch(block = TaskBlock(r, null, 25))
        val user = r.accountRepo.userStore.user.value as UserInfo?
        val nickName = user?.nickName ?: "\u597d\u53cb"
        val title = nickName + "\u9080\u8bf7\u60a8\u4f7f\u7528\u5927\u529b\u8fde\u70b9\u5668"
        val text = "\u586b\u5199\u9080\u8bf7\u7801\u3010" + p0 +
            "\u3011\uff0c\u9886\u53d6\u65b0\u624b\u798f\u5229\u3002\u5927\u529b\u8fde\u70b9\u5668\u2014\u2014\u514d\u8d39\u4e13\u4e1a\u5168\u80fd\u7684\u81ea\u52a8\u70b9\u51fb\u5668\u3002"
        // The config value is cast to RemoteConfig and throws if it is null. The link joins the
        // config's share host with the invite code p0. All three ShareAction entries get the same
        // title, text and link and differ only by index 0, 1 or 2.
        val url = "https://" + (r.configRepo.configStore.config.value as RemoteConfig).shareHost +
            "/zalnebex/invite/" + p0
        r.dialogRepo.showShareSheet(shareOptions(ShareAction(r, title, text, url, 0),
            ShareAction(r, title, text, url, 1), ShareAction(r, title, text, url, 2)))
        return Unit
      }
      19 -> {
        val p0 = p1 as Date
        val r = boundReceiver as VipViewModel2
        // remaining is the target date minus the provider's current time. A date 90,000 ms ahead
        // gives 90,000, and a past date gives a negative value that is passed on as is. The
        // started timer replaces the stored countdownTimer reference.
        val remaining = p0.time - r.timeProvider.currentTime()
        r.countdownTimer = VipCountdownTimer(remaining, r).start()
        return Unit
      }
      20 -> {
        // The argument must be an Activity, although only its Context methods are used.
        val p0: Context = p1 as Activity
        val r = boundReceiver as VipViewModel2
        val user = r.accountRepo.userStore.user.value as UserInfo?
        if (user != null) {
          val userId = user.userId
          if (userId != null) {
            p0.getSystemService(ClipboardManager::class.java)
                .setPrimaryClip(ClipData.newPlainText("text", userId))
            r.dialogRepo.showToast("\u5df2\u590d\u5236\u7528\u6237ID", true)
          }
        }
        return Unit
      }
      21 -> {
        val p0 = p1 as String
        // Codes 21 to 24 resume the suspended caller whose continuation is the bound receiver,
        // handing it the argument cast to String, Int, List or RepoResult in that order.
        val r = boundReceiver as Continuation<String>
        r.resume(p0)
        return Unit
      }
      22 -> {
        val p0 = (p1 as Number).toInt()
        val r = boundReceiver as Continuation<Int>
        r.resume(p0)
        return Unit
      }
      23 -> {
        val p0 = p1 as List<*>
        val r = boundReceiver as Continuation<List<*>>
        r.resume(p0)
        return Unit
      }
      24 -> {
        val p0 = p1 as RepoResult
        val r = boundReceiver as Continuation<RepoResult>
        r.resume(p0)
        return Unit
      }
      25 -> {
        val p0 = p1 as Context
        val r = boundReceiver as PermissionHelper
        // Codes 25 and 28 both request the permission, and codes 26 and 27 both open settings.
        r.requestPermission(p0)
        return Unit
      }
      26 -> {
        val p0 = p1 as Context
        val r = boundReceiver as PermissionHelper
        r.openSettings(p0)
        return Unit
      }
      27 -> {
        val p0 = p1 as Context
        val r = boundReceiver as PermissionHelper
        r.openSettings(p0)
        return Unit
      }
      28 -> {
        val p0 = p1 as Context
        val r = boundReceiver as PermissionHelper
        r.requestPermission(p0)
        return Unit
      }
      else -> {
        val p0 = p1 as String
        val r = boundReceiver as ScriptEditorViewModel
        // The lookup result for the given key is returned unchanged.
        return r.lookup(p0)
      }
    }
  }
}
