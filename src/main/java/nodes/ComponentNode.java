/*
 * Declares the "com" node, which runs a component picked by name through the Component selector.
 * The name input defaults to an empty text, and ComponentCallNodeFactory.INSTANCE builds the node.
 */
package nodes;

import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;

import kotlin.collections.CollectionsKt;

public abstract class ComponentNode {
	public static final NodeDefine definition = new NodeDefine("com", "执行组件", "根据组件名称，执行组件", 0, CollectionsKt.listOf(new NodeInputDefine("name", ParamType.Text, "名称", "要执行的组件的名称", "", null, SelectType.Component, false, null)), null, null, ComponentCallNodeFactory.INSTANCE);
}
