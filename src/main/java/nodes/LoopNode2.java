/*
 * Declares the "loop" node definition, which walks a text list and runs child nodes once per
 * entry. orderOptions maps mode values 0, 1 and 2 to the labels for sequential, reverse and random
 * order. The definition passes 1 in the fourth argument, where the other definitions shown pass 0.
 * It has no marker list and uses TextLoopNode::new as its constructor.
 */
package nodes;

import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.NodeOutputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;

import kotlin.collections.CollectionsKt;
import app.ui.compose.DispatchLambda2;

import java.util.List;

public abstract class LoopNode2 {
    public static final java.util.Map<Integer, String> orderOptions = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair(0, "顺序"), new kotlin.Pair(1, "倒序"), new kotlin.Pair(2, "随机")});
    public static final NodeDefine definition;

    static {
        // Mode carries IntRange(0, 2) and defaults to "0", matching the keys of orderOptions. The
        // optional stop condition defaults to "false" and carries DispatchLambda2(19). Mode passes
        // SelectType.Loop.getOnShow() as its last argument.
        List inputs = CollectionsKt.listOf(new NodeInputDefine[]{new NodeInputDefine("list", ParamType.Text, "文本列表", "要遍历的文本列表，用空格或换行符分割", "", null, SelectType.None, false, null), new NodeInputDefine("mode", ParamType.Int, "遍历模式", "遍历文本的模式，顺序、倒序或随机", "0", new kotlin.ranges.IntRange(0, 2), SelectType.Loop, false, SelectType.Loop.getOnShow()), new NodeInputDefine("until", ParamType.Bool, "停止条件", "遍历过程中达到设定条件即停止遍历", "false", null, SelectType.None, true, (kotlin.jvm.functions.Function1) new DispatchLambda2(19))});
        ParamType paramType = ParamType.Text;
        // The single text output receives one list item per pass before the children run,
        // according to its help text.
        definition = new NodeDefine("loop", "遍历执行", "遍历文本列表，执行子节点", 1, inputs, CollectionsKt.listOf(new NodeOutputDefine("text", paramType, "文本", "每次执行时，将从文本列表中提取一个文本，赋值到该变量，然后执行子节点")), null, TextLoopNode::new);
    }
}
