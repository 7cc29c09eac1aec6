/*
 * Concrete BaseNode that only forwards a NodeConfig2 to its superclass.
 */
package nodes.base;

import config.NodeConfig2;

import core.BaseNode;

public final class NodeAdapter extends BaseNode {
    public NodeAdapter(NodeConfig2 config) {
        super(config);
    }
}
