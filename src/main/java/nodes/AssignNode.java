/*
 * Registers the "assign" node, which evaluates an expression and stores the result in a variable.
 * It exposes one static NodeDefine with a single Any input "exp" (default "{}") and a single Any
 * output "result", created through AssignExpressionNodeFactory.
 */
package nodes;

import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.NodeOutputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;

import kotlin.collections.CollectionsKt;

public abstract class AssignNode {

    public static final NodeDefine definition = new NodeDefine("assign", "计算赋值", "对表达式进行计算，并将结果赋值给变量", 0, CollectionsKt.listOf(new NodeInputDefine("exp", ParamType.Any, "表达式", "要计算的表达式", "{}", null, SelectType.None, false, null)), CollectionsKt.listOf(new NodeOutputDefine("result", ParamType.Any, "变量", "要赋值的变量")), null, AssignExpressionNodeFactory.INSTANCE);
}
