/*
 * Declares the "sub" node definition, which loads and runs another script by name. Its single text
 * input uses the script selector, and it has no outputs or markers. ScriptRunNodeFactory.INSTANCE
 * is the factory.
 */
package nodes;

import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;

import kotlin.collections.CollectionsKt;

public abstract class SubScriptNode {
    public static final NodeDefine definition = new NodeDefine("sub", "执行脚本", "根据脚本名称，加载并执行脚本", 0, CollectionsKt.listOf(new NodeInputDefine("name", ParamType.Text, "名称", "要执行的脚本的名称，必须与当前脚本在同一个文件夹内", "", null, SelectType.Script, false, null)), null, null, ScriptRunNodeFactory.INSTANCE);
}
