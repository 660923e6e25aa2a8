/*
 * Supplies JavaBeans introspection data for SHCompilerType: four property descriptors with
 * localized names, hints, editors and help context, a bean descriptor with a localized name, and a
 * single icon. Display text comes from SHCompilerType.getString.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import com.hp.openvms.netbeans.beans.editors.ErrorExpressionEditor2;
import com.hp.openvms.netbeans.beans.editors.StringEditor2;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

import org.netbeans.modules.distributed.propertyeditors.FileEditor;

/** This class implements the BeanInfo interface for SHCompilerType objects.
 */
public class SHCompilerTypeBeanInfo extends SimpleBeanInfo {

  static private Image icon32;
  /**
   * Loaded on the first getIcon call and then reused by every instance.
   */
  static private Image icon;

  public SHCompilerTypeBeanInfo () {
  }

  public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // Array order fixes the indices 0 to 3 used below; each constructor throws
      // IntrospectionException unless SHCompilerType has matching get or is and set methods for
      // that name.
      java.beans.PropertyDescriptor pd[] = {
	  new java.beans.PropertyDescriptor ("errorExpression", 
					     SHCompilerType.class),
	  new java.beans.PropertyDescriptor ("externalCompilerString", 
					     SHCompilerType.class),
	  new java.beans.PropertyDescriptor ("buildDirectory", 
					     SHCompilerType.class),
          new java.beans.PropertyDescriptor ("outputSwitch", 
					     SHCompilerType.class)
      };
      pd[0].setDisplayName (SHCompilerType.getString ("ERROR_EXPRESSION_PROP"));
      pd[0].setShortDescription (SHCompilerType.getString ("ERROR_EXPRESSION_HINT"));
      pd[0].setPropertyEditorClass (ErrorExpressionEditor2.class);
      pd[0].setValue ("helpID", "com.hp.openvms.netbeans.dclsupport.settings.DCLProjectSettings");
        
      pd[1].setDisplayName (SHCompilerType.getString ("PROP_EXTERNAL_COMPILER"));
      pd[1].setShortDescription (SHCompilerType.getString ("HINT_EXTERNAL_COMPILER"));
      pd[1].setPropertyEditorClass (StringEditor2.class);
      // The "context" and "helpID" entries are attribute values attached to the descriptor for
      // whatever reads it, such as the chosen editor.
      pd[1].setValue ("context", "project");
      pd[1].setValue ("helpID", "com.hp.openvms.netbeans.dclsupport.settings.DCLProjectSettings");

      pd[2].setDisplayName (SHCompilerType.getString ("PROP_buildDirectory"));
      pd[2].setShortDescription (SHCompilerType.getString ("HINT_buildDirectory"));
      pd[2].setPropertyEditorClass (FileEditor.class);
      pd[2].setValue ("context", "project");
      pd[2].setValue ("files", Boolean.FALSE);
      pd[2].setValue ("helpID", "com.hp.openvms.netbeans.dclsupport.settings.DCLProjectSettings");

      // Hidden and given no editor class, so outputSwitch is described but kept out of normal
      // property views.
      pd[3].setHidden (true);
      pd[3].setDisplayName (SHCompilerType.getString ("PROP_OUTPUT_SWITCH"));
      pd[3].setShortDescription (SHCompilerType.getString ("HINT_OUTPUT_SWITCH"));
      
      return pd;
    }
    catch(IntrospectionException ie) {
      // Returning null tells the introspector to fall back to reflection, so a failure here yields
      // the automatic properties rather than none.
      if (Boolean.getBoolean ("netbeans.debug.exceptions"))
	ie.printStackTrace ();
      return null;
    }  
  }

  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor bd = new BeanDescriptor (SHCompilerType.class);
    bd.setName (SHCompilerType.getString ("CTL_AlphaVMSSHCompiler"));
    return bd;
  }
 
  /**
   * The type argument is ignored, so color and mono, 16 and 32 pixel requests all get the same
   * image.
   */
  public java.awt.Image getIcon(int type) {
    // The same icon is returned for every requested icon type
    if (icon == null)
      icon = loadImage("/com/hp/openvms/netbeans/dclsupport/dcl/resources/AlphaVMSCompilerIcon.gif");
    return icon;
  }
  
  
}
