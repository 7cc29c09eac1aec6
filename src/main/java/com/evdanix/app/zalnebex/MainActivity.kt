/*
 * Hosts the app's Compose UI and connects it to shared singletons. On creation it may hand off to
 * ActivityLauncher and stop early. Otherwise it sets window flags, syncs server time and starts
 * the ad SDK once privacy consent is stored, publishes itself through AndroidUtils.activityRef and
 * registers ActivityLauncher's result launcher, which onDestroy clears only while that reference
 * still points here. New intents and resumes push the target route and the overlay permission into
 * AppStateHolder flows. Results for request code 11101 are matched to an AuthListener and then
 * decoded by doComplete according to the intent's key_action extra.
 */
package com.evdanix.app.zalnebex

import app.ads.AdActivityTracker
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import app.auth.AuthListener
import app.auth.ListenerManager
import app.ads3.AdController
import dagger.hilt.android.AndroidEntryPoint
import error.SdkError
import kotlinx.coroutines.flow.update
import java.lang.ref.WeakReference
import javax.inject.Inject
import opensdk.JsonUtils
import opensdk.RequestCodeMapper
import org.json.JSONException
import org.json.JSONObject
import app.publish2.AppStateHolder
import app.publish2.LocalSettingsStore
import app.publish2.ServerClock
import app.math.AdConfigHolder
import app.math.AdSdk
import app.math.CommonUtils
import app.di.BaseActivity
import app.util.ActivityLauncher
import app.util.AndroidUtils

@AndroidEntryPoint
class MainActivity : BaseActivity() {
    /**
     * Hilt fills these fields during super.onCreate, so they are not available in
     * attachBaseContext and must not be read before super.onCreate returns.
     */
    @Inject
    lateinit var timeRepo: ServerClock

    @Inject
    lateinit var localSettingsRepo: LocalSettingsStore

    @Inject
    lateinit var clickerStatusRepo: AppStateHolder

