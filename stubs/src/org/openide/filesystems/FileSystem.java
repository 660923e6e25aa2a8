/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.filesystems;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** A file system over a local folder; each file's attributes persist in its folder's .nbattrs. */
public class FileSystem {
    static final String ATTRS = ".nbattrs";

    private final File rootDir;
    private final Map objects = new HashMap();

    public FileSystem(File rootDir) {
        this.rootDir = rootDir.getAbsoluteFile();
    }

    public FileObject getRoot() {
        return findResource("");
    }

    /** The file object of a slash-separated path below the root, or null when there is no such file. */
    public synchronized FileObject findResource(String name) {
        File f = name.equals("") ? rootDir : new File(rootDir, name);
        if (!f.exists()) {
            return null;
        }
        return find(f);
    }

    synchronized FileObject find(File f) {
        FileObject fo = (FileObject) objects.get(f);
        if (fo == null) {
            fo = new FileObject(this, f);
            objects.put(f, fo);
        }
        return fo;
    }

    File getRootDir() {
        return rootDir;
    }

    public boolean isReadOnly() {
        return !rootDir.canWrite();
    }

    /** Files are read from disk on every access, so there is nothing to rescan. */
    public void refresh(boolean expected) {
    }

    public String toString() {
        return rootDir.getPath();
    }
}
