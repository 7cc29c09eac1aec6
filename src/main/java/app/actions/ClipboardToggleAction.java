/*
 * Serves as a no-argument click callback over a RunErrorDialog and picks one of two behaviors by
 * kind: kind 0 copies the dialog's error stack trace to the clipboard once, and any other kind
 * flips the expanded flag.
 */
package app.actions;

import android.content.ClipData;
import android.content.ClipboardManager;

import androidx.compose.runtime.MutableState;

import app.collections.factory.SecurePrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClipboardToggleAction implements Function0 {
    /**
     * Dialog whose pressed flag, expanded flag and error this callback reads and writes.
     */
    public final RunErrorDialog state;
    /**
     * 0 selects the copy action; every other value selects the expand toggle.
     */
    public final int kind;

    public ClipboardToggleAction(RunErrorDialog state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        RunErrorDialog runErrorDialog = this.state;
        switch (kind) {
            case 0:
                MutableState mutableState = runErrorDialog.pressed;
                // The pressed flag guards the copy, so once it is true, later clicks leave the
                // clipboard untouched.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    Object systemService = runErrorDialog.activity.context.getSystemService(ClipboardManager.class);
                    ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText(null, SecurePrefs.stackTraceToString(runErrorDialog.error)));
                    // Set only after the clip is placed, so if the copy throws, pressed stays
                    // false.
                    mutableState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                MutableState expandedState = runErrorDialog.expanded;
                // Reads, then writes the negated value: false becomes true, and a second click
                // restores false.
                expandedState.setValue(Boolean.valueOf(!((Boolean) expandedState.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}
