/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.loaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.openide.filesystems.FileObject;
import org.openide.nodes.Node;

/** A data object whose cookies are kept in a cookie set. */
public abstract class MultiDataObject extends DataObject {
    private final Entry primaryEntry;
    private final CookieSet cookies = new CookieSet();

    public MultiDataObject(FileObject primary, UniFileLoader loader) throws DataObjectExistsException {
        super(primary, loader);
        primaryEntry = loader.createPrimaryEntry(this, primary);
    }

    public Entry getPrimaryEntry() {
        return primaryEntry;
    }

    protected CookieSet getCookieSet() {
        return cookies;
    }

    public Node.Cookie getCookie(Class type) {
        Node.Cookie c = cookies.getCookie(type);
        return c != null ? c : super.getCookie(type);
    }

    /** Cookies in the order they were added; a lookup gives the first of the asked type. */
    public static class CookieSet {
        private final List list = new ArrayList();

        public synchronized void add(Node.Cookie c) {
            list.add(c);
        }

        public synchronized void remove(Node.Cookie c) {
            list.remove(c);
        }

        synchronized Node.Cookie getCookie(Class type) {
            for (int i = 0; i < list.size(); i++) {
                if (type.isInstance(list.get(i))) {
                    return (Node.Cookie) list.get(i);
                }
            }
            return null;
        }
    }

    /** One file of a data object. */
    public abstract static class Entry {
        private final MultiDataObject obj;
        private final FileObject file;

        protected Entry(MultiDataObject obj, FileObject file) {
            this.obj = obj;
            this.file = file;
        }

        public FileObject getFile() {
            return file;
        }

        public MultiDataObject getDataObject() {
            return obj;
        }

        public abstract FileObject createFromTemplate(FileObject folder, String name) throws IOException;
    }
}
