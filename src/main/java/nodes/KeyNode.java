package nodes;

import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;

import app.collections.factory.ArrayToList;
import collections.MapUtils;
import lang.DetailStatePair;

/**
 * Holds the device-operation node definition and its label table.
 */
public abstract class KeyNode {

	// Device action codes mapped to their display labels
	public static final Object keyNames = MapUtils.ofPairs(new DetailStatePair[]{new DetailStatePair(1, "返回上级"), new DetailStatePair(2, "回到桌面"), new DetailStatePair(3, "打开任务栏"), new DetailStatePair(4, "打开通知栏"), new DetailStatePair(5, "打开快捷设置"), new DetailStatePair(6, "长按电源键"), new DetailStatePair(8, "锁屏(Android 9及以上)"), new DetailStatePair(9, "截屏(Android 9及以上)"), new DetailStatePair(1001, "短震动"), new DetailStatePair(1003, "长震动"), new DetailStatePair(1002, "提示音"), new DetailStatePair(1004, "闹铃声")});

	/**
	 * The stored "type" value is the Integer key looked up in keyNames for logging; labels for 8
	 * and 9 note they need Android 9 or later.
	 */
	public static final NodeDefine keyDefine = new NodeDefine("key", "操作设备", "对设备执行某一操作，例如：返回上级、回到桌面、打开任务栏等", 0, ArrayToList.singletonOf(new NodeInputDefine("key", ParamType.Int, "类型", "选择一个操作", "0", null, SelectType.Key, false, SelectType.Key.getOnShow(), 160, null)), null, null, null, KeyCheckNodeFactory.instance, 192, null);
}
