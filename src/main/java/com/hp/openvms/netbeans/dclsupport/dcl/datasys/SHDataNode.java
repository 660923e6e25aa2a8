/*
 * Provides the explorer node for a shell-script data object: a leaf node with its own icon, whose
 * property sheet gains an execution-settings set filled by the object's DCLBuildSupport cookie.
 * flagProperty relabels a property by name and then fires a property-set change so views refresh.
 * The two ...2 methods expose the superclass's protected change notifications to other classes.
 */
package com.hp.openvms.netbeans.dclsupport.dcl.datasys;

import java.util.ResourceBundle;

import org.openide.loaders.DataNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.Sheet;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class SHDataNode extends DataNode {

    private static final String EXECUTION_SET_NAME = "Execution Setting";
    private static final ResourceBundle bundle = NbBundle.getBundle(SHDataNode.class);

    public SHDataNode(SHDataObject obj) {
        // Children.LEAF gives the node no children.
        this(obj, Children.LEAF);
    }

    public SHDataNode(SHDataObject obj, Children ch) {
        super(obj, ch);
        // The base has no extension; the framework adds the suffix when it loads the icon.
        setIconBase("com/hp/openvms/netbeans/dclsupport/dcl/resources/SHNodeIcon");
    }

    protected SHDataObject getSHDataObject() {
        return (SHDataObject) getDataObject();
    }

    /**
     * The set is added under EXECUTION_SET_NAME. The cast requires the cookie lookup to return a
     * DCLBuildSupport, and a null result throws NullPointerException here.
     */
    protected Sheet createSheet() {
        Sheet sheet = super.createSheet();
        Sheet.Set set = new Sheet.Set();
        set.setName(EXECUTION_SET_NAME);
        set.setDisplayName(bundle.getString("PROP_ExecutionSetting"));
        set.setShortDescription(bundle.getString("HINT_ExecutionSetting"));
        set.setValue("helpID", "com.hp.openvms.netbeans.dclsupport.settings.DCLFileExecuteSettings");
        ((DCLBuildSupport) getCookie(DCLBuildSupport.class)).addProperties(set);
        sheet.put(set);
        return sheet;
    }

    /**
     * Matches names case-insensitively across all property sets. The break leaves only the inner
     * loop, so a match in a later set replaces an earlier one and the last match wins. The change
     * event fires even when no property matched.
     */
    public void flagProperty(String pDisplayName, String pName) {
        Node.PropertySet[] ps = getPropertySets();
        Node.Property p = null;
        for (int i = 0; i < ps.length; i++) {
            Node.Property[] pp = ps[i].getProperties();
            for (int j = 0; j < pp.length; j++) {
                if (pp[j].getName().equalsIgnoreCase(pName)) {
                    p = pp[j];
                    break;
                }
            }
        }
        if (p != null) {
            p.setDisplayName(pDisplayName);
        }
        firePropertySetChange2(null, ps);
    }

    /**
     * Public wrappers that let other classes trigger the node's protected change events.
     */
    public void firePropertyChange2(String name, Object o, Object n) {
        super.firePropertyChange(name, o, n);
    }

    public void firePropertySetChange2(Node.PropertySet[] o, Node.PropertySet[] n) {
        super.firePropertySetsChange(o, n);
    }

    @Override
    public HelpCtx getHelpCtx() {
        return new HelpCtx("com.hp.openvms.netbeans.dclsupport.DCLSource");
    }

}
