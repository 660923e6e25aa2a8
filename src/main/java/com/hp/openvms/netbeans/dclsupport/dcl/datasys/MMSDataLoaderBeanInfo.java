/*
 * Describes MMSDataLoader to JavaBeans introspection. It chains to UniFileLoader's bean info so
 * the inherited loader properties still appear, and it supplies the node icon.
 */
package com.hp.openvms.netbeans.dclsupport.dcl.datasys;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;

import org.openide.loaders.UniFileLoader;

public class MMSDataLoaderBeanInfo extends SimpleBeanInfo
{
    public BeanInfo[] getAdditionalBeanInfo()
    {
        try {
            // On IntrospectionException, the stack trace prints only when the system property
            // netbeans.debug.exceptions is true, and null is returned.
            return new BeanInfo[] { Introspector.getBeanInfo(UniFileLoader.class) };
        }
        catch (IntrospectionException ie) {
            if (Boolean.getBoolean ("netbeans.debug.exceptions")) // NOI18N
                ie.printStackTrace();
        }
        return null;
    }

    private static Image icon;
    private static Image icon32;

    public Image getIcon (int type)
    {
        // Loaded once and cached; the same image is returned for every requested type.
        if (icon == null)
	    icon = loadImage ("/com/hp/openvms/netbeans/dclsupport/dcl/resources/MMSNodeIcon.gif");
        return icon;
    }






}
