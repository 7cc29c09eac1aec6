/*
 * Runs the splash sequence: it starts a cloud config fetch and checks for an update. If an update
 * exists, it suspends on an update dialog. It then waits out a minimum splash time and routes to
 * main or login. startTime is taken when the model is created, so the wait counts from then rather
 * than from the checkAndNavigate call.
 */
package com.evdanix.app.zalnebex.ui

import android.os.SystemClock
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import com.parse.ParseConfig
import content.VersionUpdateContent
import dialog.DialogConfig
import kotlinx.coroutines.delay
import repository.ConfigFetchCallback
import repository.ConfigRepo
import repository.DialogRepository
import repository.TimeRepo
import repository.UserRepo
import repository.VersionRepo
import startup.StartupSignals
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SplashViewModel(
	userRepo: UserRepo,
	val dialogRepo: DialogRepository,
	val timeRepo: TimeRepo,
	val configRepo: ConfigRepo,
	val versionRepo: VersionRepo
) : ViewModel() {
	val userState = userRepo.user
	val startTime = SystemClock.elapsedRealtime()

	/**
	 * With a null navController the splash-finished signal still fires, but no navigation happens.
	 */
	suspend fun checkAndNavigate(navController: NavHostController?) {
		// 获取云配置
		ParseConfig.getInBackground(ConfigFetchCallback(configRepo))

		// 检测版本更新
		versionRepo.checkVersion()
		val version = versionRepo.latestVersion.a.value
		if (version != null && versionRepo.hasUpdate()) {
			// onCancel resumes, and onConfirm resumes only for an optional update. A forced update has
			// no cancel button, so in that case this call stays suspended.
			suspendCoroutine<Unit> { continuation ->
				dialogRepo.show(
					DialogConfig(
						content = composableLambdaInstance(1143955796, true, VersionUpdateContent(version, 3)),//自定义内容
						confirmText = "立即更新",
						cancelText = if (versionRepo.isForceUpdate()) null else "下次再说",
						onConfirm = {
							dialogRepo.dismiss()
							if (!versionRepo.isForceUpdate()) continuation.resume(Unit)
						},//点击确定
						onCancel = { continuation.resume(Unit) }//点击取消
					)
				)
			}
		}

		// 延迟导航
		val elapsedTime = SystemClock.elapsedRealtime() - startTime
		// delay returns at once for zero or negative time. After 200 ms it waits 300 ms more;
		// after 800 ms it does not wait.
		delay(MIN_SPLASH_DURATION - elapsedTime)
		val direction = if (userState.a.value != null) "main" else "login"
		StartupSignals.splashFinished?.N(Unit)
		if (navController != null) {
			val route = navController.currentBackStackEntry!!.destination.route!!
			navController.navigate(direction) {
				// Removes the current route as well, so Back does not return to the screen being
				// left.
				popUpTo(route) { inclusive = true }
			}
		}
	}

	companion object {
		private const val MIN_SPLASH_DURATION = 500L // 最小启动延迟（毫秒）
	}
}
