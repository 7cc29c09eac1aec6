package nodes;

import kotlin.jvm.functions.Function0;

/**
 * Deferred stop or pause of the main tree, always reporting TRUE.
 */
public final class TreeControlAction implements Function0 {
	public final int mode;
	public final SwipeNode node;

	public TreeControlAction(SwipeNode node, int mode) {
		this.mode = mode;
		this.node = node;
	}

	@Override
	public final Object invoke() {
		// Mode 0 stops the script; every other mode pauses it.
		switch (this.mode) {
			case 0:
				this.node.getMainTree().finish();
				return Boolean.TRUE;
			default:
				this.node.getMainTree().pause();
				return Boolean.TRUE;
		}
	}
}
