/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.nodes;

public class AbstractNode extends Node {
    private Sheet sheet;

    public AbstractNode(Children children) {
        super(children);
    }

    protected Sheet createSheet() {
        return new Sheet();
    }

    public PropertySet[] getPropertySets() {
        if (sheet == null) {
            sheet = createSheet();
        }
        return sheet.toArray();
    }
}
