package nodes;

import com.evdanix.app.zalnebex.core.node.NodeDefine;

import collections.EmptyItemList;

/**
 * Holds the definition of the node that breaks out of a sequence.
 */
public abstract class InterruptNode {

	/**
	 * It takes no inputs; it acts on the nearest enclosing sequential-run node.
	 */
	public static final NodeDefine interruptDefine = new NodeDefine("interrupt", "中断执行", "中断父级中最近的一个顺序执行，若有重复将继续从头执行", 0, EmptyItemList.INSTANCE, null, null, null, LoopBreakNodeFactory.instance, 192, null);
}
