/*
 * A single Function0 whose behavior is picked by kind. For most kinds, invoke returns a fixed
 * text, a serializer or a built serial descriptor. Other kinds change shared filter state or read
 * a field so that its class initializes, then return ha.a0_2.a. Kinds 16 and 17 throw
 * IllegalStateException, and any kind outside 0-17 falls through to
 * LocalSavedStateRegistryOwnerKt.a().
 */
package nodes;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;

import com.evdanix.app.zalnebex.data.model.DefaultArg;
import com.evdanix.app.zalnebex.data.model.ScriptArg;

import app.syveria.FilterState;
import app.util.GestureUtil;
import app.ui.widgets.CardComposables;

import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {

    public final int kind;

    public DefaultValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ha.a0_2 unit = ha.a0_2.a;
        switch (kind) {
            case 0:
                return "文字识别失败";
            case 1:
                return DefaultArg.createSerializer();
            case 2:
                return ScriptArg.createFirstSerializer();
            case 3:
                return ScriptArg.createSecondSerializer();
            case 4:
                return ScriptArg.createThirdSerializer();
            case 5:
                {
                    // Case 5 builds a descriptor named "kotlin.Unit" of kind fe.m.h with no type
                    // parameters. The two checks below throw IllegalArgumentException before any
                    // builder exists.
                    fe.m objectKind = fe.m.h;
                    fe.g_2[] typeParameters = new fe.g_2[0];
                    if (qd.p.f0("kotlin.Unit")) {
                        throw new IllegalArgumentException("Blank serial names are prohibited");
                    }
                    if (objectKind.equals(fe.m.e)) {
                        throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                    }
                    fe.a_2 builder = new fe.a_2("kotlin.Unit");
                    // The element count passed is the builder's list size, read right after the
                    // builder is constructed with no further setup.
                    return new fe.h_2("kotlin.Unit", objectKind, builder.b.size(), ia.s.t0(typeParameters), builder);
                }
            case 6:
                return ie.c0_2.b;
            case 7:
                return ie.v.b;
            case 8:
                return ie.s.b;
            case 9:
                return ie.z.b;
            case 10:
                return ie.g_2.b_3;
            case 11:
                {
                    // Reading the field forces the class to initialize.
                    ComposableLambda content = CardComposables.content;
                    return unit;
                }
            case 12:
                {
                    // Reading the field forces the class to initialize.
                    GestureUtil instance = GestureUtil.INSTANCE;
                    return unit;
                }
            case 13:
                {
                    // Flips the shared flag, so false becomes true and true becomes false. The
                    // cast expects the state to hold a Boolean, and anything else fails with
                    // ClassCastException.
                    MutableState expanded = FilterState.expanded;
                    expanded.setValue(!(Boolean) expanded.getValue());
                    return unit;
                }
            case 14:
                // Case 14 clears the shared query and returns ha.a0_2.a. Case 15 returns that
                // value with no side effect.
                FilterState.query.setValue("");
                return unit;
            case 15:
                return unit;
            case 16:
                // Kinds 16 and 17 stand for a missing EditorViewModel or ScrollState. Invoking
                // them always throws instead of returning a value.
                throw new IllegalStateException("没有提供EditorViewModel");
            case 17:
                throw new IllegalStateException("没有提供ScrollState");
            default:
                return LocalSavedStateRegistryOwnerKt.a();
        }
    }

    /**
     * The serializer argument is neither stored nor read; this constructor only fixes kind at 5,
     * so invoke builds the "kotlin.Unit" descriptor.
     */
    public DefaultValueProvider(he.a1 serializer) {
        this.kind = 5;
    }
}
