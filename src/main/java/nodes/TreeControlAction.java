package nodes;

import kotlin.jvm.functions.Function0;

/**
 * Deferred pause or resume of the main tree, always reporting TRUE.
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
		// Only mode 0 pauses; every other mode resumes.
		switch (this.mode) {
			case 0:
				this.node.getMainTree().pause();
				return Boolean.TRUE;
			default:
				this.node.getMainTree().resume();
				return Boolean.TRUE;
		}
	}
}
