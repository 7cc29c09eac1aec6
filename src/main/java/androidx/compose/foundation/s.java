/*
 * Packs a selector int, three captured Object arguments and a changed-flags int into one
 * Function2, so the call can be run later with a Composer and an int. The invoke method switches
 * on the selector. Cases 0 to 11 hand everything, including the incoming int, to a static helper
 * and return that helper's result. Case 12 onward calls a composable directly, with flags built
 * from b, and then returns ha.a0_2.a. The constructors fill c, d and e in different orders, and
 * the selector decides how each slot is cast, so a constructor and a selector must agree or invoke
 * throws ClassCastException.
 */
package androidx.compose.foundation;

import android.view.View;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import app.editor.FlowNode;
import app.editor.edit.ComponentsDialog;
import app.editor.edit.EditComponentDialog;
import app.editor.edit.EditParamDialog;
import app.editor.edit.EditScriptArgs;
import app.publish.MyIncomeComposables;
import app.publish2.AppStateHolder;
import app.publish2.DialogController;
import app.ui.compose.HomeActionKt;
import app.ui.compose.HomeActionState;
import app.ui.compose2.ExtractKt;
import app.ui.others.ConnectUsKt;
import app.ui.others.DrawerSheetKt;
import app.ui.others.PhoneLinkWebViewModel;
import app.ui.others.WebView2;
import app.ui.widgets.BaseDialog;
import app.ui.widgets.ColorPickerWidgets;
import app.ui.widgets.MarketItemKt;
import app.ui.widgets.TitleColumnKt;
import app.ui.widgets.TitleRowKt;
import app.util.PagedLoader;

import com.evdanix.app.zalnebex.core.node.Export;
import com.evdanix.app.zalnebex.data.model.Component;
import com.evdanix.app.zalnebex.data.model.Folder;
import com.evdanix.app.zalnebex.data.model.ProfitData;
import com.evdanix.app.zalnebex.data.model.ScriptArg;
import com.evdanix.app.zalnebex.data.model.Session;

import settings.PermissionState;
import settings.SettingsScreenKt;

import ui.editor.canvas.NodeTreeMap;
import ui.vip.LoginMoreKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

/* Runs one of several composable calls, chosen by a, with the captured arguments c, d, e and the changed flags b. */
public final class s implements Function2 {
    /**
     * Selector for the switch in invoke. Values 0 to 28 pick a named case, and any other value,
     * negative ones included, falls to the default ArgItem call.
     */
    public final int a;
    /**
     * Its runtime type must match the cast of the case that a selects: a Modifier for cases 0, 12,
     * 13, 20, 22, 24, 25 and the default, or the receiver dialog for cases 26 to 28.
     */
    public final Object c;
    /**
     * For cases 24, 25 and the default this is the object whose member composable is called, not a
     * parameter. Case 7 passes it on without a cast, and so does case 8.
     */
    public final Object d;
    public final Object e;
    /**
     * Cases 0 to 11 forward these flags unchanged, while later cases set bit 0 first.
     */
    public final int b;

    /**
     * Flags come first and the selector second here, unlike the other constructors, where both
     * trail the captured objects.
     */
    public s(int changed, int kind, Object first, Object second, Object third) {
        this.a = kind;
        this.c = first;
        this.d = second;
        this.e = third;
        this.b = changed;
    }

