/*
 * Declares the "gesture" node, which performs a gesture on the screen, possibly with several touch
 * points. It is one static NodeDefine with a single Text input and no outputs.
 */
package nodes;

import com.evdanix.app.zalnebex.core.node.MarkerKeys;
import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;

import kotlin.collections.CollectionsKt;
import app.overlay2.MarkerType;
import app.ui.compose.DispatchLambda2;

public abstract class GestureNode {

    /**
     * The input uses the Gesture selector and a DispatchLambda2(17) callback. Outputs are null,
     * and a Position marker is declared under the key "position".
     */
    public static final NodeDefine definition = new NodeDefine("gesture", "手势", "在屏幕上执行一段手势，支持多点", 0, CollectionsKt.listOf(new NodeInputDefine("gesture", ParamType.Text, "手势", "要执行的手势", "", null, SelectType.Gesture, false, (kotlin.jvm.functions.Function1) new DispatchLambda2(17))), null, CollectionsKt.listOf(new MarkerKeys(MarkerType.Position, "position", null)), GestureNode2Factory.INSTANCE);
}
