/*
 * Declares the "key" device-operation node and the table of operation codes it offers. Codes run
 * 1–9 without 7, plus 1001–1004 for vibrations and sounds. DeviceOperationDescription reads the
 * same table to label its log line.
 */
package nodes;

import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;

import kotlin.collections.CollectionsKt;

public abstract class KeyNode {

	// Device action codes mapped to their display labels
	public static final java.util.Map<Integer, String> keyOptions = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair(1, "返回上级"), new kotlin.Pair(2, "回到桌面"), new kotlin.Pair(3, "打开任务栏"), new kotlin.Pair(4, "打开通知栏"), new kotlin.Pair(5, "打开快捷设置"), new kotlin.Pair(6, "长按电源键"), new kotlin.Pair(8, "锁屏(Android 9及以上)"), new kotlin.Pair(9, "截屏(Android 9及以上)"), new kotlin.Pair(1001, "短震动"), new kotlin.Pair(1003, "长震动"), new kotlin.Pair(1002, "提示音"), new kotlin.Pair(1004, "闹铃声")});

	/**
	 * The key input defaults to "0", which has no entry in keyOptions, so
	 * DeviceOperationDescription prints "null" for it. Choices come from the Key selector.
	 */
	public static final NodeDefine definition = new NodeDefine("key", "操作设备", "对设备执行某一操作，例如：返回上级、回到桌面、打开任务栏等", 0, CollectionsKt.listOf(new NodeInputDefine("key", ParamType.Int, "类型", "选择一个操作", "0", null, SelectType.Key, false, SelectType.Key.getOnShow())), null, null, KeyNodeExecutor::new);
}
