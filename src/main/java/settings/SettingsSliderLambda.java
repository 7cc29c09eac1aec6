/*
 * Draws one of two Material 3 sliders bound to UserSettings: kind 0 shows the size level, and any
 * other kind shows the alpha. Each branch checks whether Compose may skip the call. It then
 * remembers objects built from onChange and onFinished, so the slider keeps the same callback
 * objects until those inputs change, and brackets the work with optional trace events.
 */
package settings;

import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import com.evdanix.app.zalnebex.data.model.UserSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSliderLambda implements Function2 {

    public final UserSettings settings;
    public final Function0<Unit> onFinished;
    public final Modifier modifier;
    public final int kind;
    /**
     * Captured callback; comparing it with composer.changed decides whether the remembered object
     * built from it is rebuilt.
     */
    public final Function1<Float, Unit> onChange;

    public SettingsSliderLambda(UserSettings settings, Function1<Float, Unit> callback,
                              Modifier modifier, Function0<Unit> onClick, int t) {
        kind = t;
        this.settings = settings;
        onChange = callback;
        this.modifier = modifier;
        this.onFinished = onClick;
    }

    @Override
    public final Object invoke(Object value, Object index) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) value;
                // Casting the Object to int unboxes an Integer; any other argument type throws
                // ClassCastException.
                final int changed = (int) index;

                // With changed = 2, the first argument is false and bit 0 is clear, so the
                // composer can take the skip branch. With changed = 1, the first argument is true
                // and bit 0 is set.
                if (composer.shouldExecute((changed & 3) != 2, (changed & 1))) {
                    // Tracing is started only when a trace is running, and it must be matched by
                    // the traceEventEnd below.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2081303519, changed, -1,
                                "com.evdanix.app.zalnebex.ui.settings.PageFragment.<anonymous> (SettingsFragment.kt:112)");
                    }

                    // Read on each run of this branch, so the slider shows the settings value
                    // current at composition.
                    final float sizeLevel = settings.getSizeLevel();
                    final ab.a_2 floatRange = new ab.a_2(50.0f, 150.0f);
                    Function1<Float, Unit> lambda = onChange;
                    // The remembered slot is reused unless onChange changed or the slot is still
                    // empty on first composition. That way recompositions keep handing the slider
                    // the same object.
                    boolean modified = composer.changed(lambda);
                    Object value15 = composer.rememberedValue();

                    if (modified || value15 == Composer.Companion_2.getEmpty()) {
                        Function1<Float, Unit> anon = new androidx.compose.runtime.snapshots.c(lambda, 12);
                        composer.updateRememberedValue(anon);
                        value15 = anon;
                    }

                    // The cast is needed because the remembered slot is untyped.
                    Function1<Float, Unit> onValueChange = (Function1<Float, Unit>) value15;
                    Function0<Unit> function0 = onFinished;
                    boolean modified1 = composer.changed(function0);
                    Object value16 = composer.rememberedValue();

                    // Same pattern for onFinished, keyed on that callback alone.
                    if (modified1 || value16 == Composer.Companion_2.getEmpty()) {
                        Function0<Unit> callback = new androidx.navigation.internal.e(28, function0);
                        composer.updateRememberedValue(callback);
                        value16 = callback;
                    }

                    SliderKt.Slider(sizeLevel, onValueChange, modifier, false, floatRange, 0, (Function0<Unit>) value16, null,
                            null, composer, 0, 424);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipped: the composer keeps the slider drawn last time, and nothing here is
                    // read or remembered.
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;

            default:
                // Reuses the composer variable declared in case 0. This branch mirrors case 0 but
                // reads getAlpha, uses its own trace key and builds its callbacks with 11 and 27
                // instead of 12 and 28.
                composer = (Composer) value;
                final int changed1 = (int) index;

                if (composer.shouldExecute((changed1 & 3) != 2, (changed1 & 1))) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1080247648, changed1, -1,
                                "com.evdanix.app.zalnebex.ui.settings.PageFragment.<anonymous> (SettingsFragment.kt:120)");
                    }

                    final float alpha = settings.getAlpha();
                    final ab.a_2 floatRange1 = new ab.a_2(1.0f, 100.0f);

                    Function1<Float, Unit> lambda1 = onChange;
                    boolean modified9 = composer.changed(lambda1);
                    Object value18 = composer.rememberedValue();

                    if (modified9 || value18 == Composer.Companion_2.getEmpty()) {
                        Function1<Float, Unit> anon = new androidx.compose.runtime.snapshots.c(lambda1, 11);
                        composer.updateRememberedValue(anon);
                        value18 = anon;
                    }

                    Function1<Float, Unit> onValueChange1 = (Function1<Float, Unit>) value18;
                    Function0<Unit> function1 = onFinished;
                    boolean modified10 = composer.changed(function1);
                    Object value19 = composer.rememberedValue();

                    if (modified10 || value19 == Composer.Companion_2.getEmpty()) {
                        Function0<Unit> callback = new androidx.navigation.internal.e(27, function1);
                        composer.updateRememberedValue(callback);
                        value19 = callback;
                    }

                    // Same arguments as the size slider except for the value, the bounds and the
                    // callbacks.
                    SliderKt.Slider(alpha, onValueChange1, modifier, false, floatRange1, 0, (Function0<Unit>) value19, null, null, composer, 0, 424);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
        }
    }
}
