/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.loaders;

import org.openide.filesystems.FileObject;

public abstract class FileEntry extends MultiDataObject.Entry {
    protected FileEntry(MultiDataObject obj, FileObject file) {
        super(obj, file);
    }

    /** An entry whose template instantiation goes through a java.text.Format. */
    public abstract static class Format extends MultiDataObject.Entry {
        public Format(MultiDataObject obj, FileObject file) {
            super(obj, file);
        }

        protected abstract java.text.Format createFormat(FileObject target, String name, String ext);
    }
}
