/*
 * Lazily builds the device-operation log line: success or failure, then the label
 * KeyNode.keyOptions holds for the action code. For example, success with code 2 gives
 * "操作设备成功：回到桌面".
 */
package nodes;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class DeviceOperationDescription implements Function0 {
	public final boolean success;
	public final int key;

	public DeviceOperationDescription(boolean success, int key) {
		this.success = success;
		this.key = key;
	}

	@Override
	public final Object invoke() {
		// A key missing from KeyNode.keyOptions prints "null" rather than failing.
		return "操作设备" + (success ? "成功" : "失败") + "：" + String.valueOf((Object) ((Map) KeyNode.keyOptions).get(Integer.valueOf(key)));
	}
}
