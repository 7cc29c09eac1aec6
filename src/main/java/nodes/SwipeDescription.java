/*
 * Lazily builds the swipe log line from start and end positions, formatted as float Offsets unlike
 * the click's IntOffset, plus the duration in milliseconds.
 */
package nodes;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function0;

public final class SwipeDescription implements Function0 {
	public final long from;
	public final long to;
	public final long durationMs;

	public SwipeDescription(long from, long to, long durationMs) {
		this.from = from;
		this.to = to;
		this.durationMs = durationMs;
	}

	@Override
	public final Object invoke() {
		return "执行滑动：" + Offset.toString_impl(from) + " => " + Offset.toString_impl(to) + ", " + durationMs + "毫秒";
	}
}
