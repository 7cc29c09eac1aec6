/*
 * A stateless singleton Function1 that unboxes a Compose Color argument to its packed long value
 * and returns the formatted hex string from ColorDetectDefines.formatHexColor; an argument that is
 * not a Color fails the cast with ClassCastException.
 */
package app.editor.edit;

import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function1;
import nodes.ColorDetectDefines;

public final class ColorConverter implements Function1 {
    public static final ColorConverter INSTANCE = new ColorConverter();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object color) {
        return ColorDetectDefines.formatHexColor(((Color) color).unbox_impl());
    }
}
