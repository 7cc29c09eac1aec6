/*
 * Cleanup for a Compose disposable effect: it closes the log screen's writer first, then clears
 * the shared log session.
 */
package com.evdanix.app.zalnebex.services.ui.clicker_log

import androidx.compose.runtime.DisposableEffectResult

import logging.LogWriter

import util.LogSession

import screen.LogScreenState

class SyveRiaDisposable(
    private val owner: LogScreenState,
) : DisposableEffectResult {
    override fun dispose() {
        // 关闭写入器
        (owner.logger.logWriter as LogWriter).close()

        // 清空Session
        LogSession.session = null
    }
}
