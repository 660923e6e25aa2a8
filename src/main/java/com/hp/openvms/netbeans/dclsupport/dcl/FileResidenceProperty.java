/*
 * Reports as a display string where a file on an FTP-backed SurrogateNode resides. getValue first
 * asks the file's RemoteFileSystem whether the extension is registered as server-only, and that
 * answer overrides everything else. Otherwise it maps the Integer "file_residence_mode" attribute
 * to a label, and returns "Client and Server" when the attribute is unset. setValue writes
 * whatever object it is given straight into that attribute, with no mapping back to an Integer.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import java.io.IOException;

import org.netbeans.modules.distributed.DistributedModule;
import org.netbeans.modules.distributed.remotefs.core.RemoteFileSystem;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileStateInvalidException;
import org.openide.loaders.DataObject;
import org.openide.nodes.PropertySupport;

class FileResidenceProperty extends PropertySupport.ReadOnly {

    public FileResidenceProperty(SurrogateNode surrogate) {
        super("File Residence",
                stringClass == null ? stringClass = classForName("java.lang.String") : stringClass,
                "File Residence",
                "Determine if the file should reside in local disk, server or both");
        this.surrogate = surrogate;

    }

    public Object getValue() {
        DataObject dobj = (DataObject) surrogate.realNode.getCookie(
                dataObjectClass == null ? dataObjectClass = classForName("org.openide.loaders.DataObject") : dataObjectClass);
        FileObject fobj = dobj.getPrimaryFile();
        try {
            // Assumes the file system is a RemoteFileSystem, which holds because SurrogateNode
            // adds this property only for FTPFileSystem files. An invalid file state is reported
            // through DistributedModule.err, and the attribute is consulted instead.
            RemoteFileSystem rf = (RemoteFileSystem) fobj.getFileSystem();
            if (rf.getServerOnlyFileExts().isRegistered(fobj.getExt())) {
                return "Server Only";
            }
        } catch (FileStateInvalidException ex) {
            DistributedModule.err.notify(ex);
        }
        Object obj = fobj.getAttribute("file_residence_mode");
        if (obj != null) {
            Integer itr = (Integer) obj;
            String ret = "Make Client and Server";
            // Example: a stored 1 gives "Client Only". A value outside 0 to 2, such as 5, matches
            // no case and keeps the initial "Make Client and Server" label.
            switch (itr.intValue()) {
                case 0:
                    ret = "Server Only";
                    break;
                case 1:
                    ret = "Client Only";
                    break;
                case 2:
                    ret = "Client and Server";
                    break;
            }
            return ret;
        } else {
            return "Client and Server";
        }


    }

    /**
     * Stores val as given. getValue casts the attribute to Integer, so only Integer values read
     * back without a ClassCastException.
     */
    public void setValue(Object val) throws java.lang.reflect.InvocationTargetException {
        try {
            DataObject dobj = (DataObject) surrogate.realNode.getCookie(
                    dataObjectClass == null ? dataObjectClass = classForName("org.openide.loaders.DataObject") : dataObjectClass);
            dobj.getPrimaryFile().setAttribute("file_residence_mode", val);
        } catch (IOException ex) {
            throw new java.lang.reflect.InvocationTargetException(ex);
        }
    }

    /**
     * Reports no default, so no restore-to-default is offered for this property.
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
