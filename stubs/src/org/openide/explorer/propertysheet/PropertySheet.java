/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.explorer.propertysheet;

import javax.swing.JPanel;

import org.openide.nodes.Node;
import org.openide.nodes.NodeOperation;

/** Prints the sheets of the nodes it is given. */
public class PropertySheet extends JPanel {
    public void setNodes(Node[] nodes) {
        NodeOperation.getDefault().showProperties(nodes);
    }
}
