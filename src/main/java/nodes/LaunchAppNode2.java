/*
 * Declares the "app" node, which launches an app by its package name or its name. It has two
 * inputs and no outputs or markers.
 */
package nodes;

import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;

import kotlin.collections.CollectionsKt;
import app.ui.compose.DispatchLambda2;

public abstract class LaunchAppNode2 {

    /**
     * The package input takes its show hook from SelectType.App.getOnShow(). mode is a Bool
     * defaulting to "false" and uses a DispatchLambda2(13) callback.
     */
    public static final NodeDefine definition = new NodeDefine("app", "启动APP", "根据包名启动对应的APP", 0, CollectionsKt.listOf(new NodeInputDefine[]{new NodeInputDefine("package", ParamType.Text, "APP", "要启动的APP包名或名称", "", null, SelectType.App, false, SelectType.App.getOnShow()), new NodeInputDefine("mode", ParamType.Bool, "模式", "启动目标APP的方式", "false", null, SelectType.None, false, (kotlin.jvm.functions.Function1) new DispatchLambda2(13))}), null, null, LaunchAppNodeFactory.INSTANCE);
}
