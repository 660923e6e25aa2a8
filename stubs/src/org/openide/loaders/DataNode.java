/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.loaders;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/** The node of a data object; its cookies are the data object's. */
public class DataNode extends AbstractNode {
    private final DataObject obj;
    private String iconBase;

    public DataNode(DataObject obj, Children children) {
        super(children);
        this.obj = obj;
        setName(obj.getPrimaryFile().getNameExt());
    }

    public DataObject getDataObject() {
        return obj;
    }

    public void setIconBase(String base) {
        iconBase = base;
    }

    public Node.Cookie getCookie(Class type) {
        return obj.getCookie(type);
    }
}
