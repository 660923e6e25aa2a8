/*
 * Describes MMSCompilerType to the JavaBeans introspector with the same four properties, editors
 * and attributes as the DCL compiler type's bean info. Strings come from
 * MMSCompilerType.getString, which reads the bundle found through DCLCompilerType, so both bean
 * infos resolve their keys from one bundle. The bean is named by CTL_AlphaVMSMMSCompiler and uses
 * the same icon resource as the DCL type.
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

public class MMSCompilerTypeBeanInfo extends SimpleBeanInfo {

    /**
     * The array order fixes the meaning of desc[0] to desc[3]: error expression, external compiler
     * string, build directory, output switch. If any accessor pair is missing from
     * MMSCompilerType, null is returned and the Introspector falls back to reflection.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            PropertyDescriptor desc[] = {
              new PropertyDescriptor("errorExpression", MMSCompilerType.class), // NOI18N
              new PropertyDescriptor("externalCompilerString", MMSCompilerType.class), // NOI18N
		      new PropertyDescriptor("buildDirectory", MMSCompilerType.class), // NOI18N
              new PropertyDescriptor("outputSwitch", MMSCompilerType.class), // NOI18N
            };
            desc[0].setDisplayName(MMSCompilerType.getString("ERROR_EXPRESSION_PROP"));
            desc[0].setShortDescription(MMSCompilerType.getString("ERROR_EXPRESSION_HINT"));
            desc[0].setPropertyEditorClass(ErrorExpressionEditor2.class); // NOI18N
            desc[0].setValue("helpID", "com.hp.openvms.netbeans.dclsupport.settings.DCLProjectSettings"); // NOI18N
            
            desc[1].setDisplayName(MMSCompilerType.getString("PROP_EXTERNAL_COMPILER"));
            desc[1].setShortDescription(MMSCompilerType.getString("HINT_EXTERNAL_COMPILER"));
            desc[1].setPropertyEditorClass(StringEditor2.class); // NOI18N
            desc[1].setValue("context", "project"); // NOI18N
            desc[1].setValue("helpID", "com.hp.openvms.netbeans.dclsupport.settings.DCLProjectSettings"); // NOI18N
            
            desc[2].setDisplayName(MMSCompilerType.getString("PROP_buildDirectory"));
            desc[2].setShortDescription(MMSCompilerType.getString("HINT_buildDirectory"));
            desc[2].setPropertyEditorClass(FileEditor.class); // NOI18N
            desc[2].setValue("context", "project"); // NOI18N
            // files set to FALSE is stored as a named attribute for the FileEditor, next to
            // context and helpID.
            desc[2].setValue("files", java.lang.Boolean.FALSE); // NOI18N
            desc[2].setValue("helpID", "com.hp.openvms.netbeans.dclsupport.settings.DCLProjectSettings"); // NOI18N
            
            // Hidden from property sheets but still a valid introspected property.
            desc[3].setHidden(true);
            desc[3].setDisplayName(MMSCompilerType.getString("PROP_OUTPUT_SWITCH"));
            desc[3].setShortDescription(MMSCompilerType.getString("HINT_OUTPUT_SWITCH"));
            return desc;
        }
        catch (IntrospectionException ie) {
            // Prints only when the netbeans.debug.exceptions system property is "true"; otherwise
            // the failure leaves only the null return.
            if (Boolean.getBoolean ("netbeans.debug.exceptions")) ie.printStackTrace();
        }
        return null;
    }

    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = new BeanDescriptor(MMSCompilerType.class); // NOI18N
        bd.setName(MMSCompilerType.getString("CTL_AlphaVMSMMSCompiler"));
        return bd;
    }

    /** Get the bean's icon of specified type. */
    public Image getIcon(int type) {
        // One cached image serves every requested type; a null load is retried on the next call.
        if (icon == null) {
            icon = loadImage("/com/hp/openvms/netbeans/dclsupport/dcl/resources/AlphaVMSCompilerIcon.gif" /*NOI18N */);
        }
        return icon;
    }

    // Variables

    private static Image icon;
    private static Image icon32;


}
