/*
 * Declares the "extract" node definition, which reads text from a screen region. It takes center
 * and size vectors and a recognition precision defaulting to 50. Two optional inputs follow: a
 * color filter and a color precision. Outputs are a success flag and the extracted text. An area
 * marker links center and size, and OcrRegionNode::new is passed as the node constructor.
 */
package nodes;

import com.evdanix.app.zalnebex.core.node.MarkerKeys;
import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.NodeOutputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;

import kotlin.collections.CollectionsKt;
import app.ui.compose.DispatchLambda2;
import app.overlay2.MarkerType;

import java.util.List;

public abstract class ExtractTextNode {
    public static final NodeDefine definition;

    static {
        // Only colorPrecision carries IntRange(0, 100); precision has no range object here. Both
        // color inputs pass true in the flag that the first three inputs set to false. The color
        // input also carries DispatchLambda2(16) as its last argument.
        List inputs = CollectionsKt.listOf(new NodeInputDefine[]{new NodeInputDefine("center", ParamType.Vector2, "中心位置", "要提取文字的区域中心位置", "(500,500)", null, SelectType.None, false, null), new NodeInputDefine("size", ParamType.Vector2, "区域大小", "要提取文字的区域大小", "(200,200)", null, SelectType.None, false, null), new NodeInputDefine("precision", ParamType.Int, "识别精度", "识别的精细程度，0-100，值越小越容易识别到文字，但错误概率也越大", "50", null, SelectType.None, false, null), new NodeInputDefine("color", ParamType.Text, "指定颜色", "只提取特定颜色的文字", "", null, SelectType.Color, true, (kotlin.jvm.functions.Function1) new DispatchLambda2(16)), new NodeInputDefine("colorPrecision", ParamType.Int, "颜色精度", "当指定颜色时，精度越大，要求颜色匹配越精确，反之越模糊。取值范围0-100", "50", new kotlin.ranges.IntRange(0, 100), SelectType.None, true, null)});
        ParamType paramType = ParamType.Bool;
        ParamType paramType2 = ParamType.Text;
        definition = new NodeDefine("extract", "提取文字", "从屏幕特定区域提取文字", 0, inputs, CollectionsKt.listOf(new NodeOutputDefine[]{new NodeOutputDefine("success", paramType, "提取结果", "提取文字成功或失败"), new NodeOutputDefine("text", paramType2, "提取的文字", "成功识别到区域内的文字")}), CollectionsKt.listOf(new MarkerKeys(MarkerType.Area, "center", "size")), OcrRegionNode::new);
    }
}
