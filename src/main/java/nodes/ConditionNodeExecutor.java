package nodes;

import com.evdanix.app.zalnebex.core.node.Node;
import com.evdanix.app.zalnebex.core.node.NodeConfig;

import java.util.Collection;
import java.util.List;

import app.syveria.LogLevel;
import coroutines.SuspendContinuation;
import intrinsics.CoroutineState;
import lang.VoidResult;
import runtime.ExecutionContext;

/**
 * Executor for the condition node; at most two children are ever read.
 */
public final class ConditionNodeExecutor extends CompositeNode {
	
	public ConditionNodeExecutor(ExecutionContext context, NodeConfig config, Node node) {
		super(context, config, node);
	}
	
	// Runs the first child when the condition holds, otherwise the second one if present
	@Override
	public final Object onExecute(SuspendContinuation continuation) {
		boolean bool = getBool(getInput("condition"));
		log(LogLevel.Simple, bool, new ConditionDescription(bool));
		// A true condition with no children runs nothing and still returns VoidResult.
		if (bool && !((Collection) children).isEmpty()) {
			Object objWithContext2 = ((Node) ((List) children).get(0)).execute(continuation);
			// The suspended marker has to be passed back unchanged so the caller suspends too.
			if (objWithContext2 == CoroutineState.COROUTINE_SUSPENDED) {
				return objWithContext2;
			}
		} else if (!bool && ((List) children).size() > 1) {
			Object objWithContext = ((Node) ((List) children).get(1)).execute(continuation);
			if (objWithContext == CoroutineState.COROUTINE_SUSPENDED) {
				return objWithContext;
			}
		}
		// Child results are dropped; only suspension is passed on.
		return VoidResult.INSTANCE;
	}
}
