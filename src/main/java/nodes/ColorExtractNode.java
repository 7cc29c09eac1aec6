/*
 * Declares the "colorExtract" node, which reads the color at one point on the screen, as a single
 * static NodeDefine built once at class load.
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

public abstract class ColorExtractNode {

    /**
     * The only input, the Vector2 "position", defaults to (500,500), and the Position marker names
     * that same key. The outputs are a Bool success flag and the color as Text.
     */
    public static final NodeDefine definition = new NodeDefine("colorExtract", "提取颜色", "提取屏幕特定位置的颜色", 0, CollectionsKt.listOf(new NodeInputDefine("position", ParamType.Vector2, "提取位置", "要提取颜色的位置坐标", "(500,500)", null, SelectType.None, false, null)), CollectionsKt.listOf(new NodeOutputDefine[]{new NodeOutputDefine("success", ParamType.Bool, "提取结果", "提取颜色成功或失败"), new NodeOutputDefine("color", ParamType.Text, "颜色", "提取到的颜色")}), CollectionsKt.listOf(new MarkerKeys(MarkerType.Position, "position", null)), ReadColorNodeFactory.INSTANCE);
}
