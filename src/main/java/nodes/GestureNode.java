package nodes;

import com.evdanix.app.zalnebex.core.node.MarkerKeys;
import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;

import app.collections.factory.ArrayToList;
import app.overlay2.MarkerType;
import app.ui.compose.DispatchLambda2;

public abstract class GestureNode {

    /**
     * A single Text input chosen through the gesture selector. No outputs are declared, so later
     * nodes receive nothing from it.
     */
    public static final NodeDefine definition = new NodeDefine("gesture", "手势", "在屏幕上执行一段手势，支持多点", 0, ArrayToList.single(new NodeInputDefine("gesture", ParamType.Text, "手势", "要执行的手势", null, null, SelectType.Gesture, false, new DispatchLambda2(17), 176, null)), null, ArrayToList.single(new MarkerKeys(MarkerType.Position, "position", null, 4, null)), null, NodeCtorRef0.INSTANCE, 128, null);
}
