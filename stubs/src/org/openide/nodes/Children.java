/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.nodes;

public class Children {
    public static final Children LEAF = new Children();

    public static class Array extends Children {
    }
}
