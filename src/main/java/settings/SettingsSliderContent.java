/*
 * Captures every argument of one SettingsKt2.SettingsWrapper call so Compose can call it again:
 * the settings, the permission state, the counts, the dialog controller, the app state and a set
 * of callbacks. invoke takes the Composer, derives fresh flag words from the three stored ones and
 * forwards everything in the order the constructor received it.
 */
package settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.publish2.AppStateHolder;
import app.publish2.DialogController;

import com.evdanix.app.zalnebex.data.model.UserSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSliderContent implements Function2 {

    public final PermissionState palette;
    public final Function0 onReset;
    public final int changedFlags1;
    public final Function0 onRefresh;
    public final Function1 onToggle;
    public final DialogController dialogController;
    public final Function1 onConfirm;
    public final int count;
    public final Function1 onCancel;
    /**
     * First flags word, and the only one that gets bit 0 set before updateChangedFlags.
     */
    public final int changedFlags;
    public final Function1 onEdit;
    public final UserSettings settings;
    public final Function1 onRetry;
    public final Function1 onSelect;
    public final Function1 onSave;
    public final int changedFlags2;
    public final int limit;
    public final AppStateHolder appState;
    public final Function1 onDelete;
    public final Function0 onClose;
    public final int index;
    public final Function1 onMenu;
    public final boolean expanded;
    public final Function1 onShowDialog;
    public final Function1 onDismiss;
    public final Function1 onOpen;
    public final Function1 onAction;
    public final Function0 onFinish;

    /**
     * Each argument is stored as is. The field declarations follow a different order from both
     * this constructor and the call in invoke, so adding a parameter means updating the
     * constructor, the field and the call together.
     */
    public SettingsSliderContent(UserSettings settings, int index, PermissionState palette, int count, int limit,
                               boolean expanded, DialogController dialogController, AppStateHolder appState,
                               Function1 onShowDialog, Function1 onDismiss, Function1 onSelect, Function0 onRefresh,
                               Function1 onSave, Function1 onDelete, Function1 onMenu, Function0 onReset,
                               Function1 onToggle, Function1 onEdit, Function1 onConfirm, Function1 onCancel,
                               Function1 onRetry, Function1 onOpen, Function0 onClose, Function1 onAction,
                               Function0 onFinish, int changedFlags, int changedFlags1, int changedFlags2) {

        this.settings = settings;
        this.index = index;
        this.palette = palette;
        this.count = count;
        this.limit = limit;
        this.expanded = expanded;
        this.dialogController = dialogController;
        this.appState = appState;
        this.onShowDialog = onShowDialog;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onRefresh = onRefresh;
        this.onSave = onSave;
        this.onDelete = onDelete;
        this.onMenu = onMenu;
        this.onReset = onReset;

        this.onToggle = onToggle;
        this.onEdit = onEdit;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.onOpen = onOpen;

        this.onClose = onClose;
        this.onAction = onAction;
        this.onFinish = onFinish;

        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object value, Object index) {
        Composer composer = (Composer) value;
        ((Number) index).intValue();
        // Only this word gets bit 0; for example, a stored 6 becomes 7 before updateChangedFlags.
        // The other two words go through updateChangedFlags unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);

        // this.index is required because the invoke parameter named index hides the field. Without
        // this., the Object argument would be referenced instead of the stored int.
        SettingsKt2.SettingsWrapper(settings, this.index, palette, count, limit, expanded, dialogController, appState,
                onShowDialog, onDismiss, onSelect, onRefresh, onSave, onDelete, onMenu, onReset, onToggle, onEdit,
                onConfirm, onCancel, onRetry, onOpen, onClose, onAction, onFinish, composer, updatedFlags,
                updatedFlags1, updatedFlags2);

        return Unit.INSTANCE;
    }
}
