package nodes;

import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;

import app.collections.factory.ArrayToList;
import app.ui.compose.DispatchLambda2;

/**
 * Holds the definition of the wait node.
 */
public abstract class DelayNode2 {

	/**
	 * Duration has no default and no StepRange, so unlike the click duration nothing bounds it
	 * here.
	 */
	public static final NodeDefine delayDefine = new NodeDefine("delay", "等待", "等待特定时长", 0, ArrayToList.singletonOf(new NodeInputDefine("duration", ParamType.Int, "时长", "要等待的时长，单位毫秒", null, null, null, false, new DispatchLambda2(15), 240, null)), null, null, null, DelayNodeFactory.instance, 192, null);
}
