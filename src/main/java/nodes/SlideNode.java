/*
 * Declares the "slide" node definition, a swipe from a start point to an end point over a
 * duration. Start defaults to (500,500) and end to (500,200). Duration defaults to 135 ms within
 * IntRange(1, 60000) and carries DispatchLambda2(21). There are no outputs, a slide marker links
 * start and end, "duration" is named after the marker list, and SwipeNodeFactory2.FACTORY is the
 * factory.
 */
package nodes;

import com.evdanix.app.zalnebex.core.node.MarkerKeys;
import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;

import kotlin.collections.CollectionsKt;
import app.ui.compose.DispatchLambda2;
import app.overlay2.MarkerType;

public abstract class SlideNode {
    public static final NodeDefine definition;

    static {
        ParamType paramType = ParamType.Vector2;
        definition = new NodeDefine("slide", "滑动", "从特定时长内从屏幕特定位置滑动到另一位置", 0, CollectionsKt.listOf(new NodeInputDefine[]{new NodeInputDefine("start", paramType, "起始位置", "滑动的起始位置坐标", "(500,500)", null, SelectType.None, false, null), new NodeInputDefine("end", paramType, "终点位置", "滑动的终点位置坐标", "(500,200)", null, SelectType.None, false, null), new NodeInputDefine("duration", ParamType.Int, "时长", "滑动经历的时长，单位：毫秒，范围：1-60000", "135", new kotlin.ranges.IntRange(1, 60000), SelectType.None, false, (kotlin.jvm.functions.Function1) new DispatchLambda2(21))}), null, CollectionsKt.listOf(new MarkerKeys(MarkerType.Slide, "start", "end")), "duration", SwipeNodeFactory2.FACTORY);
    }
}
