/*
 * A floating window for the clicker service that draws only an empty 2 dp box. Its work is
 * lifecycle wiring. The constructor builds the layout parameters and starts a ReplyTextAction
 * coroutine in the service's lifecycle scope. Content, run by Compose, starts an ActionCoroutine
 * as a launched effect and registers a disposable effect made by AppLauncher, so both last only
 * while this window is composed. createViewModel and getViewModelKey give the base window a new
 * EmptyViewModel, stored under the key "EmptyView".
 */
package app.clicker.ui;

import android.view.WindowManager;

import androidx.compose.foundation.layout.BoxKt;
import app.compat.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import app.compat.Dp;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;

import app.overlay.ActionCoroutine;
import app.overlay.FloatingWindow;

import app.ui.others.ComposeLambdaDispatcher;

import com.evdanix.app.zalnebex.services.ClickerService;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compat.Coroutines;

public final class EmptyOverlayView extends FloatingWindow {

    /**
     * State value passed to ReplyTextAction when the constructor starts it.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * 视图名称，用作视图模型的键
     */
    public final String viewName = "EmptyView";
    /**
     * 浮动窗口的布局参数
     */
    public final WindowManager.LayoutParams layoutParams;

    public EmptyOverlayView(ClickerService service) {
        super(service);
        this.layoutParams = EmptyOverlayViewSupport.layoutParamsOf(
                this, true, false, 70
        );

        // Runs in the service's lifecycle scope, so this coroutine is cancelled together with that
        // scope rather than with the window.
        Coroutines.launch(
                LifecycleOwnerKt.getLifecycleScope(service),
                null, null,
                new ReplyTextAction(service, this, null, INITIAL_STATE),
                3
        );
    }

    @Override
    public void Content(Composer composer, int changed) {
        int dirty;
        // The dirty flags record whether this instance changed: 4 if changed, 2 if not. They are
        // worked out here only when the caller left bits 6 unset.
        Composer composer2 = composer.startRestartGroup(-1759613419);
        dirty = changed;
        if ((changed & 6) == 0) {
            if (composer2.changedInstance(this)) {
                dirty = changed | 4;
            } else {
                dirty = changed | 2;
            }
        }
        // With the instance known unchanged (dirty & 3 == 2) and no forced run, the body is
        // skipped and the last output stays.
        if (composer2.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1759613419, dirty, -1, "com.evdanix.app.zalnebex.services.ui.empty.EmptyView.Content (EmptyView.kt:65)");
            }
            // The effect lambda is rebuilt only when this instance changes or nothing is stored
            // yet, so recomposition does not start a second ActionCoroutine.
            boolean invalid = composer2.changedInstance(this);
            Object remembered = composer2.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new ActionCoroutine(this, null, 4);
                composer2.updateRememberedValue(remembered);
            }
            Unit unit = Unit.INSTANCE;
            Function2 effect = (Function2) remembered;
            // Keyed on Unit, the effect starts once when Content enters composition and is
            // cancelled when it leaves.
            EffectsKt.LaunchedEffect(unit, effect, composer2, 6);
            // The dispose factory is made once and kept for as long as this slot exists.
            Object disposeFactory = composer2.rememberedValue();
            if (disposeFactory == Composer.Companion.getEmpty()) {
                disposeFactory = new AppLauncher(0);
                composer2.updateRememberedValue(disposeFactory);
            }
            EffectsKt.DisposableEffect(unit, (Function1) disposeFactory, composer2, 54);
            BoxKt.Box(SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(2)), composer2, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        // Registers a restart lambda with the same changed flags, so Compose can rerun just this
        // group later.
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeLambdaDispatcher(this, changed, 21));
        }
    }

    @Override
    public ViewModel createViewModel() {
        return new EmptyViewModel();
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        return this.layoutParams;
    }

    @Override
    public String getViewModelKey() {
        return this.viewName;
    }
}
