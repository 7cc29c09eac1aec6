package nodes;

import com.evdanix.app.zalnebex.core.node.Node;
import com.evdanix.app.zalnebex.core.node.NodeConfig;

import java.util.Collection;
import java.util.List;

import app.syveria.LogLevel;
import app.node.ComponentNode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Executor for the condition node; at most two children are ever read.
 */
public final class ConditionNodeExecutor extends CompositeNode {
	
	public ConditionNodeExecutor(ComponentNode context, NodeConfig config, Node node) {
		super(context, config, node);
	}
	
	// Runs the first child when the condition holds, otherwise the second one if present
	@Override
	public final Object onExecute(Continuation<? super Unit> continuation) {
		boolean bool = getBool(getInput("condition"));
		log(LogLevel.Simple, bool, new ConditionDescription(bool));
		// A true condition with no children runs nothing and still returns Unit.
		if (bool && !((Collection) getChildren()).isEmpty()) {
			Object objWithContext2 = ((Node) ((List) getChildren()).get(0)).execute(continuation);
			// The suspended marker has to be passed back unchanged so the caller suspends too.
			if (objWithContext2 == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
				return objWithContext2;
			}
		} else if (!bool && ((List) getChildren()).size() > 1) {
			Object objWithContext = ((Node) ((List) getChildren()).get(1)).execute(continuation);
			if (objWithContext == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
				return objWithContext;
			}
		}
		// Child results are dropped; only suspension is passed on.
		return Unit.INSTANCE;
	}
}
