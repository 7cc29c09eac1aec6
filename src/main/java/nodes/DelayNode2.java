/*
 * Declares the "delay" node, which waits for a set time. Its one Int input is the wait in
 * milliseconds, and DelayNodeExecutor's constructor builds the node.
 */
package nodes;

import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;

import kotlin.collections.CollectionsKt;
import app.ui.compose.DispatchLambda2;

public abstract class DelayNode2 {

	/**
	 * Unlike the click duration, this input declares no range and has an empty default.
	 */
	public static final NodeDefine definition = new NodeDefine("delay", "等待", "等待特定时长", 0, CollectionsKt.listOf(new NodeInputDefine("duration", ParamType.Int, "时长", "要等待的时长，单位毫秒", "", null, SelectType.None, false, (kotlin.jvm.functions.Function1) new DispatchLambda2(15))), null, null, DelayNodeExecutor::new);
}
