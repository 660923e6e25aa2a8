/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.nodes;

/** Prints the property sheets of nodes instead of opening a property window. */
public class NodeOperation {
    private static final NodeOperation DEFAULT = new NodeOperation();

    public static NodeOperation getDefault() {
        return DEFAULT;
    }

    public void showProperties(Node n) {
        showProperties(new Node[] {n});
    }

    public void showProperties(Node[] nodes) {
        for (int i = 0; i < nodes.length; i++) {
            System.out.println("Properties of " + nodes[i].getDisplayName());
            Node.PropertySet[] sets = nodes[i].getPropertySets();
            for (int s = 0; s < sets.length; s++) {
                System.out.println("[" + sets[s].getDisplayName() + "]");
                Node.Property[] ps = sets[s].getProperties();
                for (int p = 0; p < ps.length; p++) {
                    Object value;
                    try {
                        value = ps[p].getValue();
                    } catch (Exception e) {
                        value = e;
                    }
                    System.out.println("  " + ps[p].getDisplayName() + " (" + ps[p].getName() + ") = " + value);
                }
            }
        }
    }
}
