/*
 * Gives the path a file has on the remote host. An explicit "REMOTE_FILEPATH" attribute wins.
 * Otherwise getValue derives a path from the local file, using FileUtility's Windows converter on
 * Windows and its Unix converter on Unix or when getOperatingSystem returns OS_VMS.
 * restoreDefaultValue computes that same path and stores it through setValue. When there is no
 * local java.io.File, or the conversion throws, getValue falls back to the bare name and
 * extension.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import java.io.File;
import java.io.IOException;

import org.netbeans.modules.distributed.util.FileUtility;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.DataObject;
import org.openide.nodes.PropertySupport;
import org.openide.util.Utilities;

class RemoteFilePathProperty extends PropertySupport.ReadOnly {

    public RemoteFilePathProperty(SurrogateNode surrogate) {
        super("Remote File Path",
                stringClass == null ? stringClass = classForName("java.lang.String") : stringClass,
                "Remote File Path",
                "Remote File Path");
        this.surrogate = surrogate;

    }

    public Object getValue() {
        DataObject dobj = (DataObject) surrogate.realNode.getCookie(
                dataObjectClass == null ? dataObjectClass = classForName("org.openide.loaders.DataObject") : dataObjectClass);
        FileObject fobj = dobj.getPrimaryFile();
        Object obj = dobj.getPrimaryFile().getAttribute("REMOTE_FILEPATH");
        if (obj != null) {
            return obj;
        } else {
            // This name-plus-extension is the result whenever nothing below replaces it. Example:
            // for foo.com with no disk file, FileUtil.toFile yields null, getAbsolutePath throws,
            // the empty catch swallows it and "foo.com" is returned. The same happens on a system
            // that matches neither branch.
            String vmsPath = fobj.getNameExt();
            try {
                File file = FileUtil.toFile(fobj);
                if (Utilities.isWindows()) {
                    vmsPath = FileUtility._winPathToOpenVMSPath(file.getAbsolutePath(), false, fobj);

                } else if (Utilities.isUnix() || Utilities.getOperatingSystem() == Utilities.OS_VMS) {
                    vmsPath = FileUtility.unixPathToOpenVMSPath(file.getAbsolutePath(), false, fobj);
                }
            } catch (Exception ex) {
            }
            return vmsPath;
        }

    }

    public void setValue(Object val) throws java.lang.reflect.InvocationTargetException {
        try {
            DataObject dobj = (DataObject) surrogate.realNode.getCookie(
                    dataObjectClass == null ? dataObjectClass = classForName("org.openide.loaders.DataObject") : dataObjectClass);
            dobj.getPrimaryFile().setAttribute("REMOTE_FILEPATH", val);
        } catch (IOException ex) {
            throw new java.lang.reflect.InvocationTargetException(ex);
        }
    }

    public boolean supportsDefaultValue() {
        return true;
    }

    /**
     * Repeats the derivation in getValue but persists the result. Because setValue sits inside the
     * try, any failure leaves the attribute unchanged instead of storing the bare name, and is
     * thrown on.
     */
    public void restoreDefaultValue() throws java.lang.reflect.InvocationTargetException {
        DataObject dobj = (DataObject) surrogate.realNode.getCookie(
                dataObjectClass == null ? dataObjectClass = classForName("org.openide.loaders.DataObject") : dataObjectClass);
        FileObject fobj = dobj.getPrimaryFile();
        String vmsPath = fobj.getNameExt();
        try {
            File file = FileUtil.toFile(fobj);
            if (Utilities.isWindows()) {
                vmsPath = FileUtility._winPathToOpenVMSPath(file.getAbsolutePath(), false, fobj);

            } else if (Utilities.isUnix() || Utilities.getOperatingSystem() == Utilities.OS_VMS) {
                vmsPath = FileUtility.unixPathToOpenVMSPath(file.getAbsolutePath(), false, fobj);
            }
            setValue(vmsPath);
        } catch (Exception ex) {
            throw new java.lang.reflect.InvocationTargetException(ex);
        }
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
