/*
 * Builds the log line for a click when invoked: the position formatted as an integer offset, then
 * the press duration in milliseconds.
 */
package nodes;

import androidx.compose.ui.unit.IntOffset;

import kotlin.jvm.functions.Function0;

public final class ClickDescription implements Function0 {
	public final long position;
	public final long durationMs;

	public ClickDescription(long position, long durationMs) {
		this.position = position;
		this.durationMs = durationMs;
	}

	@Override
	public final Object invoke() {
		return "执行点击：" + IntOffset.toString_impl(position) + "，" + durationMs + "毫秒";
	}
}
