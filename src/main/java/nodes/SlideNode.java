package nodes;

import com.evdanix.app.zalnebex.core.node.MarkerKeys;
import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;

import app.collections.factory.ArrayToList;
import app.ui.compose.DispatchLambda2;
import app.overlay2.MarkerType;

public abstract class SlideNode {
    public static final NodeDefine definition;

    static {
        ParamType paramType = ParamType.Vector2;
        // The numbers beside duration match the 1–60000 ms range in its text, and it defaults to
        // 135. The marker keys and the trailing "duration" must stay equal to the input ids.
        definition = new NodeDefine("slide", "滑动", "从特定时长内从屏幕特定位置滑动到另一位置", 0, ArrayToList.ofArray(new NodeInputDefine[]{new NodeInputDefine("start", paramType, "起始位置", "滑动的起始位置坐标", "(500,500)", null, null, false, null, 480, null), new NodeInputDefine("end", paramType, "终点位置", "滑动的终点位置坐标", "(500,200)", null, null, false, null, 480, null), new NodeInputDefine("duration", ParamType.Int, "时长", "滑动经历的时长，单位：毫秒，范围：1-60000", "135", new ab.f_2(1, 60000, 1), null, false, new DispatchLambda2(21), 192, null)}), null, ArrayToList.ofItem(new MarkerKeys(MarkerType.Slide, "start", "end")), "duration", SlideNodeFactory.INSTANCE);
    }
}
