/*
 * Declares the "script" control node, which pauses, restarts or stops a script. It also holds the
 * labels for the operation codes 0, 1 and 2 that the selector shows.
 */
package nodes;

import kotlin.collections.CollectionsKt;
import app.ui.compose.DispatchLambda2;
import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;


public abstract class ScriptControlNodes {

	/**
	 * Keys 0, 1 and 2 are the values stored in "type".
	 */
	public static final java.util.Map<Integer, String> scriptCtrlOptions = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair(0, "暂停"), new kotlin.Pair(1, "重启"), new kotlin.Pair(2, "停止")});

	/**
	 * The type defaults to "0" and is picked through the ScriptCtrl selector. main defaults to
	 * "true", choosing the main script over the current one, and its show slot holds
	 * DispatchLambda2 case 20. TreeControlNodeFactory builds the node.
	 */
	public static final NodeDefine scriptControlDefine = new NodeDefine("script", "脚本控制", "可以控制脚本的暂停、重启、停止等", 0, CollectionsKt.listOf(new NodeInputDefine[]{new NodeInputDefine("type", ParamType.Int, "操作类型", "选择要控制脚本的操作类型", "0", null, SelectType.ScriptCtrl, false, SelectType.ScriptCtrl.getOnShow()), new NodeInputDefine("main", ParamType.Bool, "主脚本", "要控制的脚本是主脚本还是当前脚本", "true", null, SelectType.None, false, (kotlin.jvm.functions.Function1) new DispatchLambda2(20))}), null, null, TreeControlNodeFactory.INSTANCE);

}
