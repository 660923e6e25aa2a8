/*
 * Describes the RemoteDCLExecutor bean to the JavaBeans Introspector. It inherits the descriptors
 * of RemoteExecutor through getAdditionalBeanInfo, gives the bean a localized name and hint,
 * exposes a single remoteExecutor property edited by RemoteProcessDescriptorEditor, and supplies a
 * small icon.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

import org.netbeans.modules.distributed.execute.RemoteExecutor;
import org.netbeans.modules.distributed.execute.RemoteExecutorBeanInfo;
import org.netbeans.modules.distributed.propertyeditors.RemoteProcessDescriptorEditor;
import org.openide.util.NbBundle;
import org.openide.util.Utilities;

public class RemoteDCLExecutorBeanInfo extends SimpleBeanInfo {

  /**
   * Each returned BeanInfo has to be only super 
   * of its Bean, not whole Bean hierarchy.
   *
   * @returns BeanInfo[], containing RemoteExecutorBeanInfo.
   */
  public BeanInfo[] getAdditionalBeanInfo() {
    // The Introspector merges the returned info with this one. If RemoteExecutor cannot be
    // introspected, the method returns null, meaning there is no additional info.
    try {
      return new BeanInfo[]{
	Introspector.getBeanInfo(RemoteExecutor.class)
      };
    } catch (IntrospectionException ie) {
      // The stack trace is printed only when the netbeans.debug.exceptions system property is
      // true; otherwise the failure is silent.
      if (Boolean.getBoolean("netbeans.debug.exceptions")) {
	ie.printStackTrace();
      }
      return null;
    }
  }


  /**
   * Returns bean descriptor specifying the bean class and some global attributes.
   *
   * @return Beans descriptor.
   */
  public BeanDescriptor getBeanDescriptor () {
    BeanDescriptor desc = new BeanDescriptor(RemoteDCLExecutor.class);
    // Both the label key and the hint key are read from the resource bundle associated with this
    // BeanInfo class.
    desc.setDisplayName(
			NbBundle.getMessage(RemoteDCLExecutorBeanInfo.class, 
					    "LBL_remote_dcl_executor")
			);
    desc.setShortDescription(
			     NbBundle.getMessage(RemoteDCLExecutorBeanInfo.class, 
						 "HINT_remote_dcl_executor")
			     );
    
    return desc;
  }

  /**
   * @return array of PropertyDescriptors.
   * The PropertyDescriptor for Remote Process.
   */
  public PropertyDescriptor[] getPropertyDescriptors () {
    try {
      // Looks up accessor methods named for remoteExecutor on the RemoteExecutor class. If they
      // are missing, an IntrospectionException is thrown and the method returns null, which lets
      // the Introspector fall back to its own reflection.
      PropertyDescriptor remoteExecutor = new 
	PropertyDescriptor(
			   "remoteExecutor", 
			   RemoteExecutor.class
			   );
      remoteExecutor.setDisplayName(
				    NbBundle.getMessage(RemoteExecutorBeanInfo.class,
							"PROP_remote_process")
				    );
      remoteExecutor.setShortDescription(
					 NbBundle.getMessage(RemoteExecutorBeanInfo.class,
							     "HINT_remote_process")
					 );
      remoteExecutor.setPropertyEditorClass(RemoteProcessDescriptorEditor.class);
      

      return new PropertyDescriptor[]{ remoteExecutor };
      
    } catch (IntrospectionException ie) {
      if (Boolean.getBoolean("netbeans.debug.exceptions")) {
	ie.printStackTrace();
      }      
      return null;
    }
  }

  /**
   * Return an icon for this bean.
   *
   * @param iconKind One of BeanInfo.ICON_COLOR_16x16, BeanInfo.ICON_COLOR_32x32, 
   * BeanInfo.ICON_MONO_16x16, or BeanInfo.ICON_MONO_32x32
   * @return An icon for this bean, or null if no icon is available.
   */
  public Image getIcon (int kind) {
    // Only the two 16x16 kinds get an image; 32x32 requests return null.
    if ((kind == ICON_COLOR_16x16) || (kind == ICON_MONO_16x16))
      return Utilities.loadImage ("org/apache/tools/ant/module/resources/AntIcon.gif");
    
    return null;
  }






 
}
