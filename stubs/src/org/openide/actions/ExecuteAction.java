/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.actions;

import org.openide.loaders.ExecSupport;
import org.openide.nodes.Node;
import org.openide.util.actions.NodeAction;

/** Starts the execution support of each selected node. */
public class ExecuteAction extends NodeAction {
    private static boolean runCompilation = true;

    /** Whether the host compiles before it executes. */
    public static boolean getRunCompilation() {
        return runCompilation;
    }

    protected boolean enable(Node[] nodes) {
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i].getCookie(ExecSupport.class) == null) {
                return false;
            }
        }
        return nodes.length > 0;
    }

    protected void performAction(Node[] nodes) {
        for (int i = 0; i < nodes.length; i++) {
            ((ExecSupport) nodes[i].getCookie(ExecSupport.class)).start();
        }
    }
}
