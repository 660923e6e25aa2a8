/*
 * Builds the property sheet for a node that stands in for another node. createSheet looks up the
 * wrapped node's DataObject and lets its DCLBuildSupport cookie add its own properties to a
 * "Remote Settings" set. It then adds a remote file path property and, only for files on an
 * FTPFileSystem, a file residence property. Each property object keeps a reference back to this
 * node and reads and writes attributes on realNode's primary file, so realNode must carry a
 * DataObject cookie whose own cookies include DCLBuildSupport. Classes looked up by name are
 * cached in static fields on first use.
 */
package com.hp.openvms.netbeans.dclsupport.dcl;

import com.hp.openvms.netbeans.dclsupport.dcl.datasys.DCLBuildSupport;

import org.netbeans.modules.distributed.remotefs.ftpfs.FTPFileSystem;
import org.openide.filesystems.FileStateInvalidException;
import org.openide.loaders.DataObject;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;

class SurrogateNode extends AbstractNode {


    /**
     * The node whose DataObject every property reads and writes; the property classes in this
     * package reach it directly through this package-visible field.
     */
    Node realNode;

    public SurrogateNode(Children ch, Node realNode) {
        super(ch);
        this.realNode = realNode;
    }

    protected Sheet createSheet() {
        Sheet sheet = super.createSheet();
        Sheet.Set set = new Sheet.Set();
        set.setName("Remote Settings");
        set.setDisplayName("Remote Settings");
        set.setShortDescription("Settings for remote operations on a remote host");

        // The assignment inside the ternary fills the static cache on the first call, so later
        // sheets reuse the Class instead of calling Class.forName again.
        DataObject dobj = (DataObject) realNode.getCookie(dataObjectClass == null ? dataObjectClass =
                classForName("org.openide.loaders.DataObject")
                : dataObjectClass);
        DCLBuildSupport dbs = (DCLBuildSupport) dobj.getCookie(dclBuildSupportClass == null ? dclBuildSupportClass =
                classForName("com.hp.openvms.netbeans.dclsupport.dcl.datasys.DCLBuildSupport")
                : dclBuildSupportClass);
        // The build support adds its properties first, so they come ahead of the file path and
        // residence entries in the same set.
        dbs.addProperties(set);
        set.put(createRemoteFilePathProperty());
        try {
            // Only FTP-hosted files get the residence property. If the file state is invalid, the
            // exception is swallowed and the set is still added, just without that property.
            if (dobj.getPrimaryFile().getFileSystem() instanceof FTPFileSystem) {
                set.put(createFileResidenceProperty());
            }
        } catch (FileStateInvalidException fsise) {
        }
        sheet.put(set);
        return sheet;
    }

    private PropertySupport createRemoteExecutorProperty() {
        return new RemoteExecutorProperty(this);
    }

    private PropertySupport createExternalCompilerProperty() {
        return new RemoteCompilerProperty(this);
    }

    private PropertySupport createRemoteDebuggerProperty() {
        return new RemoteDebuggerProperty(this);
    }

    private PropertySupport createRemoteFilePathProperty() {
        return new RemoteFilePathProperty(this);
    }

    private PropertySupport createUseXtermProperty() {
        return new UseXtermProperty(this);
    }

    private PropertySupport createRemoteArgumentsProperty() {
        return new RemoteArgumentsProperty(this);
    }

    private PropertySupport createFileResidenceProperty() {
        return new FileResidenceProperty(this);
    }
    // Classes resolved lazily by name and cached
    private static Class dataObjectClass;
    private static Class dclBuildSupportClass;

    /**
     * Turns a missing class into NoClassDefFoundError, which is an Error, so constructors and
     * getters that call this need no checked-exception handling.
     */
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
