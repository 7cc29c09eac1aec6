/*
 * Declares the "number" node, which searches a screen region for a number within a given range. A
 * static block builds its inputs, outputs and Area marker one by one, then combines them into one
 * NodeDefine with NodeConstructorRef as the factory.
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

import java.util.List;

public abstract class NumberRecognizeNode {

    /**
     * Final, so it has to be assigned exactly once, and that happens at the end of the static
     * block below.
     */
    public static final NodeDefine definition;

    static {
        // min and max are Float inputs, but their bounds are an IntRange 0..Integer.MAX_VALUE, and
        // both default to an empty string, so no range is preset. precision defaults to 30 within
        // 0..100, and lower values find digits more easily but err more often.
        List inputs = CollectionsKt.listOf(new NodeInputDefine[]{new NodeInputDefine("min", ParamType.Float, "最小值", "要检测的数字范围最小值", "", new kotlin.ranges.IntRange(0, Integer.MAX_VALUE), SelectType.None, false, null), new NodeInputDefine("max", ParamType.Float, "最大值", "要检测的数字范围最大值", "", new kotlin.ranges.IntRange(0, Integer.MAX_VALUE), SelectType.None, false, null), new NodeInputDefine("precision", ParamType.Int, "识别精度", "识别的精细程度，0-100，值越小越容易识别到数字，但错误概率也越大", "30", new kotlin.ranges.IntRange(0, 100), SelectType.None, false, null), new NodeInputDefine("center", ParamType.Vector2, "中心位置", "要检测区域的中心位置", "(500,500)", null, SelectType.None, false, null), new NodeInputDefine("size", ParamType.Vector2, "区域大小", "要检测区域的范围大小", "(200,200)", null, SelectType.None, false, null)});
        // The number output is a Float, and center and size describe where the matched digits were
        // found.
        List outputs = CollectionsKt.listOf(new NodeOutputDefine[]{new NodeOutputDefine("success", ParamType.Bool, "识别结果", "识别成功还是失败"), new NodeOutputDefine("number", ParamType.Float, "识别到的数字", "成功识别到的数字"), new NodeOutputDefine("center", ParamType.Vector2, "数字中心", "成功识别到的数字中心位置坐标"), new NodeOutputDefine("size", ParamType.Vector2, "数字尺寸", "成功识别到的数字尺寸大小")});
        // Area marker linking the center and size inputs, which default to a 200x200 box at
        // (500,500).
        List markers = CollectionsKt.listOf(new MarkerKeys(MarkerType.Area, "center", "size"));
        NodeConstructorRef nodeFactory = NodeConstructorRef.INSTANCE;
        definition = new NodeDefine("number", "数字识别", "对屏幕特定区域检测是否存在范围内的数字", 0, inputs, outputs, markers, null, nodeFactory);
    }
}
