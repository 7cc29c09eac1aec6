/*
 * Runs one of several suspend actions picked by the integer kind, casting the untyped receiver to
 * the type that branch expects. Kinds 0 and 3 request a verification code, 1 and 2 log out, 4 runs
 * a suspend function, 5 to 8 reload repository data, and any other value saves an edit-script
 * dialog.
 */
package app.login

import app.publish2.ClockRepo
import app.publish2.ComponentRepository
import app.publish2.FolderRepository
import app.publish2.ScriptRepository
import app.ui.compose.UserInfoViewModel
import app.ui.others.BindPhoneViewModel
import app.ui.others.MainViewModel
import app.ui.widgets.EditScriptDialog

class LoginSuspendLambda(
  private val kind: Int,
  private val receiver: Any,
) {
  @Suppress("UNCHECKED_CAST")
  suspend fun invokeSuspend(): Any? = when (kind) {
    0 -> (receiver as LoginViewModel2).let { vm ->
      val response = vm.userRepo.sendVerifyCode(vm.phoneNumber.value)
      if (!response.success) {
        vm.dialogRepo.showToast("获取验证码失败，请稍后重试", true)
      }
      // The toast is shown on failure, and the caller still gets the success flag as the result.
      response.success
    }

    1 -> (receiver as UserInfoViewModel).userRepo.logOut()

    2 -> (receiver as MainViewModel).userRepo.logOut()

    3 -> (receiver as BindPhoneViewModel).let { vm ->
      val response = vm.userRepo.sendVerifyCode(vm.phone.value)
      if (!response.success) {
        vm.dialogRepo.showToast("获取验证码失败，请稍后重试", true)
      }
      response.success
    }

    4 -> (receiver as suspend () -> Any?).invoke()

    5 -> (receiver as ClockRepo).fetchClocks()

    6 -> (receiver as ComponentRepository).reloadComponents2()

    7 -> (receiver as FolderRepository).loadFolders()

    8 -> (receiver as ScriptRepository).loadScriptsInCurrentFolder()

    else -> (receiver as EditScriptDialog).let { dialog ->
      dialog.saveScript()
      // The flag is cleared only after saveScript returns normally; if saveScript throws,
      // isSubmitting stays set.
      dialog.isSubmitting = false
    }
  }
}
