/*
 * Declares the "text" node, which checks a screen region for target text. It is one static
 * NodeDefine with four inputs, four outputs and an Area marker over center and size, created
 * through TextFindNodeFactory.
 */
package nodes;

import com.evdanix.app.zalnebex.core.node.MarkerKeys;
import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.NodeOutputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;

import kotlin.collections.CollectionsKt;
import app.overlay2.MarkerType;

public abstract class TextRecognizeNode {

    /**
     * Several targets can be given in the one text input, separated by spaces. precision is an Int
     * in 0..100 defaulting to 50, and lower values match more easily but err more. The outputs
     * return the matched text with its center and size.
     */
    public static final NodeDefine definition = new NodeDefine("text", "文字识别", "对屏幕特定区域检测是否存在目标文字", 0, CollectionsKt.listOf(new NodeInputDefine[]{new NodeInputDefine("text", ParamType.Text, "文字", "要检测的目标文字，如要同时检测多个文字可用空格分割", "", null, SelectType.None, false, null), new NodeInputDefine("precision", ParamType.Int, "识别精度", "识别的精细程度，0-100，值越小越容易识别到文字，但错误概率也越大", "50", new kotlin.ranges.IntRange(0, 100), SelectType.None, false, null), new NodeInputDefine("center", ParamType.Vector2, "中心位置", "要检测区域的中心位置", "(500,500)", null, SelectType.None, false, null), new NodeInputDefine("size", ParamType.Vector2, "区域大小", "要检测区域的范围大小", "(200,200)", null, SelectType.None, false, null)}), CollectionsKt.listOf(new NodeOutputDefine[]{new NodeOutputDefine("success", ParamType.Bool, "识别结果", "识别成功还是失败"), new NodeOutputDefine("text", ParamType.Text, "识别到的文字", "成功识别到的文字"), new NodeOutputDefine("center", ParamType.Vector2, "文字中心", "成功识别到的文字中心位置坐标"), new NodeOutputDefine("size", ParamType.Vector2, "文字尺寸", "成功识别到的文字尺寸大小")}), CollectionsKt.listOf(new MarkerKeys(MarkerType.Area, "center", "size")), TextFindNodeFactory.INSTANCE);
}
