/*
 * Presents an MMSDataObject as a leaf node in the NetBeans explorer, with its icon and an extra
 * property set for execution settings. The properties of that set come from the object's
 * DCLBuildSupport cookie. flagProperty and the public firePropertyChange2 and
 * firePropertySetChange2 wrappers let other code rename a property and make views refresh.
 */
package com.hp.openvms.netbeans.dclsupport.dcl.datasys;

import java.util.ResourceBundle;

import org.openide.loaders.DataNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.Sheet;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class MMSDataNode extends DataNode
{

    /**
     * The programmatic name of the set; its visible name and hint come from the bundle.
     */
    private static final String EXECUTION_SET_NAME = "Execution Setting";

    private static final ResourceBundle bundle =
         NbBundle.getBundle (MMSDataNode.class);

    public MMSDataNode(MMSDataObject obj)
    {
        // Leaf children, so the node never shows child nodes.
        this (obj, Children.LEAF);
    }

    public MMSDataNode(MMSDataObject obj, Children ch)
    {
        super(obj, ch);
        // Given without an extension, because the node framework appends the image suffix itself.
        setIconBase ("com/hp/openvms/netbeans/dclsupport/dcl/resources/MMSNodeIcon");
    }

    protected MMSDataObject getMMSDataObject()
    {
        return (MMSDataObject) getDataObject();
    }

    protected Sheet createSheet()
    {
        // The inherited sheet is built first, and the execution set is added beside its sets.
        Sheet sheet = super.createSheet();
        Sheet.Set set = new Sheet.Set();
        set.setName(EXECUTION_SET_NAME);
        set.setDisplayName(bundle.getString("PROP_ExecutionSetting"));
        set.setShortDescription(bundle.getString("HINT_ExecutionSetting"));
        set.setValue("helpID", "com.hp.openvms.netbeans.dclsupport.settings.DCLFileExecuteSettings");

        // Depends on the data object's cookie set holding a DCLBuildSupport, which fills the set
        // through addProperties before the set is put in the sheet.
        DCLBuildSupport support =
                   (DCLBuildSupport) getCookie(
                                      DCLBuildSupport.class);
        support.addProperties(set);
        sheet.put(set);
        return sheet;
    }

    public void flagProperty(String propName, String prop) {
        PropertySet[] ps = this.getPropertySets();
        Property p = null;
        // The break leaves only the inner loop, so when several sets hold a property with that
        // name (compared ignoring case), the one in the last such set is renamed.
        for (int i = 0; i < ps.length; i++) {
            Property[] pp = ps[i].getProperties();
            for (int j = 0; j < pp.length; j++) {
                if (pp[j].getName().equalsIgnoreCase(prop)) {
                    p = pp[j];
                    break;
                }
            }
        }
        if (p != null)
            p.setDisplayName(propName);

        // The old sets are passed as null, so listeners hear that the sets changed even when
        // nothing was renamed.
        firePropertySetChange2(null, ps);
    }
    
    /**
     * Public wrappers around the protected fire methods, so classes outside the node hierarchy can
     * trigger refreshes.
     */
    public void firePropertyChange2(String name, Object o, Object n) {
        super.firePropertyChange(name, o, n);
    }
    
    public void firePropertySetChange2(PropertySet[] o, PropertySet[] n) {
        super.firePropertySetsChange(o, n);
    }
    
    public HelpCtx getHelpCtx ()
    {
	return new HelpCtx ("com.hp.openvms.netbeans.dclsupport.DCLSource");
    }






}
