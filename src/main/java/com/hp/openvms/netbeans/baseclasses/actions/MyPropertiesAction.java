/*
 * The properties action of the module's nodes: shows the property sheets of the selected nodes.
 */
package com.hp.openvms.netbeans.baseclasses.actions;

import org.openide.nodes.Node;
import org.openide.nodes.NodeOperation;
import org.openide.util.actions.NodeAction;

public class MyPropertiesAction extends NodeAction {

    protected void performAction(Node[] activatedNodes) {
        NodeOperation.getDefault().showProperties(activatedNodes);
    }

    protected boolean enable(Node[] activatedNodes) {
        return activatedNodes != null && activatedNodes.length > 0;
    }

    public String getName() {
        return "Properties"; // NOI18N
    }
}
