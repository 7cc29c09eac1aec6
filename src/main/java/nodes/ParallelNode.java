/*
 * Declares the "par" node, which runs its child nodes at the same time.
 */
package nodes;

import com.evdanix.app.zalnebex.core.node.NodeDefine;

public abstract class ParallelNode {

    public static final NodeDefine definition = new NodeDefine("par", "并列执行", "同时执行子节点", Integer.MAX_VALUE, null, null, null, ColorDetectNodeFactory.INSTANCE);
}
