/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.util.actions;

import org.openide.nodes.Node;

/** An action on the nodes the host has selected. */
public abstract class NodeAction extends SystemAction {
    private static Node[] activated = new Node[0];

    /** The host's selection. */
    public static void setActivatedNodes(Node[] nodes) {
        activated = nodes;
    }

    public Node[] getActivatedNodes() {
        return activated;
    }

    public boolean isEnabled() {
        return enable(activated);
    }

    public void performAction() {
        performAction(activated);
    }

    protected abstract boolean enable(Node[] nodes);

    protected abstract void performAction(Node[] nodes);
}
