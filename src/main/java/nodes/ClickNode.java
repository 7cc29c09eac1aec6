/*
 * Declares the "click" node: a single tap at one position held for a set time, with an overlay
 * marker tied to the position input.
 */
package nodes;

import app.overlay2.MarkerType;
import com.evdanix.app.zalnebex.core.node.MarkerKeys;
import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;

import kotlin.collections.CollectionsKt;
import app.ui.compose.DispatchLambda2;
import com.evdanix.app.zalnebex.core.node.SelectType;

public abstract class ClickNode {

	/**
	 * Position defaults to "(500,500)" and duration defaults to "75", bounded to 1..60000. The
	 * fourth argument is 0 here, against 2 for the condition node and Integer.MAX_VALUE for the
	 * sequence node. Runtime nodes come from SwipeNode's constructor.
	 */
	public static final NodeDefine definition = new NodeDefine("click", "点击", "对屏幕特定位置执行一次特定时长的单击操作", 0, CollectionsKt.listOf(new NodeInputDefine[]{new NodeInputDefine("position", ParamType.Vector2, "位置", "要点击的位置坐标", "(500,500)", null, SelectType.None, false, null), new NodeInputDefine("duration", ParamType.Int, "时长", "从手指按下到抬起的时长，单位：毫秒，范围：1-60000", "75", new kotlin.ranges.IntRange(1, 60000), SelectType.None, false, (kotlin.jvm.functions.Function1) new DispatchLambda2(14))}), null, CollectionsKt.listOf(new MarkerKeys(MarkerType.Position, "position", null)), "duration", SwipeNode::new);
}
