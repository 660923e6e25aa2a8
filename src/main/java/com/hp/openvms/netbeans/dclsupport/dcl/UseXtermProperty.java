/*
 * Decides whether remote execution of a file shows its output in an X terminal. The per-file
 * "useXtermExecution" attribute takes priority. When it is unset, getValue asks the file's network
 * file system, and uses the DistributedProjectSettings value only if the file state is invalid.
 * setValue stores the given object in the attribute unchanged.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import java.io.IOException;

import org.netbeans.modules.distributed.remotefs.AbstractNetworkFileSystem;
import org.netbeans.modules.distributed.settings.DistributedProjectSettings;
import org.openide.filesystems.FileStateInvalidException;
import org.openide.loaders.DataObject;
import org.openide.nodes.PropertySupport;

class UseXtermProperty extends PropertySupport.ReadWrite {

    public UseXtermProperty(SurrogateNode surrogate) {
        super("Use Xterm for Execution",
                booleanClass == null ? booleanClass = classForName("java.lang.Boolean") : booleanClass,
                "Use Xterm for Execution",
                "Use the X terminal window to display the output");
        this.surrogate = surrogate;

    }

    public Object getValue() {
        DataObject dobj = (DataObject) surrogate.realNode.getCookie(
                dataObjectClass == null ? dataObjectClass = classForName("org.openide.loaders.DataObject") : dataObjectClass);
        Object obj = dobj.getPrimaryFile().getAttribute("useXtermExecution");
        if (obj != null) {
            // Returns the stored object itself, so the value keeps whatever type setValue was
            // given.
            return obj;
        } else {
            try {
                // Requires the file to be on an AbstractNetworkFileSystem. Only
                // FileStateInvalidException falls back to the project settings; the cast itself is
                // not guarded.
                AbstractNetworkFileSystem nfs = (AbstractNetworkFileSystem) dobj.getPrimaryFile().getFileSystem();
                return new Boolean(nfs.getUseXtermExecution());
            } catch (FileStateInvalidException ex) {
                return new Boolean(DistributedProjectSettings.getDefault().getUseXtermExecution());
            }
        }

    }

    /**
     * An IOException from writing the attribute is rethrown wrapped in InvocationTargetException.
     */
    public void setValue(Object val) throws java.lang.reflect.InvocationTargetException {
        try {
            DataObject dobj = (DataObject) surrogate.realNode.getCookie(
                    dataObjectClass == null ? dataObjectClass = classForName("org.openide.loaders.DataObject") : dataObjectClass);
            dobj.getPrimaryFile().setAttribute("useXtermExecution", val);
        } catch (IOException ex) {
            throw new java.lang.reflect.InvocationTargetException(ex);
        }
    }

    /**
     * No default is offered, so no restore action is available for this property.
     */
    public boolean supportsDefaultValue() {
        return false;
    }
    private final SurrogateNode surrogate;
    private static Class booleanClass;
    private static Class dataObjectClass;

    static Class classForName(String className) {
        Class clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }
}
