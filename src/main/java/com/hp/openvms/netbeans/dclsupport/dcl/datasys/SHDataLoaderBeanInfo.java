/*
 * Supplies bean metadata for SHDataLoader: its properties come from the introspected bean info of
 * UniFileLoader, and a single icon is loaded from the module's resources and cached.
 */
package com.hp.openvms.netbeans.dclsupport.dcl.datasys;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;

import org.openide.loaders.UniFileLoader;

public class SHDataLoaderBeanInfo extends SimpleBeanInfo {

    private static Image icon;
    private static Image icon32;

    /**
     * Returns null when introspection fails, and prints the stack trace only when the
     * netbeans.debug.exceptions system property is true.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        try {
            return new BeanInfo[]{
                        Introspector.getBeanInfo(UniFileLoader.class)
                    };
        } catch (IntrospectionException e) {
            if (Boolean.getBoolean("netbeans.debug.exceptions")) // NOI18N
            {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Returns the same image whatever type is asked for; the image is loaded on the first call.
     */
    public Image getIcon(int type) {
        if (icon == null) {
            icon = loadImage("/com/hp/openvms/netbeans/dclsupport/dcl/resources/SHNodeIcon.gif"); // NOI18N
        }

        return icon;
    }

}
