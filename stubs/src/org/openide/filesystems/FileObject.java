/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.filesystems;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/** A real file of a mounted folder. */
public class FileObject {
    private final FileSystem fs;
    private final File file;
    FileLock lock;

    FileObject(FileSystem fs, File file) {
        this.fs = fs;
        this.file = file;
    }

    File getFile() {
        return file;
    }

    public FileSystem getFileSystem() throws FileStateInvalidException {
        if (!file.exists()) {
            throw new FileStateInvalidException(file.getPath());
        }
        return fs;
    }

    public boolean isRoot() {
        return file.equals(fs.getRootDir());
    }

    public boolean isFolder() {
        return file.isDirectory();
    }

    public FileObject getParent() {
        return isRoot() ? null : fs.find(file.getParentFile());
    }

    public String getNameExt() {
        return isRoot() ? "" : file.getName();
    }

    public String getName() {
        String n = getNameExt();
        int dot = n.lastIndexOf('.');
        return dot > 0 ? n.substring(0, dot) : n;
    }

    public String getExt() {
        String n = getNameExt();
        int dot = n.lastIndexOf('.');
        return dot > 0 ? n.substring(dot + 1) : "";
    }

    /** The path below the root without the extension, e.g. dir/run. */
    public String getPackageName(char separator) {
        String p = getPackageNameExt(separator, '.');
        return getExt().equals("") ? p : p.substring(0, p.length() - getExt().length() - 1);
    }

    /** The path below the root with the extension, e.g. dir/run.com. */
    public String getPackageNameExt(char separator, char extSeparator) {
        if (isRoot()) {
            return "";
        }
        String parent = getParent().getPackageNameExt(separator, extSeparator);
        String name = getExt().equals("") ? getName() : getName() + extSeparator + getExt();
        return parent.equals("") ? name : parent + separator + name;
    }

    public InputStream getInputStream() throws FileNotFoundException {
        return new FileInputStream(file);
    }

    public synchronized FileLock lock() throws IOException {
        if (lock != null) {
            // This stub throws a plain IOException, while the real FileObject.lock throws
            // FileAlreadyLockedException when the file is already locked.
            throw new IOException(file + " is locked");
        }
        lock = new FileLock(this);
        return lock;
    }

    synchronized void unlock(FileLock l) {
        if (lock == l) {
            lock = null;
        }
    }

    public OutputStream getOutputStream(FileLock l) throws IOException {
        if (l == null || !l.isValid(this)) {
            throw new IOException(file + " is not locked");
        }
        return new FileOutputStream(file);
    }

    public FileObject createData(String name, String ext) throws IOException {
        File f = new File(file, ext.equals("") ? name : name + "." + ext);
        if (!f.createNewFile()) {
            throw new IOException(f + " already exists");
        }
        return fs.find(f);
    }

    public Object getAttribute(String name) {
        return attributes().get(name);
    }

    public Enumeration getAttributes() {
        return Collections.enumeration(attributes().keySet());
    }

    /**
     * Attributes persist here as one Java-serialized map per folder, keyed by file name; the real
     * local file systems keep them in an XML .nbattrs file.
     */
    public void setAttribute(String name, Object value) throws IOException {
        synchronized (fs) {
            Map all = readAttributes();
            Map mine = (Map) all.get(getNameExt());
            if (mine == null) {
                mine = new HashMap();
                all.put(getNameExt(), mine);
            }
            if (value == null) {
                mine.remove(name);
            } else {
                mine.put(name, value);
            }
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(attrFile()))) {
                out.writeObject(all);
            }
        }
    }

    private Map attributes() {
        synchronized (fs) {
            Map mine = (Map) readAttributes().get(getNameExt());
            return mine == null ? new HashMap() : mine;
        }
    }

    private File attrFile() {
        return new File(isRoot() ? file : file.getParentFile(), FileSystem.ATTRS);
    }

    private Map readAttributes() {
        File f = attrFile();
        if (!f.exists()) {
            return new HashMap();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return (Map) in.readObject();
        } catch (Exception e) {
            return new HashMap();
        }
    }

    public String toString() {
        return getPackageNameExt('/', '.');
    }
}