    /**
     * Cases 12 onward take their flags from b instead of changedArg and return ha.a0_2.a once the
     * call finishes.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            // Cases 0 to 11 share one shape: the slots in c, d, e order, then b, then the incoming
            // composer and int.
            case 0:
                return CanvasKt.a((Modifier) this.c, (String) this.d, (Function1) this.e, this.b, (Composer) composerArg, (Integer) changedArg);
            case 1:
                return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) this.c, (TextContextMenuDataProvider) this.d, (Function0) this.e, this.b, (Composer) composerArg, (Integer) changedArg);
            case 2:
                return BasicTextContextMenuProviderKt.f((ProvidableCompositionLocal) this.c, (Function5) this.d, (Function2) this.e, this.b, (Composer) composerArg, (Integer) changedArg);
            case 3:
                return AndroidSelectionHandles_androidKt.c((OffsetProvider) this.c, (Alignment) this.d, (Function2) this.e, this.b, (Composer) composerArg, (Integer) changedArg);
            case 4:
                return ExposedDropdownMenu_androidKt.a((View) this.c, (Density) this.d, (Function0) this.e, this.b, (Composer) composerArg, (Integer) changedArg);
            case 5:
                return SegmentedButtonKt.i((Function2) this.c, (Function2) this.d, (PaddingValues) this.e, this.b, (Composer) composerArg, (Integer) changedArg);
            case 6:
                return TimePickerDialogKt.c((Function2) this.c, (Function2) this.d, (Function3) this.e, this.b, (Composer) composerArg, (Integer) changedArg);
            case 7:
                // Both d and e go through uncast, so this case cannot fail on their types.
                return ComposableLambdaImpl.l((ComposableLambdaImpl) this.c, this.d, this.e, this.b, (Composer) composerArg, (Integer) changedArg);
            case 8:
                return RetainedValuesStoreRegistry.b((RetainedValuesStoreRegistry) this.c, this.d, (Function2) this.e, this.b, (Composer) composerArg, (Integer) changedArg);
            case 9:
                // Cases 9 and 10 call different LifecycleEffectKt helpers, so the scope in d must
                // be the resume/pause type for 9 and the start/stop type for 10.
                return LifecycleEffectKt.a((LifecycleOwner) this.c, (LifecycleResumePauseEffectScope) this.d, (Function1) this.e, this.b, (Composer) composerArg, (Integer) changedArg);
            case 10:
                return LifecycleEffectKt.f((LifecycleOwner) this.c, (LifecycleStartStopEffectScope) this.d, (Function1) this.e, this.b, (Composer) composerArg, (Integer) changedArg);
            case 11:
                return NavBackStackEntryProviderKt.c((NavBackStackEntry) this.c, (SaveableStateHolder) this.d, (Function2) this.e, this.b, (Composer) composerArg, (Integer) changedArg);
            case 12:
                // Flags become updateChangedFlags(b | 1), with bit 0 forced on before normalizing,
                // so b = 6 becomes 7. This follows the Compose restart convention that bit 0 asks
                // the callee to run again rather than skip.
                HomeActionKt.HomeAction((Modifier) this.c, (HomeActionState) this.d, (Function0) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
            case 13:
                MyIncomeComposables.DataItem((Modifier) this.c, (String) this.d, (Integer) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
            case 14:
                ExtractKt.ExtractWrapper((ProfitData) this.c, (PagedLoader) this.d, (Function1) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
            case 15:
                // Argument order differs from slot order: e is passed before d, so the Function1
                // belongs in e and the second Function2 in d.
                ConnectUsKt.connectWrapper((Function2) this.c, (Function1) this.e, (Function2) this.d, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
            case 16:
                // This is the same swap as case 15: the Function1 in e goes second and the List in
                // d third.
                DrawerSheetKt.FolderShow((Folder) this.c, (Function1) this.e, (List) this.d, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
            case 17:
                WebView2.WebView((PhoneLinkWebViewModel) this.c, (String) this.d, (String) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
            case 18:
                SettingsScreenKt.PermissionsSettings((PermissionState) this.c, (DialogController) this.d, (AppStateHolder) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
            case 19:
                // The String in d is passed first and the Session in c second, the reverse of slot
                // order.
                LoginMoreKt.deviceItem((String) this.d, (Session) this.c, (Function1) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
            case 20:
                ColorPickerWidgets.imageColorPicker((Modifier) this.c, (ImageBitmap) this.d, (Function2) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
            case 21:
                // Both slots hold Strings, so swapping them at construction would still run but
                // put each value in the other's place. The value in d is passed first.
                MarketItemKt.scriptName((String) this.d, (String) this.c, (Function2) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
            case 22:
                TitleColumnKt.TitleColumn((Modifier) this.c, (String) this.d, (Function2) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
            case 23:
                TitleRowKt.RowItem((String) this.d, (Function0) this.c, (Function2) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
            // Cases 24 to 28 and the default call a member composable. The receiver is d for 24,
            // 25 and the default, and c for 26 to 28.
            case 24:
                ((NodeTreeMap) this.d).Node((Modifier) this.c, (FlowNode) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
            // The item in e is passed before the Modifier in c, the layout the BaseDialog
            // constructor produces.
            case 25:
                ((ComponentsDialog) this.d).ComponentItem((Component) this.e, (Modifier) this.c, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
            case 26:
                ((EditComponentDialog) this.c).variantExport((Export) this.d, (Function1) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
            case 27:
                ((EditComponentDialog) this.c).variantOutput((String) this.d, (Function0) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
            case 28:
                ((EditParamDialog) this.c).expTag((String) this.d, (Function0) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
            // Any selector not matched above, for example a = 29 or a = -1, reaches this call. It
            // casts d to EditScriptArgs, which throws ClassCastException if d holds another type.
            default:
                ((EditScriptArgs) this.d).ArgItem((ScriptArg) this.e, (Modifier) this.c, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return ha.a0_2.a;
        }
    }

    /**
     * Stores second in d and first in c, so callers pass the d slot value ahead of the c slot
     * value.
     */
    public s(Object second, Object first, Object third, int changed, int kind, boolean marker) {
        this.a = kind;
        this.d = second;
        this.c = first;
        this.e = third;
        this.b = changed;
    }

    /**
     * The Function1 parameter fixes the type of the e slot at construction. That suits cases such
     * as 9, 10, 14 and 16, which cast e to Function1.
     */
    public s(Object first, Function1 callback, Object second, int changed, int kind) {
        this.a = kind;
        this.c = first;
        this.e = callback;
        this.d = second;
        this.b = changed;
    }

    /**
     * Puts the receiver dialog in d, the item in e and the Modifier in c, which is the layout that
     * case 25 and the default read.
     */
    public s(BaseDialog dialog, Object item, Modifier modifier, int changed, int kind) {
        this.a = kind;
        this.d = dialog;
        this.e = item;
        this.c = modifier;
        this.b = changed;
    }
}
