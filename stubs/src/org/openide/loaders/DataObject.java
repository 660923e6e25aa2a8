/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.loaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.openide.cookies.SaveCookie;
import org.openide.filesystems.FileObject;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;

/** A file as the host knows it; the installed loaders decide which data object a file becomes. */
public abstract class DataObject implements Node.Cookie {
    private static final List loaders = new ArrayList();
    private static final Map objects = new HashMap();
    private static final Set modifiedObjects = new LinkedHashSet();

    private final FileObject primary;
    private final UniFileLoader loader;
    private Node node;

    DataObject(FileObject primary, UniFileLoader loader) {
        this.primary = primary;
        this.loader = loader;
    }

    /** Installs a loader from a module; a loader of the same class is installed once. */
    public static synchronized void registerLoader(UniFileLoader l) {
        for (int i = 0; i < loaders.size(); i++) {
            if (loaders.get(i).getClass() == l.getClass()) {
                return;
            }
        }
        l.initialize();
        loaders.add(l);
    }

    /** The data object of a file, made by the first installed loader that recognizes it. */
    public static synchronized DataObject find(FileObject fo) throws DataObjectNotFoundException {
        DataObject obj = (DataObject) objects.get(fo);
        if (obj != null) {
            return obj;
        }
        for (int i = 0; i < loaders.size(); i++) {
            UniFileLoader l = (UniFileLoader) loaders.get(i);
            // Folders are never recognized in this stub, so find throws
            // DataObjectNotFoundException for them, unlike the host API, where a folder becomes
            // its DataFolder.
            if (!fo.isFolder() && l.getExtensions().isRegistered(fo.getExt())) {
                try {
                    obj = l.createMultiObject(fo);
                } catch (IOException e) {
                    throw new DataObjectNotFoundException(fo);
                }
                objects.put(fo, obj);
                return obj;
            }
        }
        throw new DataObjectNotFoundException(fo);
    }

    public static void saveAll() {
        Object[] all;
        synchronized (DataObject.class) {
            all = modifiedObjects.toArray();
        }
        for (int i = 0; i < all.length; i++) {
            SaveCookie save = (SaveCookie) ((DataObject) all[i]).getCookie(SaveCookie.class);
            if (save != null) {
                try {
                    save.save();
                } catch (IOException e) {
                    System.out.println(e);
                }
            }
        }
    }

    public FileObject getPrimaryFile() {
        return primary;
    }

    public UniFileLoader getLoader() {
        return loader;
    }

    public Node.Cookie getCookie(Class type) {
        return type.isInstance(this) ? this : null;
    }

    public void setModified(boolean modified) {
        synchronized (DataObject.class) {
            if (modified) {
                modifiedObjects.add(this);
            } else {
                modifiedObjects.remove(this);
            }
        }
    }

    public boolean isModified() {
        synchronized (DataObject.class) {
            return modifiedObjects.contains(this);
        }
    }

    public synchronized Node getNodeDelegate() {
        if (node == null) {
            node = createNodeDelegate();
        }
        return node;
    }

    protected abstract Node createNodeDelegate();

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }
}
