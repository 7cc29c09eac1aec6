/*
 * Declares the input-less "seq" node that runs its children in order, passing Integer.MAX_VALUE;
 * LoopNodeFactory builds it.
 */
package nodes;

import com.evdanix.app.zalnebex.core.node.NodeDefine;

public abstract class SequenceNode {

	public static final NodeDefine definition = new NodeDefine("seq", "顺序执行", "按顺序依次执行子节点", Integer.MAX_VALUE, null, null, null, LoopNodeFactory.INSTANCE);
}
