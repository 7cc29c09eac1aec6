/*
 * Lazily builds the text-extraction log line from the area's offset and size, the precision, and
 * the colour followed by its threshold in parentheses.
 */
package nodes;

import androidx.compose.ui.unit.IntSize;

import com.evdanix.app.zalnebex.core.node.ParamTypeKt;

import kotlin.jvm.functions.Function0;

public final class TextExtractDescription implements Function0 {
    public final long offset;
    public final long size;
    public final int precision;
    public final String color;
    public final int threshold;

    /**
     * Precision, threshold and colour come before offset and size. Callers must keep this order,
     * since the int and long arguments are only told apart by position.
     */
    public TextExtractDescription(int precision, int threshold, String color, long offset, long size) {
        this.offset = offset;
        this.size = size;
        this.precision = precision;
        this.color = color;
        this.threshold = threshold;
    }

	@Override
	public final Object invoke() {
		StringBuilder sb = new StringBuilder("提取文字：");
		// The offset goes through ParamTypeKt.encode__gyyYBs, not the IntOffset.toString_impl the
		// other descriptions use, while the size still uses IntSize formatting.
		sb.append(ParamTypeKt.encode__gyyYBs(this.offset));
		sb.append(", ");
		sb.append(IntSize.toString_impl(this.size));
		sb.append(", 精度");
		sb.append(this.precision);
		sb.append(", 颜色");
		sb.append(this.color);
		sb.append("(");
		sb.append(this.threshold);
		sb.append(")");
		return sb.toString();
	}
}
