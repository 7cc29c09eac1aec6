/*
 * Declares the "image" node, which checks whether a target image appears in a screen region. It is
 * one static NodeDefine whose four inputs describe the image and the search area and whose four
 * outputs report the match. The Area marker ties the "center" and "size" inputs together.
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

public abstract class ImageRecognizeNode {

    /**
     * precision is an Int limited to 0..100 with default 70, and lower values match more easily
     * but give more false hits. The region defaults to a 200x200 box centered at (500,500). The
     * "image" output is the index of the matched picture.
     */
    public static final NodeDefine definition = new NodeDefine("image", "图片识别", "对屏幕特定区域检测是否存在目标图片", 0, CollectionsKt.listOf(new NodeInputDefine[]{new NodeInputDefine("image", ParamType.Text, "图片", "要检测的目标图片", "", null, SelectType.Image, false, SelectType.Image.getOnShow()), new NodeInputDefine("precision", ParamType.Int, "识别精度", "识别的精细程度，0-100，值越小越容易识别到图片，但错误率也越高", "70", new kotlin.ranges.IntRange(0, 100), SelectType.None, false, null), new NodeInputDefine("center", ParamType.Vector2, "中心位置", "要检测区域的中心位置", "(500,500)", null, SelectType.None, false, null), new NodeInputDefine("size", ParamType.Vector2, "区域大小", "要检测区域的范围大小", "(200,200)", null, SelectType.None, false, null)}), CollectionsKt.listOf(new NodeOutputDefine[]{new NodeOutputDefine("success", ParamType.Bool, "识别结果", "识别成功还是失败"), new NodeOutputDefine("image", ParamType.Int, "识别到的图片序号", "成功识别到的图片的序号"), new NodeOutputDefine("center", ParamType.Vector2, "中心位置", "成功识别到的区域中心位置坐标"), new NodeOutputDefine("size", ParamType.Vector2, "区域大小", "成功识别到的区域尺寸大小")}), CollectionsKt.listOf(new MarkerKeys(MarkerType.Area, "center", "size")), ParamNodeFactory.INSTANCE);
}
