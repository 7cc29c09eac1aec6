/*
 * When Compose disposes the effect that returned this result, it resets ClickerService's static
 * showMainOnStart flag to false.
 */
package app.ui.others;

import androidx.compose.runtime.DisposableEffectResult;

import com.evdanix.app.zalnebex.services.ClickerService;

public final class ClickerServiceDisposer implements DisposableEffectResult {
    @Override
    public final void dispose() {
        ClickerService.showMainOnStart = false;
    }
}
