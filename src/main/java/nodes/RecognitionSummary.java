/*
 * Builds a one-line description of a recognition step when invoked. kind picks the prefix: 0 for
 * color area, 1 for image and any other value for text recognition. The rest of the line is the
 * same for all three: name, offset and size, separated by ", ", then the precision.
 */
package nodes;

import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function0;

public final class RecognitionSummary implements Function0 {

    public final int kind;

    public final String name;

    /**
     * offset and size are packed long values, turned into text by IntOffset.toString_impl and
     * IntSize.toString_impl.
     */
    public final long offset;

    public final long size;

    public final int precision;

    /**
     * Precision comes first in the parameter list, ahead of kind, so callers must keep that order.
     */
    public RecognitionSummary(int precision, int kind, String name, long offset, long size) {
        this.kind = kind;
        this.name = name;
        this.offset = offset;
        this.size = size;
        this.precision = precision;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                long colorOffset = this.offset;
                // For example, name "red" with precision 90 gives a line that starts with
                // 颜色区域识别：red, and ends with , 精度90.
                StringBuilder colorSummary = new StringBuilder("颜色区域识别：");
                colorSummary.append(this.name);
                colorSummary.append(", ");
                colorSummary.append(IntOffset.toString_impl(colorOffset));
                colorSummary.append(", ");
                colorSummary.append(IntSize.toString_impl(this.size));
                colorSummary.append(", 精度");
                colorSummary.append(this.precision);
                return colorSummary.toString();
            case 1:
                long imageOffset = this.offset;
                StringBuilder imageSummary = new StringBuilder("图片识别：");
                imageSummary.append(this.name);
                imageSummary.append(", ");
                imageSummary.append(IntOffset.toString_impl(imageOffset));
                imageSummary.append(", ");
                imageSummary.append(IntSize.toString_impl(this.size));
                imageSummary.append(", 精度");
                imageSummary.append(this.precision);
                return imageSummary.toString();
            default:
                // Kinds other than 0 and 1, such as 2 or -1, all land here and get the text
                // recognition prefix.
                long textOffset = this.offset;
                StringBuilder textSummary = new StringBuilder("文字识别：");
                textSummary.append(this.name);
                textSummary.append(", ");
                textSummary.append(IntOffset.toString_impl(textOffset));
                textSummary.append(", ");
                textSummary.append(IntSize.toString_impl(this.size));
                textSummary.append(", 精度");
                textSummary.append(this.precision);
                return textSummary.toString();
        }
    }
}
