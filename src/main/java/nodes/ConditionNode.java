/*
 * Declares the "cdt" node with one Bool input. ConditionNodeExecutor runs the first child when the
 * input is true and the second when it is false.
 */
package nodes;

import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;

import kotlin.collections.CollectionsKt;

public abstract class ConditionNode {

	/**
	 * The 2 matches the two branches the executor reads by index 0 and 1. The condition input has
	 * an empty default.
	 */
	public static final NodeDefine definition = new NodeDefine("cdt", "条件执行", "根据条件执行子节点，如果条件为真，执行第一个节点，如果为假，执行第二个", 2, CollectionsKt.listOf(new NodeInputDefine("condition", ParamType.Bool, "条件", "需要计算的条件值", "", null, SelectType.None, false, null)), null, null, ConditionNodeExecutor::new);
}