    override fun attachBaseContext(newBase: Context?) {
        // 固定字体缩放为 1，不随系统字体大小变化
        if (newBase?.resources?.configuration?.fontScale != 1F) {
            // Copies the incoming configuration so only fontScale changes; a system scale of 1.3
            // becomes 1.0, so sp-based text renders at its default size.
            val config = Configuration(newBase?.resources?.configuration)
            config.fontScale = 1F
            super.attachBaseContext(newBase?.createConfigurationContext(config))
            // Returning here matters because ContextWrapper allows a base context to be attached
            // only once; falling through would call super a second time and throw.
            return
        }
        super.attachBaseContext(newBase)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bitwise and is zero when the launching intent lacks
        // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, e.g. 0x10000000 and 0x00800000 give 0, so with
        // hideCard on the activity relaunches through restartToMain and returns before any window
        // setup, content or result launcher registration.
        if (localSettingsRepo.hideCard && intent.flags.and(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) == 0) {
            ActivityLauncher.restartToMain(this, enabled = true)
            return
        }
        // 清除半透明状态栏，由窗口绘制系统栏背景
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // ADJUST_PAN shifts the window to keep the focused field visible instead of resizing
            // the Compose layout when the keyboard opens.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        // The flag defaults to false, so until consent has been saved neither the server time sync
        // nor the ad SDK start runs.
        val isPrivacyAgreed =
            getSharedPreferences("zalneBex", MODE_PRIVATE).getBoolean("isPrivacyAgreed", false)
        if (isPrivacyAgreed) {
            //同步时间
            timeRepo.syncServerTime(true)
            //初始化sdk
            if (!AdActivityTracker.adShown) {
                // Created only while AdActivityTracker reports no ad shown, and handed to
                // AdSdk.start as its callback.
                val injectsdkCallback = AdController(this, 1)
                // A missing config aborts onCreate with an exception instead of starting the SDK,
                // so AdConfigHolder.config has to be set before this activity is created with
                // consent given.
                if (AdConfigHolder.config == null) {
                    throw IllegalArgumentException("TTAdConfig is null, please exec TTAdSdk.init before TTAdSdk.start.")
                }
                AdSdk.start(CommonUtils.getAppContext(), AdConfigHolder.config, injectsdkCallback)
            }
        }
        // Content is set only after the early return above, so a relaunching instance never
        // composes the UI.
        setContent { app.ui.Entry() }

        // A weak reference lets other code reach the current activity without keeping a destroyed
        // one alive; onDestroy compares against it by identity.
        AndroidUtils.activityRef = WeakReference(this)
        // 注册 ActivityResult
        with(ActivityLauncher) {
            // registerForActivityResult must be called before the activity is started. The
            // callback always fires (a CallResult, failed on cancel), so the picker caller
            // always gets an answer.
            resultLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onResult)
        }
    }

    override fun onDestroy() {
        // Clears the shared launcher and callback so they stop pointing at this destroyed
        // activity, but only while this instance is still the registered one; a new instance
        // registers fresh ones in onCreate.
        if (AndroidUtils.activityRef?.get() === this) with(ActivityLauncher) {
            resultLauncher = null
            pickImageCallback = null
        }
        super.onDestroy()
    }

    //接收启动后的intent传递消息
    override fun onNewIntent(intent: Intent) {
        // A missing or empty targetRoute leaves nullableState unchanged; otherwise update replaces
        // the value with the route. Since setIntent is not called, getIntent still returns the
        // intent the activity was created with.
        intent.getStringExtra("targetRoute")?.takeIf { it.isNotEmpty() }?.let { route ->
            clickerStatusRepo.nullableState.update { route }
        }
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // 实时刷新权限状态
        val canDraw = Settings.canDrawOverlays(this)
        clickerStatusRepo.permissionState.update { it.copy(isOverlayEnabled = canDraw) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code is dispatched to SDK listeners; every other code goes straight to
        // the base class.
        if (requestCode == 11101) {
            AdController.logInfo(
                "openSDK_LOG.Tencent",
                "onActivityResultData() reqcode = $requestCode, resultcode = $resultCode, data = null ? ${data == null}, listener = null ? false"
            )
            ListenerManager.logEvent("onActivityResultData", "requestCode", requestCode, "resultCode", resultCode)
            val listenerManager = ListenerManager.getInstance()
            AdController.logInfo(
                "openSDK_LOG.UIListenerManager",
                "onActivityResult req=$requestCode res=$resultCode"
            )
            // RequestCodeMapper turns the request code into an action name; an unknown code yields
            // null and leaves listener null.
            val action = RequestCodeMapper.getAction(requestCode)
            var listener: AuthListener? = if (action == null) {
                AdController.logError(
                    "openSDK_LOG.UIListenerManager",
                    "getListner action is null! rquestCode=$requestCode"
                )
                null
            } else {
                listenerManager.getListener(action)
            }
            if (listener == null) {
                // 尝试的登录的接口回调不能提供, 提供一个兜底的，避免回调无法执行到
                if (requestCode == 11101) {
                    AdController.logError(
                        "openSDK_LOG.UIListenerManager",
                        "登录的接口回调不能重新构建，暂时无法提供，先记录下来这种情况是否存在"
                    )

                } else if (requestCode == 11105) {
                    AdController.logError(
                        "openSDK_LOG.UIListenerManager",
                        "Social Api 的接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在"
                    )

                } else if (requestCode == 11106) {
                    AdController.logError(
                        "openSDK_LOG.UIListenerManager",
                        "Social Api 的H5接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在"
                    )
                }
                // Whenever no registered listener is found, AndroidUtils.defaultListener takes
                // over so the result still reaches a callback.
                listener = AndroidUtils.defaultListener
            }
            // Three outcomes: RESULT_OK with data is decoded by doComplete, RESULT_OK without data
            // reports error -6, and any other result code, including RESULT_CANCELED, calls
            // onCancel.
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    listener!!.onError(
                        SdkError(
                            -6,
                            "onActivityResult intent data is null.",
                            "onActivityResult intent data is null."
                        )
                    )
                } else {
                    doComplete(data, listener!!)
                }
            } else {
                listener!!.onCancel()
            }
        }
        // Called for every request code, including the one handled above, so base-class result
        // handling still runs.
        super.onActivityResult(requestCode, resultCode, data)
    }

    // 按 key_action 把返回结果分发给监听器
    private fun doComplete(data: Intent, listener: AuthListener) {
        // Login, the share-like actions and the common channel each read their own extras; a null
        // or unrecognised action falls into the generic branch.
        val action = data.getStringExtra("key_action")
        if ("action_login" == action) {
            // An absent key_error_code reads as 0 and counts as success.
            val errCode = data.getIntExtra("key_error_code", 0)
            if (errCode == 0) {
                val response = data.getStringExtra("key_response")
                if (response != null) {
                    try {
                        // Malformed JSON reports error -4 with the raw response as detail, so the
                        // caller can inspect what arrived, and is also logged.
                        val json = JsonUtils.parseJson(response)
                        listener.onSuccess(json)
                    } catch (e: JSONException) {
                        listener.onError(
                            SdkError(
                                -4,
                                "服务器返回数据格式有误!",
                                response
                            )
                        )
                        AdController.logErrorWithThrowable(
                            "openSDK_LOG.UIListenerManager",
                            "OpenUi, onActivityResult, json error",
                            e
                        )
                    }
                } else {
                    AdController.logVerbose(
                        "openSDK_LOG.UIListenerManager",
                        "OpenUi, onActivityResult, onComplete"
                    )
                    // A missing response string still counts as success, delivered as an empty
                    // JSON object.
                    listener.onSuccess(JSONObject())
                }
            } else {
                AdController.logError(
                    "openSDK_LOG.UIListenerManager",
                    "OpenUi, onActivityResult, onError = $errCode"
                )
                val errMsg = data.getStringExtra("key_error_msg")
                val errDetail = data.getStringExtra("key_error_detail")
                listener.onError(SdkError(errCode, errMsg, errDetail))
            }
        } else if ("action_share" == action
            || "action_request_avatar" == action
            || "action_request_dynamic_avatar" == action
            || "action_request_set_emotion" == action
            || "guildOpen" == action
        ) {
            // These actions report through "result" and "response" instead of the key_ extras; a
            // result value other than cancel, error or complete, including null, calls no listener
            // method at all.
            val result_str = data.getStringExtra("result")
            val response = data.getStringExtra("response")
            if ("cancel" == result_str) {
                listener.onCancel()
            } else if ("error" == result_str) {
                listener.onError(SdkError(-6, "unknown error", response ?: ""))
            } else if ("complete" == result_str) {
                try {
                    // A complete result without a response falls back to {"ret": 0}, so onSuccess
                    // receives an object whose ret is 0.
                    val jsonObject = JSONObject(response ?: "{\"ret\": 0}")
                    listener.onSuccess(jsonObject)
                } catch (e: JSONException) {
                    AdController.logErrorWithThrowable("openSDK_LOG.UIListenerManager", "JSONException", e)
                    listener.onError(SdkError(-4, "json error", response ?: ""))
                }
            }
        } else if ("action_common_channel" != action) {
            // Same handling as the login branch, without its logging.
            val errCode = data.getIntExtra("key_error_code", 0)
            if (errCode == 0) {
                val response = data.getStringExtra("key_response")
                if (response != null) {
                    try {
                        val json = JsonUtils.parseJson(response)
                        listener.onSuccess(json)
                    } catch (e: JSONException) {
                        listener.onError(
                            SdkError(
                                -4,
                                "服务器返回数据格式有误!",
                                response
                            )
                        )
                    }
                } else {
                    listener.onSuccess(JSONObject())
                }
            } else {
                val errMsg = data.getStringExtra("key_error_msg")
                val errDetail = data.getStringExtra("key_error_detail")
                listener.onError(SdkError(errCode, errMsg, errDetail))
            }
        } else {
            val errCode = data.getIntExtra("key_error_code", 0)
            if (errCode == 0) {
                // The common channel uses "response" and "message"; e.g. response {"a":1} with
                // message "ok" gives {"a":1,"message":"ok"}, while a null message leaves no
                // message key because JSONObject.put with null removes the mapping.
                val response = data.getStringExtra("response")
                if (response != null) {
                    try {
                        val message = data.getStringExtra("message")
                        val json = JsonUtils.parseJson(response)
                        json.put("message", message)
                        listener.onSuccess(json)
                    } catch (e: JSONException) {
                        listener.onError(SdkError(-4, "服务器返回数据格式有误!", response))
                    }
                } else {
                    listener.onSuccess(JSONObject())
                }
            } else {
                val errMsg = data.getStringExtra("key_error_msg")
                val errDetail = data.getStringExtra("key_error_detail")
                listener.onError(SdkError(errCode, errMsg, errDetail))
            }
        }
    }

}
