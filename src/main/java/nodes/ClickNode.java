package nodes;

import app.overlay2.MarkerType;
import com.evdanix.app.zalnebex.core.node.MarkerKeys;
import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;

import app.collections.factory.ArrayToList;
import app.ui.compose.DispatchLambda2;
import ranges.StepRange;

/**
 * Holds the definition of the single-click node.
 */
public abstract class ClickNode {

	/**
	 * Duration is limited to 1–60000 ms in steps of 1 and defaults to 75. The position defaults to
	 * (500,500), and the marker key ties an overlay position marker to the "position" input.
	 */
	public static final NodeDefine clickDefine = new NodeDefine("click", "点击", "对屏幕特定位置执行一次特定时长的单击操作", 0, ArrayToList.of(new NodeInputDefine[]{new NodeInputDefine("position", ParamType.Vector2, "位置", "要点击的位置坐标", "(500,500)", null, null, false, null, 480, null), new NodeInputDefine("duration", ParamType.Int, "时长", "从手指按下到抬起的时长，单位：毫秒，范围：1-60000", "75", new StepRange(1, 60000, 1), null, false, new DispatchLambda2(14), 192, null)}), null, ArrayToList.singletonOf(new MarkerKeys(MarkerType.Position, "position", null, 4, null)), "duration", SwipeNodeFactory.instance);
}
