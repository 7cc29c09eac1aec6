/*
 * Restartable content that redraws DialogContentViews.TimerView with the three ints, three
 * IntSetters and boolean captured at construction, forwarding them in the order the constructor
 * received them.
 */
package app.ui.others;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class ParamsContent implements Function2 {
    public final IntSetter $viewModelTypes;
    public final IntSetter $viewModel;
    public final int $v;
    public final IntSetter $type;
    public final int $x;
    public final boolean $scaleX;
    public final int $scaleY;
    public final int $y;
    public ParamsContent(int i, int i2, int i3, IntSetter intSetter, IntSetter intSetter2, IntSetter intSetter3, boolean z, int i4) {
        this.$v = i;
        this.$x = i2;
        this.$y = i3;
        this.$viewModel = intSetter;
        this.$viewModelTypes = intSetter2;
        this.$type = intSetter3;
        this.$scaleX = z;
        this.$scaleY = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        DialogContentViews.TimerView(this.$v, this.$x, this.$y, this.$viewModel, this.$viewModelTypes, this.$type, this.$scaleX, composer, RecomposeScopeImplKt.updateChangedFlags(this.$scaleY | 1));
        return ha.a0_2.a;
    }
}
