/*
 * Describes the DCL loader as a JavaBean. Its properties come from UniFileLoader's bean info, and
 * its icon is read once from the DCL node image and then reused for every requested icon type.
 */
package com.hp.openvms.netbeans.dclsupport.dcl.datasys;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;

import org.openide.loaders.UniFileLoader;

public class DCLDataLoaderBeanInfo extends SimpleBeanInfo {
  
  private static Image icon32;
  
  public BeanInfo[] getAdditionalBeanInfo () {
    try {
      return new BeanInfo[] {
      Introspector.getBeanInfo(UniFileLoader.class)
      };
      
    } catch (IntrospectionException ie) {
      // On failure, the stack trace is printed only when the netbeans.debug.exceptions system
      // property is true, and returning null means no extra bean info is offered.
      if (Boolean.getBoolean("netbeans.debug.exceptions"))
        ie.printStackTrace ();
      return null;
    }
  }
  
  private static Image icon;
  
  public Image getIcon (int type) {
    
    if (icon == null) {
      
      icon = loadImage("/com/hp/openvms/netbeans/dclsupport/dcl/resources/DCLNodeIcon.gif");
      
    }
    return icon;
    
  } // getIcon
  
  
  
}
