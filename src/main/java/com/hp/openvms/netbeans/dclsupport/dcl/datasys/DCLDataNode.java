/*
 * Presents a DCL data object as a node in the IDE, with the DCL icon, a help topic and an extra
 * property sheet tab for execution settings whose properties come from DCLBuildSupport.
 * flagProperty lets other code relabel one of the node's properties and announce the change. The
 * two public fire methods let code outside the node trigger its protected change events.
 */
package com.hp.openvms.netbeans.dclsupport.dcl.datasys;

import java.util.ResourceBundle;

import org.openide.loaders.DataNode;
import org.openide.nodes.Children;
import org.openide.nodes.Sheet;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class DCLDataNode extends DataNode {
  
  /* Name of the first propertyset in the node. */
  private static final String EXECUTION_SET_NAME = "Execution Setting";
  
  /* Resource bundle(property file) of this package. */
  private static final ResourceBundle bundle =
  NbBundle.getBundle(DCLDataNode.class);
  
  
  public DCLDataNode (DCLDataObject obj) {
    // Nodes built through this constructor have no children.
    this (obj, Children.LEAF);
  }
  
  
  public DCLDataNode (DCLDataObject obj, Children ch) {
    super (obj, ch);
    // The icon base is given without an extension; the node derives its image file names from it.
    setIconBase("com/hp/openvms/netbeans/dclsupport/dcl/resources/DCLNodeIcon");
  }
  
  
  protected DCLDataObject getDCLDataObject () {
    return (DCLDataObject) getDataObject ();
  }
  
  
  /**
   *  Creates the property set, and append the DCLBuildSupport properties which
   *  are required for DCL program.
   */
  protected Sheet createSheet() {
    // Starts from the inherited sheet so the standard file properties stay, then adds one more set
    // for execution settings.
    Sheet sheet = super.createSheet();
    Sheet.Set set = new Sheet.Set();
    set.setName(EXECUTION_SET_NAME);
    set.setDisplayName(bundle.getString("PROP_ExecutionSetting"));
    set.setShortDescription(bundle.getString("HINT_ExecutionSetting"));
    set.setValue("helpID","com.hp.openvms.netbeans.dclsupport.settings.DCLFileExecuteSettings");
    
    // Get the DCLBuildSupport object of current program node and append the
    // required properties for compile and execution into the property set.
    DCLBuildSupport buildSupport=(DCLBuildSupport)
    getCookie(DCLBuildSupport.class);
    // The data object must supply a DCLBuildSupport cookie, because its properties are added here
    // without a null check.
    buildSupport.addProperties(set);
    
    // put the Execution Setting properties into system property tab for display.
    sheet.put(set);
    return sheet;
  }
  
  
  /**
   * Iterate each property in this node and if its name matches, set its
   * display name to <CODE>propName</CODE>.
   *
   * @param propName new display name.
   * @param prop property name to look for
   */
  public void flagProperty(String propName, String prop) {
    PropertySet[] ps = getPropertySets();
    Property p = null;
    // The inner break stops at the first match within a set, but the outer loop continues, so a
    // match in a later set replaces one found earlier. The name test ignores case, so prop "args"
    // finds a property named "Args".
    for (int i=0; i<ps.length; i++) {
      Property[] pp = ps[i].getProperties();
      for (int j=0; j<pp.length; j++) {
        if (pp[j].getName().equalsIgnoreCase(prop)) {
          p = pp[j];
          break;
        }
      }
    }
    if (p != null) {
      p.setDisplayName(propName);
    }
    
    // The change is announced with null as the old sets and all current sets as the new ones, even
    // when no property matched.
    firePropertySetChange2(null, ps);
  }
  
  
  /**
   * Public access to the property change notification of this node.
   *
   * @param propName property name
   * @param oldProp old property
   * @param newProp new property
   */
  public void firePropertyChange2(String propName, Object oldProp, Object newProp) {
    super.firePropertyChange(propName, oldProp, newProp);
  }
  
  
  /**
   * Public access to the property set change notification of this node.
   *
   * @param o Old property set
   * @param n New property set
   */
  public void firePropertySetChange2(PropertySet[] o, PropertySet[] n) {
    super.firePropertySetsChange(o, n);
  }
  
  
  public HelpCtx getHelpCtx() {
    return new HelpCtx ("com.hp.openvms.netbeans.dclsupport.DCLSource");
  }
  
  
  
} // DCLDataNode
