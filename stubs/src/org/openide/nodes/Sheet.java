/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.nodes;

import java.util.ArrayList;
import java.util.List;

public class Sheet {
    private final List sets = new ArrayList();

    /**
     * Only appends, so sets with the same name pile up; NetBeans instead replaces the set of that
     * name.
     */
    public void put(Set set) {
        sets.add(set);
    }

    public Node.PropertySet[] toArray() {
        return (Node.PropertySet[]) sets.toArray(new Node.PropertySet[0]);
    }

    public static class Set extends Node.PropertySet {
        private final List properties = new ArrayList();

        public void put(Node.Property p) {
            properties.add(p);
        }

        public Node.Property[] getProperties() {
            return (Node.Property[]) properties.toArray(new Node.Property[0]);
        }
    }
}
