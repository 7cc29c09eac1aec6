package nodes;

import app.collections.factory.ArrayToList;
import app.ui.compose.DispatchLambda2;
import collections.MapUtils;
import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;

import lang.DetailStatePair;

/**
 * Holds the script-control node definition and the option labels its "type" input selects from.
 */
public abstract class ScriptControlNodes {

	/**
	 * Keys 0, 1 and 2 are the values stored in "type"; the field is typed Object, so readers cast
	 * it to a Map.
	 */
	public static final Object scriptCtrlOptions = MapUtils.ofPairs(new DetailStatePair[]{new DetailStatePair(0, "暂停"), new DetailStatePair(1, "重启"), new DetailStatePair(2, "停止")});

	/**
	 * The "type" default "0" is pause, and "main" defaults to "true", the main script rather than
	 * the current one.
	 */
	public static final NodeDefine scriptControlDefine = new NodeDefine("script", "脚本控制", "可以控制脚本的暂停、重启、停止等", 0, ArrayToList.of(new NodeInputDefine[]{new NodeInputDefine("type", ParamType.Int, "操作类型", "选择要控制脚本的操作类型", "0", null, SelectType.ScriptCtrl, false, SelectType.ScriptCtrl.getOnShow(), 160, null), new NodeInputDefine("main", ParamType.Bool, "主脚本", "要控制的脚本是主脚本还是当前脚本", "true", null, null, false, new DispatchLambda2(20), 224, null)}), null, null, null, ColorDetector.instance, 192, null);

}
