package nodes;

import com.evdanix.app.zalnebex.core.node.NodeDefine;
import com.evdanix.app.zalnebex.core.node.NodeInputDefine;
import com.evdanix.app.zalnebex.core.node.ParamType;
import com.evdanix.app.zalnebex.core.node.SelectType;

import kotlin.collections.CollectionsKt;

public abstract class OpenWebNode {

    public static final NodeDefine definition = new NodeDefine("web", "打开网页", "使用系统浏览器打开网页", 0, CollectionsKt.listOf(new NodeInputDefine("url", ParamType.Text, "网址", "要打开的网页地址，必须含协议头（http或https等）", "https://", null, SelectType.None, false, null)), null, null, ComponentNodeFactory.INSTANCE);
}
