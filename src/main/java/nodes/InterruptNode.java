/*
 * Declares the input-less "interrupt" node, which breaks the nearest enclosing sequence;
 * InterruptNodeExecutor builds it.
 */
package nodes;

import com.evdanix.app.zalnebex.core.node.NodeDefine;

import kotlin.collections.CollectionsKt;

public abstract class InterruptNode {

	public static final NodeDefine definition = new NodeDefine("interrupt", "中断执行", "中断父级中最近的一个顺序执行，若有重复将继续从头执行", 0, CollectionsKt.emptyList(), null, null, InterruptNodeExecutor::new);
}
