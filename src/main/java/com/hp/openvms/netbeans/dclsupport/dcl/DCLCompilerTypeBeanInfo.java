/*
 * Describes DCLCompilerType to the JavaBeans introspector: four editable properties with localized
 * names and hints, a bean name and an icon. Display strings come from DCLCompilerType.getString,
 * property editors are attached by class, and extra named attributes are stored on descriptors
 * with setValue for property sheets to read.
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

public class DCLCompilerTypeBeanInfo extends SimpleBeanInfo {

    /**
     * The desc[n] references below follow the order in which the array is built, so adding or
     * reordering a property means updating each index. The PropertyDescriptor constructor throws
     * IntrospectionException when the class lacks matching accessors; null is then returned, and a
     * null result makes the Introspector fall back to reflection.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            PropertyDescriptor desc[] = {
              new PropertyDescriptor("errorExpression", DCLCompilerType.class), // NOI18N
              new PropertyDescriptor("externalCompilerString", DCLCompilerType.class), // NOI18N
		      new PropertyDescriptor("buildDirectory", DCLCompilerType.class), // NOI18N
              new PropertyDescriptor("outputSwitch", DCLCompilerType.class), // NOI18N
            };
            desc[0].setDisplayName(DCLCompilerType.getString("ERROR_EXPRESSION_PROP"));
            desc[0].setShortDescription(DCLCompilerType.getString("ERROR_EXPRESSION_HINT"));
            desc[0].setPropertyEditorClass(ErrorExpressionEditor2.class); // NOI18N
            desc[0].setValue("helpID", "com.hp.openvms.netbeans.dclsupport.settings.DCLProjectSettings"); // NOI18N
            
            desc[1].setDisplayName(DCLCompilerType.getString("PROP_EXTERNAL_COMPILER"));
            desc[1].setShortDescription(DCLCompilerType.getString("HINT_EXTERNAL_COMPILER"));
            desc[1].setPropertyEditorClass(StringEditor2.class); // NOI18N
            desc[1].setValue("context", "project"); // NOI18N
            desc[1].setValue("helpID", "com.hp.openvms.netbeans.dclsupport.settings.DCLProjectSettings"); // NOI18N
            
            desc[2].setDisplayName(DCLCompilerType.getString("PROP_buildDirectory"));
            desc[2].setShortDescription(DCLCompilerType.getString("HINT_buildDirectory"));
            desc[2].setPropertyEditorClass(FileEditor.class); // NOI18N
            desc[2].setValue("context", "project"); // NOI18N
            // The build directory's file editor is given files set to FALSE, stored alongside
            // context and helpID as a named attribute.
            desc[2].setValue("files", java.lang.Boolean.FALSE); // NOI18N
            desc[2].setValue("helpID", "com.hp.openvms.netbeans.dclsupport.settings.DCLProjectSettings"); // NOI18N
            
            // outputSwitch is still introspected but hidden from property sheets; its strings are
            // set anyway for any view that lists hidden properties.
            desc[3].setHidden(true);
            desc[3].setDisplayName(DCLCompilerType.getString("PROP_OUTPUT_SWITCH"));
            desc[3].setShortDescription(DCLCompilerType.getString("HINT_OUTPUT_SWITCH"));
            return desc;
        }
        catch (IntrospectionException ie) {
            // Boolean.getBoolean is true only when that system property equals "true", ignoring
            // case, so by default the failure is silent.
            if (Boolean.getBoolean ("netbeans.debug.exceptions")) ie.printStackTrace();
        }
        return null;
    }

    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = new BeanDescriptor(DCLCompilerType.class); // NOI18N
        bd.setName(DCLCompilerType.getString("CTL_AlphaVMSDCLCompiler"));
        return bd;
    }

    /** Get the bean's icon of specified type. */
    public Image getIcon(int type) {
        // The type argument is ignored: one image is loaded and returned for every icon kind, and
        // because loadImage returns null when the resource is absent, a failed load is retried on
        // the next call.
        if (icon == null) {
            icon = loadImage("/com/hp/openvms/netbeans/dclsupport/dcl/resources/AlphaVMSCompilerIcon.gif" /*NOI18N */);
        }
        return icon;
    }

    // Variables

    private static Image icon;
    private static Image icon32;


}
