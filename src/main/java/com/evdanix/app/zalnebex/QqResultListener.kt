package com.evdanix.app.zalnebex

import app.auth.AuthListener
import app.util.AndroidUtils
import com.tencent.tauth.UiError
import error.SdkError

/**
 * The listener that gets a QQ result no request waits for by action: it hands the result to the
 * QQ login listener, which resumes the waiting login.
 */
val AndroidUtils.defaultListener: AuthListener
    get() = object : AuthListener {
        override fun onCancel() = qqLoginListener.onCancel()

        override fun onError(error: SdkError) = qqLoginListener.onError(UiError(error.code, error.message, error.detail))

        override fun onSuccess(any: Any?) = qqLoginListener.onComplete(any ?: org.json.JSONObject())
    }
