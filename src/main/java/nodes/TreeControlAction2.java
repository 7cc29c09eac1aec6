package nodes;

import kotlin.jvm.functions.Function0;

/**
 * Deferred stop or pause of SwipeNode2's main tree, always TRUE.
 */
public final class TreeControlAction2 implements Function0 {
	public final int mode;
	public final SwipeNode2 node;

	public TreeControlAction2(SwipeNode2 swipeNode2, int mode) {
		this.mode = mode;
		this.node = swipeNode2;
	}

	@Override
	public final Object invoke() {
		// Mode 0 stops the script; every other mode pauses it.
		switch (mode) {
			case 0:
				node.getMainTree().finish();
				return Boolean.TRUE;
			default:
				node.getMainTree().pause();
				return Boolean.TRUE;
		}
	}
}
