/*
 * Declares the "input" node, which types text into the focused input field. It takes the text plus
 * a Bool mode choosing between insert and replace.
 */
package nodes;

import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;

import kotlin.collections.CollectionsKt;
import app.ui.compose.DispatchLambda2;

public abstract class InputTextNode {

	/**
	 * Insert mode defaults to "false", which is replace. Its last slot holds a DispatchLambda2
	 * with case 18, the same slot KeyNode fills with SelectType.Key.getOnShow().
	 * InsertTextNodeFactory builds the node.
	 */
	public static final NodeDefine definition = new NodeDefine("input", "输入文本", "对当前获取焦点的输入框输入特定文本", 0, CollectionsKt.listOf(new NodeInputDefine[]{new NodeInputDefine("text", ParamType.Text, "文本", "要输入的文本内容", "", null, SelectType.None, false, null), new NodeInputDefine("insert", ParamType.Bool, "模式", "插入或者替换", "false", null, SelectType.None, false, (kotlin.jvm.functions.Function1) new DispatchLambda2(18))}), null, null, InsertTextNodeFactory.INSTANCE);
}
