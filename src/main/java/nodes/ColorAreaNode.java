/*
 * Declares the "colorArea" node definition, which checks a screen region for one or more target
 * colors. The static block builds four inputs (color text, center and size vectors, and
 * precision), three outputs (success flag, matched color and position) and an area marker tied to
 * the center and size inputs. MultiColorNodeFactory.INSTANCE goes in the last argument, the same
 * slot where other definitions pass a node constructor.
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

public abstract class ColorAreaNode {
    public static final NodeDefine definition;

    static {
        // Vector2 is shared by the center and size inputs and by the position output.
        ParamType paramType = ParamType.Vector2;
        // The color input takes several hex values separated by spaces, for example "#F06C52
        // #00FF00". Precision carries IntRange(0, 100) and defaults to "90".
        definition = new NodeDefine("colorArea", "颜色区域", "对屏幕特定区域检测目标颜色", 0, CollectionsKt.listOf(new NodeInputDefine[]{new NodeInputDefine("color", ParamType.Text, "颜色", "要检测的目标颜色，必须为16进制颜色值，例如：#F06C52，可以同时识别多个颜色，空格分割", "", null, SelectType.Color, false, null), new NodeInputDefine("center", paramType, "中心位置", "要检测颜色的区域中心坐标", "(500,500)", null, SelectType.None, false, null), new NodeInputDefine("size", paramType, "区域大小", "要检测颜色的区域范围大小", "(200,200)", null, SelectType.None, false, null), new NodeInputDefine("precision", ParamType.Int, "识别精度", "识别的精细程度，0-100，值越大，要求颜色匹配越精确", "90", new kotlin.ranges.IntRange(0, 100), SelectType.None, false, null)}), CollectionsKt.listOf(new NodeOutputDefine[]{new NodeOutputDefine("success", ParamType.Bool, "识别结果", "识别成功还是失败"), new NodeOutputDefine("color", ParamType.Text, "识别到的颜色", "识别到的颜色"), new NodeOutputDefine("center", paramType, "位置", "识别的颜色位置")}), CollectionsKt.listOf(new MarkerKeys(MarkerType.Area, "center", "size")), MultiColorNodeFactory.INSTANCE);
    }
}
