package nodes;

import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;

import app.collections.factory.ArrayToList;
import app.ui.compose.DispatchLambda2;

/**
 * Holds the definition of the node that types into the focused input field.
 */
public abstract class InputTextNode {

	/**
	 * "text" has no default value; "insert" defaults to "false", so by default the existing text
	 * is replaced rather than inserted into.
	 */
	public static final NodeDefine inputTextDefine = new NodeDefine("input", "输入文本", "对当前获取焦点的输入框输入特定文本", 0, ArrayToList.of(new NodeInputDefine[]{new NodeInputDefine("text", ParamType.Text, "文本", "要输入的文本内容", null, null, null, false, null, 496, null), new NodeInputDefine("insert", ParamType.Bool, "模式", "插入或者替换", "false", null, null, false, new DispatchLambda2(18), 224, null)}), null, null, null, InsertTextNodeFactory.instance, 192, null);
}
