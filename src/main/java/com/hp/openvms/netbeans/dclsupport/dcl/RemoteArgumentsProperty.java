/*
 * Holds the argument string for remote runs of one file, read from and written to the
 * "REMOTE_ARGUMENT" attribute of the SurrogateNode's wrapped primary file. Unlike the executor
 * properties it is read-write and has no project-wide fallback: an unset attribute reads as the
 * empty string.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import java.io.IOException;

import org.openide.loaders.DataObject;
import org.openide.nodes.PropertySupport;

class RemoteArgumentsProperty extends PropertySupport.ReadWrite {

    public RemoteArgumentsProperty(SurrogateNode surrogate) {
        super("Remote Arguments",
                stringClass == null ? stringClass = classForName("java.lang.String") : stringClass,
                "Remote Arguments",
                "Remote Arguments");
        this.surrogate = surrogate;

    }

    public Object getValue() {
        DataObject dobj = (DataObject) surrogate.realNode.getCookie(
                dataObjectClass == null ? dataObjectClass = classForName("org.openide.loaders.DataObject") : dataObjectClass);
        Object obj = dobj.getPrimaryFile().getAttribute("REMOTE_ARGUMENT");
        // Returns the stored object as it is, so whatever setValue stored comes back unchanged,
        // without conversion to String.
        if (obj != null) {
            return obj;
        } else {
            return "";
        }

    }

    /**
     * An IOException while persisting the attribute is rethrown wrapped in
     * InvocationTargetException, the checked exception this method declares.
     */
    public void setValue(Object val) throws java.lang.reflect.InvocationTargetException {
        try {
            DataObject dobj = (DataObject) surrogate.realNode.getCookie(
                    dataObjectClass == null ? dataObjectClass = classForName("org.openide.loaders.DataObject") : dataObjectClass);
            dobj.getPrimaryFile().setAttribute("REMOTE_ARGUMENT", val);
        } catch (IOException ex) {
            throw new java.lang.reflect.InvocationTargetException(ex);
        }
    }

    /**
     * No default value, so clearing the arguments means setting an empty value explicitly.
     */
    public boolean supportsDefaultValue() {
        return false;
    }
    private final SurrogateNode surrogate;
    private static Class stringClass;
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
